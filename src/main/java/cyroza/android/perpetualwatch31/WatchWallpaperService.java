/*
 * The service hands each caller a new engine, which draws the watch face through a WallpaperDrawer
 * and redraws it one second later for as long as it stays visible. onCreate builds the drawer,
 * gives it the saved settings, listens for later changes and starts Telephonist, and onDestroy
 * undoes each of these. onSurfaceChanged keeps the holder and gives the drawer the surface size
 * and the status bar height before the first draw. The handler, the holder and the visible flag
 * decide whether a frame is drawn and whether the next one is posted.
 */
package cyroza.android.perpetualwatch31;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import shared.Telephonist;
import shared.WallpaperDrawer;

/**
 * The live wallpaper. Its engine draws the watch face once a second while it is visible.
 */
public class WatchWallpaperService extends WallpaperService
{
	@Override
	public Engine onCreateEngine()
	{
		return new WatchEngine();
	}

	private class WatchEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener
	{
		/**
		 * Bound to the looper of the thread that builds the engine, which runs every posted frame.
		 */
		private final Handler handler = new Handler();
		private final Runnable frame = new Runnable()
		{
			public void run()
			{
				drawFrame();
			}
		};

		private WallpaperDrawer drawer = null;
		private SharedPreferences sp = null;
		private SurfaceHolder holder = null;
		private boolean visible = false;

		@Override
		public void onCreate(SurfaceHolder _holder)
		{
			super.onCreate(_holder);

			drawer = new WallpaperDrawer(getResources());

			sp = PreferenceManager.getDefaultSharedPreferences(WatchWallpaperService.this);
			sp.registerOnSharedPreferenceChangeListener(this);
			drawer.getPreferences(sp);

			// Telephonist counts its users, so the stop in onDestroy must balance this start.
			Telephonist.start(WatchWallpaperService.this);
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();

			// Without this, a pending frame would still run after the engine is gone.
			handler.removeCallbacks(frame);
			sp.unregisterOnSharedPreferenceChangeListener(this);
			Telephonist.stop();
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences _sp, String _key)
		{
			drawer.getPreferences(_sp);
		}

		@Override
		public void onVisibilityChanged(boolean _visible)
		{
			visible = _visible;

			// Drawing at once also starts the one-second chain; hiding cancels the pending frame
			// so the chain stops.
			if(visible)
				drawFrame();
			else
				handler.removeCallbacks(frame);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder _holder, int _format, int _width, int _height)
		{
			super.onSurfaceChanged(_holder, _format, _width, _height);

			holder = _holder;

			// The top placements clear the status bar, whose height the platform keeps as a dimen.
			Resources r = getResources();
			// getIdentifier gives 0 when the platform has no such dimen, so the drawer is then
			// told 0.
			int id = r.getIdentifier("status_bar_height", "dimen", "android");
			drawer.setScreen(_width, _height, id>0 ? r.getDimensionPixelSize(id) : 0);

			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder _holder)
		{
			super.onSurfaceDestroyed(_holder);

			visible = false;
			holder = null;
			handler.removeCallbacks(frame);
		}

		private void drawFrame()
		{
			// Only one frame stays pending: a draw started by a visibility or surface change would
			// otherwise run a second chain beside the timed one.
			handler.removeCallbacks(frame);

			// With no surface nothing is drawn and nothing is posted, so the chain restarts only
			// on the next visibility or surface change.
			if(holder==null)
				return;

			Canvas canvas = holder.lockCanvas();
			// lockCanvas may give null; the finally block keeps the surface from staying locked if
			// draw throws.
			if(canvas!=null)
			{
				try
				{
					drawer.draw(canvas);
				}
				finally
				{
					holder.unlockCanvasAndPost(canvas);
				}
			}

			if(visible)
				handler.postDelayed(frame, 1000);
		}
	}
}
