package cyroza.android.perpetualwatch31;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchWallpaperServiceTest
{
	/**
	 * Robolectric gives the engine no window, so this surface over a bitmap stands for it and
	 * counts the frames locked on it.
	 */
	static SurfaceHolder holder(Bitmap _bitmap, int[] _frames)
	{
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class }, (_proxy, _method, _args) ->
		{
			if(!_method.getName().equals("lockCanvas"))
				return null;
			_frames[0]++;
			return new Canvas(_bitmap);
		});
	}

	/**
	 * Starts the wallpaper as Android does, on a surface of the bitmap's size, and shows it.
	 */
	public static WallpaperService.Engine start(Bitmap _bitmap, int[] _frames)
	{
		WallpaperService.Engine engine = Robolectric.setupService(WatchWallpaperService.class).onCreateEngine();
		SurfaceHolder holder = holder(_bitmap, _frames);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, _bitmap.getWidth(), _bitmap.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	public static void idle(int _seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(_seconds));
	}

	@Test
	public void drawsEverySecondWhileVisibleAndAppliesSettings()
	{
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		int[] frames = { 0 };
		WallpaperService.Engine engine = start(bitmap, frames);
		assertEquals(2, frames[0]);
		idle(1);
		assertEquals(3, frames[0]);

		engine.onVisibilityChanged(false);
		idle(3);
		assertEquals(3, frames[0]);

		// Top middle puts the face's ring at y 26 to 38, below the 24 px status bar.
		assertEquals(Color.BLACK, bitmap.getPixel(240, 30));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("positions", "5").commit();
		engine.onVisibilityChanged(true);
		assertEquals(4, frames[0]);
		assertEquals(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.back_blue).getPixel(180, 2), bitmap.getPixel(240, 30));

		engine.onDestroy();
	}
}
