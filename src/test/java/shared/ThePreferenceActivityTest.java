/*
 * Robolectric tests of the settings screen that WatchPreferenceActivity builds through
 * ThePreferenceActivity. The first test checks that each list defaults to "1" and that each style
 * list matches its Resourcer table, and that both the fragment and the onCreate_API8 path attach a
 * click listener to the image preference. The second test runs a wallpaper engine next to the
 * screen and feeds results to the image picker. Only an OK result that carries a Uri stores
 * backImage, and the engine already running then draws that image.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;

import cyroza.android.perpetualwatch31.WatchPreferenceActivity;
import cyroza.android.perpetualwatch31.WatchWallpaperServiceTest;

import internal.Resourcer;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThePreferenceActivityTest
{
	/**
	 * setup() carries the activity through create, start and resume, so its preference fragment is
	 * already attached to the content view.
	 */
	private final WatchPreferenceActivity activity = Robolectric.buildActivity(WatchPreferenceActivity.class).setup().get();
	private final PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	/**
	 * The same default preferences the engine reads, so writes here reach a running engine's
	 * listener.
	 */
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void settingsShowTheListsAndImage()
	{
		for(String key : new String[] { "scales", "positions", "changeModes", "screenBackgrounds" })
			assertEquals(key, "1", ((ListPreference) fragment.findPreference(key)).getValue());

		// Each style list is "random" (-1), then one value a Resourcer row.
		String[] styles = { "backgrounds", "decorations", "arrows", "dates" };
		// A style list offers "-1" and then one value per row, so a table of 3 rows gives 4
		// entries whose values run -1, 0, 1, 2, with "2" at index 3.
		int[] rows = { Resourcer.BITMAPRIDS_BACK.length, Resourcer.BITMAPRIDS_DECOR.length, Resourcer.BITMAPRIDS_ARROW.length, Resourcer.BITMAPRIDS_DATE.length };
		for(int i=0;i<styles.length;i++)
		{
			ListPreference list = (ListPreference) fragment.findPreference(styles[i]);
			assertEquals(styles[i], "1", list.getValue());
			assertEquals(rows[i] + 1, list.getEntries().length);
			assertEquals("-1", list.getEntryValues()[0]);
			assertEquals(String.valueOf(rows[i] - 1), list.getEntryValues()[rows[i]]);
		}
		assertNotNull(fragment.findPreference("image").getOnPreferenceClickListener());

		// The same activity built by this second path must still expose the lists and the image
		// listener.
		activity.onCreate_API8();
		assertNotNull(activity.findPreference("arrows"));
		assertNotNull(activity.findPreference("image").getOnPreferenceClickListener());
	}

	@Test
	public void pickedImageBecomesTheRunningBackground() throws Exception
	{
		// Written before the engine starts, so the drawer reads it in onCreate; no backImage is
		// stored yet, which leaves the corner black.
		sp.edit().putString("screenBackgrounds", "2").commit();
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		WallpaperService.Engine engine = WatchWallpaperServiceTest.start(screen, new int[1]);
		assertEquals(Color.BLACK, screen.getPixel(2, 2));

		Preference image = fragment.findPreference("image");
		// The click must start a picker for a result, aimed at the shared images collection.
		image.getOnPreferenceClickListener().onPreferenceClick(image);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A 4x4 red PNG inserted into the media store gives the result a real Uri that can be
		// opened.
		ContentResolver resolver = activity.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "back.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try(OutputStream out = resolver.openOutputStream(uri))
		{
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// A cancelled result that carries a Uri and an OK result without data must both leave
		// backImage unset.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(uri));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		assertNull(sp.getString("backImage", null));

		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertNotNull(sp.getString("backImage", null));
		// The commit reaches the engine's listener; idling one second runs the next frame, which
		// must show the red image.
		WatchWallpaperServiceTest.idle(1);
		assertEquals(Color.RED, screen.getPixel(2, 2));

		// Stops Telephonist and the listener, whose state is static and would otherwise carry over
		// into later tests.
		engine.onDestroy();
	}
}
