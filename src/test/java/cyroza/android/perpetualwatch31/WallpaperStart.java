package cyroza.android.perpetualwatch31;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the wallpaper in Robolectric on a phone-sized surface for a few seconds and
 * saves its frame as target/wallpaper.png. The normal test run skips it; the README runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart
{
	@Test
	public void start() throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		WallpaperService.Engine engine = WatchWallpaperServiceTest.start(bitmap, new int[1]);
		WatchWallpaperServiceTest.idle(3);

		File file = new File("target/wallpaper.png");
		try(FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper frame saved as " + file.getAbsolutePath());

		engine.onDestroy();
	}
}
