/*
 * Drives WallpaperDrawer directly on a 480x800 bitmap with a 24 px status bar, then reads back
 * pixels to check the face. Each check compares a sampled pixel with the marker colour of the
 * drawable expected there. The tests cover hand and day-dial angles taken from the clock, a top
 * placement at half scale, a random style that never changes, the screen background image, and
 * gauge needles fed from Telephonist readings. The draw helper returns the clock of the frame it
 * drew, and the pixel helper samples along a clock-face angle. assertShows also accepts the hands'
 * colours, because the hands may lie over the point.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import internal.Resourcer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDrawerTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
	private final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	/**
	 * Saves the settings given as key, value pairs and draws a new face on a 480x800 screen with a
	 * 24 px status bar, until one frame falls within one second. Gives the clock of that frame.
	 */
	private Calendar draw(String... _settings)
	{
		SharedPreferences.Editor editor = sp.edit();
		// Settings come as key, value pairs, so their count must be even.
		for(int i=0;i<_settings.length;i+=2)
			editor.putString(_settings[i], _settings[i+1]);
		editor.commit();

		// A new drawer on each call reads the settings freshly, but the saved settings stay for
		// the rest of the test.
		WallpaperDrawer drawer = new WallpaperDrawer(res);
		drawer.getPreferences(sp);
		drawer.setScreen(480, 800, 24);
		while(true)
		{
			// If the second changes during the draw, the loop draws again, so the frame and the
			// returned calendar share one second.
			long before = System.currentTimeMillis() / 1000;
			drawer.draw(new Canvas(bitmap));
			Calendar calendar = Calendar.getInstance();
			if(calendar.getTimeInMillis() / 1000 == before)
				return calendar;
		}
	}

	/**
	 * The colour of a drawable's top middle, where every placeholder shape has its own.
	 */
	private int colour(int _rid)
	{
		Bitmap b = BitmapFactory.decodeResource(res, _rid);
		return b.getPixel(b.getWidth() / 2, 2);
	}

	/**
	 * The pixel _r px from (_x, _y) towards _angle degrees, clockwise from 12 o'clock.
	 */
	private int pixel(float _x, float _y, float _angle, float _r)
	{
		// 0 degrees points up, so x adds the sine and y subtracts the cosine: angle 90, r 20 from
		// (240, 400) gives (260, 400).
		double a = Math.toRadians(_angle);
		return bitmap.getPixel((int) (_x + _r * Math.sin(a)), (int) (_y - _r * Math.cos(a)));
	}

	/**
	 * The hands of style 1, the default, lie over everything else, so any of them may cover a point.
	 */
	private void assertShows(int _pixel, int _colour)
	{
		int[] row = Resourcer.BITMAPRIDS_ARROW[1];
		Integer[] seen = { _colour, colour(row[0]), colour(row[1]), colour(row[2]) };
		assertTrue(Integer.toHexString(_pixel), Arrays.asList(seen).contains(_pixel));
	}

	@Test
	public void handsAndDayDialFollowTheClock()
	{
		Calendar c = draw();
		int[] row = Resourcer.BITMAPRIDS_ARROW[1];
		int hour = c.get(Calendar.HOUR_OF_DAY), minute = c.get(Calendar.MINUTE), second = c.get(Calendar.SECOND);

		// Second 15 gives 90 degrees; minute 30, second 0 gives 1800 / 10 = 180; 15:30 gives (3 *
		// 60 + 30) / 2 = 105, with integer division dropping fractions.
		assertEquals(colour(row[0]), pixel(240, 400, second * 6, 146));
		assertShows(pixel(240, 400, (minute * 60 + second) / 10, 120), colour(row[1]));
		assertShows(pixel(240, 400, (hour % 12 * 60 + minute) / 2, 60), colour(row[2]));
		// The day dial turns the other way, 36 degrees per last digit: date 23 gives -108.
		assertShows(pixel(297.55f, 520.96f, -(c.get(Calendar.DATE) % 10) * 36, 12), colour(Resourcer.BITMAPRIDS_DATE[1][0]));
	}

	@Test
	public void topPlacementAtHalfScaleClearsTheStatusBar()
	{
		draw("positions", "7", "scales", "0.5");

		// The 360 px face is 180 px across, its centre at (92, 116): the ring spans y 26 to 32.
		assertEquals(colour(Resourcer.BITMAPRIDS_BACK[1]), bitmap.getPixel(92, 29));
		assertEquals(Color.BLACK, bitmap.getPixel(92, 22));
		// The middle of the screen stays black, so nothing is drawn at the centre at this
		// placement.
		assertEquals(Color.BLACK, bitmap.getPixel(240, 400));
	}

	@Test
	public void randomStyleWithoutChangesStaysFixed()
	{
		Calendar c = draw("arrows", "-1", "changeModes", "0");

		// The expected row is the first nextInt of a Random seeded with 0 over the table's length;
		// with changes off, the drawer's pick must match it.
		int[] row = Resourcer.BITMAPRIDS_ARROW[new Random(0).nextInt(Resourcer.BITMAPRIDS_ARROW.length)];
		assertEquals(colour(row[0]), pixel(240, 400, c.get(Calendar.SECOND) * 6, 146));
	}

	@Test
	public void screenBackgroundIsTheImageOrBlack() throws Exception
	{
		File file = new File(context.getCacheDir(), "back.png");
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try(FileOutputStream out = new FileOutputStream(file))
		{
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		draw("screenBackgrounds", "2", "backImage", file.getPath());
		assertEquals(Color.RED, bitmap.getPixel(2, 2));
		assertEquals(Color.RED, bitmap.getPixel(477, 797));

		// The settings still name the file; with the file gone the drawer must fall back to black.
		file.delete();
		draw();
		assertEquals(Color.BLACK, bitmap.getPixel(2, 2));
	}

	@Test
	public void gaugesShowSignalWiFiAndBattery()
	{
		// Without start, Telephonist has no context and reads nothing; idling the main looper
		// delivers the signal strength to its listener.
		Telephonist.start(context);
		shadowOf(context.getSystemService(TelephonyManager.class)).setSignalStrength(SignalStrengthBuilder.newBuilder()
			.setCellSignalStrengths(Arrays.asList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-60).build())).build());
		shadowOf(Looper.getMainLooper()).idle();
		WifiInfo info = ShadowWifiInfo.newInstance();
		// Wi-Fi reads (-78 + 100) * 100 / 45 = 48, and battery reads 50 * 100 / 200 = 25.
		shadowOf(info).setRssi(-78);
		shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
			.putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200));

		draw();
		// Stopping at once brings the static user count back to zero before other tests run.
		Telephonist.stop();

		// Signal 100 turns its needle to 255 degrees, Wi-Fi 48 to 177, battery 25 to 75.
		int needle = colour(Resourcer.BITMAPRIDS_ARROW[1][3]);
		// Each needle is sampled 20 px out from its gauge centre, along the angle it should point
		// to.
		assertShows(pixel(150.25f, 400, 255, 20), needle);
		assertShows(pixel(329.75f, 400, 177, 20), needle);
		assertShows(pixel(240, 298.55f, 75, 20), needle);
	}
}
