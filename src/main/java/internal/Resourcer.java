/*
 * Holds the resource id tables that WallpaperDrawer.createBitmaps indexes with the background,
 * decoration, arrow and date choices read from preferences or drawn at random. An entry's
 * position, not its resource name, decides which preference value selects it. Each random pick
 * ranges over a table's length, so adding, removing or reordering entries changes what saved
 * choices show. Only static constants live here.
 */
package internal;

public class Resourcer
{
	public final static int PREFERENCES_XML_RID = cyroza.android.perpetualwatch31.R.xml.preferences;	

	/**
	 * Slot 0 face image; its width and height, times the scale, give the half-size used to place
	 * the whole face on screen.
	 */
	public final static int BITMAPRID_GRAY = cyroza.android.perpetualwatch31.R.drawable.gray;
	/**
	 * Loaded once into slot 5 and turned by the moon-phase angle; BITMAPRID_SUN goes to slot 6 and
	 * turns with the hour of day.
	 */
	public final static int BITMAPRID_MOON = cyroza.android.perpetualwatch31.R.drawable.moon;
	public final static int BITMAPRID_SUN = cyroza.android.perpetualwatch31.R.drawable.sun;

	/**
	 * Full-face backgrounds for slot 7, indexed by the background choice.
	 */
	public final static int[] BITMAPRIDS_BACK= 
	{
		cyroza.android.perpetualwatch31.R.drawable.back_black,
		cyroza.android.perpetualwatch31.R.drawable.back_blue,
		cyroza.android.perpetualwatch31.R.drawable.back_cyan_magenta,
		cyroza.android.perpetualwatch31.R.drawable.back_green,
		cyroza.android.perpetualwatch31.R.drawable.back_orange,
		cyroza.android.perpetualwatch31.R.drawable.back_red_blue,
		cyroza.android.perpetualwatch31.R.drawable.back_transparent,
		cyroza.android.perpetualwatch31.R.drawable.back_white,
		cyroza.android.perpetualwatch31.R.drawable.back_yellow,
		cyroza.android.perpetualwatch31.R.drawable.back_yellow_blue 
	};

	/**
	 * Foreground decorations for slot 8, indexed by the decoration choice. The list is not in
	 * numeric resource order, so index 1 selects symbols_4, not symbols_2.
	 */
	public final static int[] BITMAPRIDS_DECOR=
	{
		cyroza.android.perpetualwatch31.R.drawable.symbols_1,
		cyroza.android.perpetualwatch31.R.drawable.symbols_4,
		cyroza.android.perpetualwatch31.R.drawable.symbols_3,
		cyroza.android.perpetualwatch31.R.drawable.symbols_7,
		cyroza.android.perpetualwatch31.R.drawable.symbols_8,
		cyroza.android.perpetualwatch31.R.drawable.symbols_2,
		cyroza.android.perpetualwatch31.R.drawable.symbols_5,
		cyroza.android.perpetualwatch31.R.drawable.symbols_6,
		cyroza.android.perpetualwatch31.R.drawable.symbols_9,
		cyroza.android.perpetualwatch31.R.drawable.symbols_10
	};

	/**
	 * Each row is one hand set of four images: column 0 is the second hand, 1 the minute hand, 2
	 * the hour hand, and 3 the pointer shared by the signal, wi-fi and battery dials. Rows are
	 * indexed by the arrow choice and are not in numeric order of their resource names.
	 */
	public final static int[][] BITMAPRIDS_ARROW=
	{
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_11,
		cyroza.android.perpetualwatch31.R.drawable.arrow_12,
		cyroza.android.perpetualwatch31.R.drawable.arrow_13,
		cyroza.android.perpetualwatch31.R.drawable.arrow_14
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_31,
		cyroza.android.perpetualwatch31.R.drawable.arrow_32,
		cyroza.android.perpetualwatch31.R.drawable.arrow_33,
		cyroza.android.perpetualwatch31.R.drawable.arrow_34
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_91,
		cyroza.android.perpetualwatch31.R.drawable.arrow_92,
		cyroza.android.perpetualwatch31.R.drawable.arrow_93,
		cyroza.android.perpetualwatch31.R.drawable.arrow_94
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_51,
		cyroza.android.perpetualwatch31.R.drawable.arrow_52,
		cyroza.android.perpetualwatch31.R.drawable.arrow_53,
		cyroza.android.perpetualwatch31.R.drawable.arrow_54
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_71,
		cyroza.android.perpetualwatch31.R.drawable.arrow_72,
		cyroza.android.perpetualwatch31.R.drawable.arrow_73,
		cyroza.android.perpetualwatch31.R.drawable.arrow_74
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_21,
		cyroza.android.perpetualwatch31.R.drawable.arrow_22,
		cyroza.android.perpetualwatch31.R.drawable.arrow_23,
		cyroza.android.perpetualwatch31.R.drawable.arrow_24
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_41,
		cyroza.android.perpetualwatch31.R.drawable.arrow_42,
		cyroza.android.perpetualwatch31.R.drawable.arrow_43,
		cyroza.android.perpetualwatch31.R.drawable.arrow_44
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_61,
		cyroza.android.perpetualwatch31.R.drawable.arrow_62,
		cyroza.android.perpetualwatch31.R.drawable.arrow_63,
		cyroza.android.perpetualwatch31.R.drawable.arrow_64
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_81,
		cyroza.android.perpetualwatch31.R.drawable.arrow_82,
		cyroza.android.perpetualwatch31.R.drawable.arrow_83,
		cyroza.android.perpetualwatch31.R.drawable.arrow_84
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.arrow_01,
		cyroza.android.perpetualwatch31.R.drawable.arrow_02,
		cyroza.android.perpetualwatch31.R.drawable.arrow_03,
		cyroza.android.perpetualwatch31.R.drawable.arrow_04
		}
	};

	/**
	 * Two colour rows of date dials, indexed by the date choice; the columns go to slots 1 to 4 in
	 * order: day units, day tens, month and day of week.
	 */
	public final static int[][] BITMAPRIDS_DATE=
	{
		{
		cyroza.android.perpetualwatch31.R.drawable.num_right_black,
		cyroza.android.perpetualwatch31.R.drawable.num_left_black,
		cyroza.android.perpetualwatch31.R.drawable.month_black,
		cyroza.android.perpetualwatch31.R.drawable.day_black
		},
		{
		cyroza.android.perpetualwatch31.R.drawable.num_right_white,
		cyroza.android.perpetualwatch31.R.drawable.num_left_white,
		cyroza.android.perpetualwatch31.R.drawable.month_white,
		cyroza.android.perpetualwatch31.R.drawable.day_white
		}
	};	

	/**
	 * Private so the class is only used through its static tables.
	 */
	private Resourcer()
	{
	}
}
