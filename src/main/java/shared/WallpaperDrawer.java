/*
 * Renders a watch-face wallpaper as fifteen layered, rotatable bitmaps over a full-screen fill.
 * Callers construct it with Resources, then call setScreen and getPreferences, each of which
 * raises the update flag, and call draw for every frame. draw reads the clock, and on a raised
 * flag or a change of hour or minute it runs createBitmaps. That loads only the images whose
 * choice changed and recentres every layer. draw then sets each layer's angle from the date, time,
 * moon phase and Telephonist readings and paints the layers in slot order. backBitmap, the paint
 * and both rectangles are static, so all instances share them.
 */
package shared;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import internal.Resourcer;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class WallpaperDrawer 
{
	/**
	 * Sub-dial offsets from the face centre before scaling; createBitmaps multiplies them by
	 * prefs.scale.
	 */
	private static final float BATTERY_OFFSET_Y = 101.45098f;
	private static final float MONTH_OFFSET_Y = 39.019608f;
	private static final float SIDE_OFFSET_X = 89.7451f;
	private static final float DAY_OFFSET_X = 57.55392f;
	private static final float DAY_OFFSET_Y = 120.960785f;
	private static final float SS = 1.9509804f;

	/**
	 * Hours over which the moon layer turns 180 degrees.
	 */
	private static final int MOONPERIOD = 708;

	/**
	 * Reference instant, built in the default time zone, from which moonHour counts whole hours.
	 */
	private static final long FULLMOON = new GregorianCalendar(2011, 2-1, 20, 0, 0).getTimeInMillis();

	private int updateHour = 0;
	private int updateMinute = 0;

	/**
	 * Indices of the images now loaded; -1 never matches a resolved choice, which forces a load on
	 * the next rebuild.
	 */
	private int background = -1;
	private int decoration = -1;
	private int arrow = -1;
	private int date = -1;

	private boolean update = true;

	private	int statusBarHeight = 0;
	private Resources resources = null;

	private WatchPreferences prefs = new WatchPreferences();

	public static Bitmap backBitmap = null;
	private static Paint backPaint = new Paint();
	private static Rect screenRect = new Rect();
	private static Rect backBitmapRect = new Rect();

	/**
	 * Per-slot offset from the face centre. Indices match bmps, and draw paints slots in index
	 * order, so the hands in slots 12 to 14 land on top.
	 */
	private final BitmapCoords[] bmpCoords=
	{
		//0-общий фон
		new BitmapCoords(0, 0),

		//1-день единиц
		new BitmapCoords(DAY_OFFSET_X, DAY_OFFSET_Y),
		//2-день десятков
		new BitmapCoords(-DAY_OFFSET_X, DAY_OFFSET_Y),
		//3-месяц
		new BitmapCoords(0, -MONTH_OFFSET_Y),
		//4-день недели
		new BitmapCoords(0, -MONTH_OFFSET_Y),
		//5-фаза луны
		new BitmapCoords(-SIDE_OFFSET_X, 0),
		//6-час
		new BitmapCoords(SIDE_OFFSET_X, 0),
		//7-фон заднего плана (обои)
		new BitmapCoords(0, 0),
		//8-фон переднего плана (декорации)
		new BitmapCoords(0, 0),
		//9-связь
		new BitmapCoords(-SIDE_OFFSET_X, 0),
		//10-wi-fi
		new BitmapCoords(SIDE_OFFSET_X, 0),
		//11-батареи
		new BitmapCoords(0, -BATTERY_OFFSET_Y),

		//12-часы
		new BitmapCoords(0, 0),
		//13-минуты
		new BitmapCoords(0, 0),
		//14-секунды
		new BitmapCoords(0, 0)
	};

	private final int BITMAPS = bmpCoords.length;
	private CenteredBitmap[] bmps = new CenteredBitmap[BITMAPS];

	public WallpaperDrawer(Resources _resources)
	{
		resources = _resources;

		for(int i=0;i<BITMAPS;i++)
			bmps[i] = null;

		update = true;
	}

	public void setScreen(int width, int height, int statusBarHeight)
	{
		this.statusBarHeight = statusBarHeight;
		screenRect.set(0, 0, width, height);

		update = true;
	}

	public void getPreferences(SharedPreferences _sp)
	{
		Prefer p = new Prefer(_sp);

		prefs.scale = Float.valueOf(p.get("scales", "1"));
		
		prefs.position = Integer.valueOf(p.get("positions", "1"));

		prefs.changeMode = Integer.valueOf(p.get("changeModes", "1"));

		prefs.background = Integer.valueOf(p.get("backgrounds", "1"));
		
		prefs.decoration = Integer.valueOf(p.get("decorations", "1"));

		prefs.arrow = Integer.valueOf(p.get("arrows", "1"));

		prefs.date = Integer.valueOf(p.get("dates", "1"));

		prefs.backImage = p.get("backImage", "");

		// Choice 2 decodes the picked file; BitmapFactory.decodeFile yields null on a bad path,
		// which falls back to the plain fill.
		if(Integer.valueOf(p.get("screenBackgrounds", "1"))==2)
			backBitmap = BitmapFactory.decodeFile(prefs.backImage);
		else
			backBitmap=null;

		update = true;
	}

	private void createBitmaps(long timeInMillis)
	{
		// The seed is the index of the current change period times BITMAPS, so random picks stay
		// fixed within a period. For example, changeMode 5 gives 300000 ms, and 900000 ms into the
		// epoch gives 3 * 15 = 45. changeMode 0 pins the seed to 0.
		long changeMillis = 60000L * prefs.changeMode;
		long seed = changeMillis!=0 ? (timeInMillis / changeMillis * BITMAPS) : 0;

		Random rand = new Random(seed);

		int newBackground = prefs.background;
		int newDecoration = prefs.decoration;
		int newArrow = prefs.arrow;
		int newDate = prefs.date;

		// A negative choice means pick at random from that table.
		if(newBackground<0) newBackground = rand.nextInt(Resourcer.BITMAPRIDS_BACK.length);
		if(newDecoration<0) newDecoration = rand.nextInt(Resourcer.BITMAPRIDS_DECOR.length);
		if(newArrow<0) newArrow = rand.nextInt(Resourcer.BITMAPRIDS_ARROW.length);
		if(newDate<0) newDate = rand.nextInt(Resourcer.BITMAPRIDS_DATE.length);

		//создание bitmaps
		if(bmps[0]==null)
		{
			bmps[0] = new CenteredBitmap();	
			bmps[0].create(resources, Resourcer.BITMAPRID_GRAY);
		}

		// Slots 1 to 4 are created together; resetting date to -1 forces their images to load
		// below.
		if(bmps[1]==null)
		{
			bmps[1] = new CenteredBitmap();
			bmps[2] = new CenteredBitmap();
			bmps[3] = new CenteredBitmap();
			bmps[4] = new CenteredBitmap();
			date = -1;
		}

		if(date!=newDate)
		{
			date = newDate;

			bmps[1].create(resources, Resourcer.BITMAPRIDS_DATE[date][0]);
			bmps[2].create(resources, Resourcer.BITMAPRIDS_DATE[date][1]);
			bmps[3].create(resources, Resourcer.BITMAPRIDS_DATE[date][2]);
			bmps[4].create(resources, Resourcer.BITMAPRIDS_DATE[date][3]);
		}

		if(bmps[5]==null)
		{
			bmps[5] = new CenteredBitmap();	
			bmps[5].create(resources, Resourcer.BITMAPRID_MOON);
		}
		if(bmps[6]==null)
		{
			bmps[6] = new CenteredBitmap();	
			bmps[6].create(resources, Resourcer.BITMAPRID_SUN);
		} 

		if(bmps[7]==null)			
		{
			bmps[7] = new CenteredBitmap();
			background = -1;
		} 

		if(background!=newBackground)
		{
			background = newBackground;

			bmps[7].create(resources, Resourcer.BITMAPRIDS_BACK[background]);
		}
		
		if(bmps[8]==null) 
		{
			bmps[8] = new CenteredBitmap();
			decoration = -1;
		} 

		if(decoration!=newDecoration)
		{
			decoration = newDecoration;

			bmps[8].create(resources, Resourcer.BITMAPRIDS_DECOR[decoration]);
		}

		if(bmps[9]==null)
		{
			bmps[9] = new CenteredBitmap();	
			bmps[10] = new CenteredBitmap();

			bmps[11] = new CenteredBitmap();

			bmps[12] = new CenteredBitmap();
			bmps[13] = new CenteredBitmap();
			bmps[14] = new CenteredBitmap();

			arrow = -1;
		}

		// Changing the hand set reloads all six hand layers at once.
		if(arrow!=newArrow)
		{
			arrow = newArrow;

			bmps[9].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][3]);
			bmps[10].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][3]);

			bmps[11].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][3]);

			bmps[12].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][2]);
			bmps[13].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][1]);
			bmps[14].create(resources, Resourcer.BITMAPRIDS_ARROW[arrow][0]);
		}

		// Half the scaled face, plus a 2 px margin. For example, width 200 at scale 1.5 gives 152.
		int halfWidth = (int)(bmps[0].getWidth()*prefs.scale)/2 + 2;
		int halfHeight = (int)(bmps[0].getHeight()*prefs.scale)/2 + 2;

		int centerX, centerY;

		// Positions 2, 5 and 7 put the face at the top and add statusBarHeight; 3 and 8 centre it
		// vertically; 4, 6 and 9 put it at the bottom. For example, width 720 with halfWidth 152
		// puts position 2 at x 568. Any other value centres it.
		switch(prefs.position)
		{
			case 2:
				centerX = screenRect.width() - halfWidth;
				centerY = halfHeight + statusBarHeight;
				break;
			case 3:
				centerX = screenRect.width() - halfWidth;
				centerY = screenRect.height() / 2;
				break;
			case 4:
				centerX = screenRect.width() - halfWidth;
				centerY = screenRect.height() - halfHeight;
				break;
			case 5:
				centerX = screenRect.width() / 2;
				centerY = halfHeight + statusBarHeight;
				break;
			case 6:	
				centerX = screenRect.width() / 2;
				centerY = screenRect.height() - halfHeight;
				break;
			case 7:
				centerX = halfWidth;
				centerY = halfHeight + statusBarHeight;
				break;
			case 8:		
				centerX = halfWidth;
				centerY = screenRect.height() / 2;
				break;
			case 9:		
				centerX = halfWidth;
				centerY = screenRect.height() - halfHeight;
				break;
			default:
				centerX = screenRect.width() / 2;
				centerY = screenRect.height() / 2;
				break;
		}

		//настройка параметров bitmaps
		for(int i=0;i<BITMAPS;i++)
		{
			if(bmps[i]!=null)
			{
				bmps[i].setScale(prefs.scale);
				// Offsets are scaled with the images so the sub-dials keep their place on the
				// face.
				bmps[i].setCenterPosition(centerX+bmpCoords[i].x*prefs.scale, centerY+bmpCoords[i].y*prefs.scale);
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		try
		{
			Calendar	calendar = Calendar.getInstance();
		
			long timeInMillis = calendar.getTimeInMillis();
	
			int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
	
			int day = calendar.get(Calendar.DATE);
			int month = calendar.get(Calendar.MONTH);
	
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
	
			long timeInSeconds = timeInMillis / 1000;
	
			//фаза луны
			long moonHour = (timeInMillis - FULLMOON) / 3600000;

			//проверка изменения часа
			if(updateHour != hour)
			{
				updateHour = hour;
				update = true;
			}

			//проверка изменения минут
			if(updateMinute != minute)
			{
				updateMinute = minute;
				update = true;
			}
		


			//обновление
			if(update)
			{
				createBitmaps(timeInMillis);

				update = false;
			}

			//настройка параметров bitmaps
			//day
			bmps[1].setRotationAngle(-(day%10)*360 / 10);
			bmps[2].setRotationAngle((day/10)*360 / 10);

			//month
			bmps[3].setRotationAngle(month*360 / 12);

			//week day
			bmps[4].setRotationAngle((weekDay-1)*360 / 7);

			//moon phase
			bmps[5].setRotationAngle(180*moonHour / MOONPERIOD);

			//sun phase
			bmps[6].setRotationAngle((hour-12)*360 / 24);


			//telephone signal level
			int angle = Telephonist.getSignal(timeInSeconds) * 150 / 100 + 105;
			bmps[9].setRotationAngle(angle);
	
			//wi-fi signal level
			angle = Telephonist.getWiFi(timeInSeconds) * 150 / 100 + 105;
			bmps[10].setRotationAngle(angle);
		
			//battery charge level
			angle = -Telephonist.getBattery(timeInSeconds) * 3 + 150;
			bmps[11].setRotationAngle(angle);
	
			//hours
			angle = (hour % 12 * 60 + minute) / 2;
			bmps[12].setRotationAngle(angle);
		
			//minutes
			angle = (minute * 60 + second) / 10;
			bmps[13].setRotationAngle(angle);
		
			//second
			angle = second * 6;
			bmps[14].setRotationAngle(angle);

			//вывод полноэкранной картинки
			if(backBitmap==null)
				canvas.drawRect(screenRect, backPaint);
			else
			{
				// The whole picture is stretched onto the screen rectangle regardless of aspect
				// ratio.
				backBitmapRect.set(0, 0, backBitmap.getWidth(), backBitmap.getHeight());

				canvas.drawBitmap(backBitmap, backBitmapRect, screenRect, backPaint);
			}
		}
		catch(Exception e)
		{
			// Any failure in the try, including in createBitmaps, drops the custom picture so
			// later frames use the plain fill. update stays true if the rebuild threw, so the
			// rebuild is retried.
			backBitmap=null;
		}

		// Runs outside the try so the layers still draw after a failure; slots never created are
		// skipped.
		for(int i=0;i<BITMAPS;i++)
			if(bmps[i]!=null)
				bmps[i].draw(canvas);
	}

	private class BitmapCoords
	{
		public float x=0;
		public float y=0;

		BitmapCoords(float _x, float _y)
		{
			x = _x;
			y = _y;
		}
	}

	/**
	 * Until getPreferences runs, the -1 choices make createBitmaps pick every image at random.
	 */
	public class WatchPreferences
	{
		public float scale=-1;
		public int position=-1;
		public int changeMode=-1;
		public int background=-1;
		public int decoration=-1;
		public int arrow=-1;
		public int date=-1;
		public String backImage="";
	}
}
