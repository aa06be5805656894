package shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String settings on one SharedPreferences. List preferences store their values as strings.
 */
public class Prefer
{
	private SharedPreferences sp = null;

	/**
	 * The default shared preferences, the ones the settings screen writes.
	 */
	public Prefer(Context _context)
	{
		this(PreferenceManager.getDefaultSharedPreferences(_context));
	}

	public Prefer(SharedPreferences _sp)
	{
		sp = _sp;
	}

	public String get(String _key, String _defValue)
	{
		return sp.getString(_key, _defValue);
	}

	/**
	 * Saved at once, so a running wallpaper that listens sees it.
	 */
	public void set(String _key, String _value)
	{
		sp.edit().putString(_key, _value).commit();
	}
}
