package cyroza.android.perpetualwatch31;

import shared.ThePreferenceActivity;

/**
 * The settings screen that the wallpaper picker opens, as res/xml/wallpaper.xml names it.
 */
public class WatchPreferenceActivity extends ThePreferenceActivity
{
}
