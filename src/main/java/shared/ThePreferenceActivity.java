/*
 * Shows the wallpaper settings and lets the user pick a gallery image whose file path is saved
 * under "backImage". On API 11 and later the preference XML is hosted in a fragment; otherwise it
 * is loaded straight into the activity. Both paths attach the shared listener to the "image"
 * preference, which starts the picker with PICK_IMAGE. onActivityResult turns the returned URI
 * into a path through the MediaStore DATA column and stores it through Prefer.
 */
package shared;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;

import cyroza.android.perpetualwatch31.R;

public abstract class ThePreferenceActivity extends PreferenceActivity
{
	/**
	 * Request code sent with the picker and matched in onActivityResult.
	 */
	private static int PICK_IMAGE = 1;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
        	onCreate_API11();
        else
        	onCreate_API8();
    }

	protected void onCreate_API8()
	{
		// Any exception, including a null "image" preference, is swallowed so the screen still
		// opens.
		try
		{
			addPreferencesFromResource(R.xml.preferences);
			
			Preference p = findPreference("image");
			p.setOnPreferenceClickListener(listener);		
		}
		catch(Exception e)
		{
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate_API11()
	{
		try
		{
			ThePreferenceFragment pf = new ThePreferenceFragment();

			FragmentManager fm = getFragmentManager();
	
			fm.beginTransaction().replace(android.R.id.content, pf).commit();
		}
		catch(Exception e)
		{
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks leave the stored path unchanged.
		if (resultCode == Activity.RESULT_OK) 
		{
			try
			{
				if (requestCode == PICK_IMAGE) 
				{      
					Uri pickedImage = data.getData();
	
					String[] filePath = { MediaStore.Images.Media.DATA };
	
					Cursor cursor = getContentResolver().query(pickedImage,filePath,null,null,null);
					try
					{
						cursor.moveToFirst();
						String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
	
						Prefer p = new Prefer(this);
						// WallpaperDrawer.getPreferences reads this key and decodes the file when
						// the screen background choice is 2.
						p.set("backImage", imagePath);
					}
					finally
					{
						cursor.close();
					}
				}
			}
			catch(Exception e)
			{
			}
		}
	}	

    /**
     * Public so the static fragment can reach it through its host activity.
     */
    public ImageClickListener listener = new ImageClickListener();

    private class ImageClickListener implements Preference.OnPreferenceClickListener 
    {
		@Override
		public boolean onPreferenceClick(Preference p) 
		{
        	Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        	startActivityForResult(i, PICK_IMAGE);

			return true;
		}
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class ThePreferenceFragment extends PreferenceFragment
	{
	    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        addPreferencesFromResource(R.xml.preferences);
	        
	        Preference p = findPreference("image");
	        // The cast requires the fragment to be hosted by a ThePreferenceActivity.
	        p.setOnPreferenceClickListener(((ThePreferenceActivity) getActivity()).listener);
	    }
	}
}
