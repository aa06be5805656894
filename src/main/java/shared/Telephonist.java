package shared;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Phone signal, Wi-Fi signal and battery levels, each 0-100. The drawer asks every frame, so the
 * device is read anew only when the given second differs from the last read.
 */
public class Telephonist
{
	private static Context context = null;
	private static TelephonyManager telephonyManager = null;
	private static PhoneStateListener listener = null;
	private static SignalStrength signalStrength = null;

	/**
	 * Engines that started and did not stop yet. The last one to stop lets go of the device.
	 */
	private static int users = 0;

	private static long second = Long.MIN_VALUE;
	private static int signal = 0;
	private static int wifi = 0;
	private static int battery = 0;

	/**
	 * Called on a thread with a Looper, which delivers the signal strength changes.
	 */
	public static void start(Context _context)
	{
		release();
		users++;

		context = _context.getApplicationContext();
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		listener = new PhoneStateListener()
		{
			@Override
			public void onSignalStrengthsChanged(SignalStrength _signalStrength)
			{
				signalStrength = _signalStrength;
			}
		};

		if(telephonyManager!=null)
			telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	public static void stop()
	{
		if(--users<=0)
		{
			users = 0;
			release();
			context = null;
		}
	}

	private static void release()
	{
		if(telephonyManager!=null)
			telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);

		telephonyManager = null;
		signalStrength = null;
		second = Long.MIN_VALUE;
	}

	public static int getSignal(long _timeInSeconds)
	{
		read(_timeInSeconds);
		return signal;
	}

	public static int getWiFi(long _timeInSeconds)
	{
		read(_timeInSeconds);
		return wifi;
	}

	public static int getBattery(long _timeInSeconds)
	{
		read(_timeInSeconds);
		return battery;
	}

	private static void read(long _timeInSeconds)
	{
		if(context==null || second==_timeInSeconds)
			return;

		second = _timeInSeconds;

		if(signalStrength==null)
			signal = 0;
		else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
			signal = signalStrength.getLevel() * 25;
		else
		{
			// GSM reports 0-31, and 99 when it is not known.
			int asu = signalStrength.getGsmSignalStrength();
			signal = asu==99 ? 0 : Math.min(asu, 31) * 100 / 31;
		}

		// RSSI from -100 dBm (0) to -55 dBm (100). With no connection it is lower still, which gives 0.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager==null ? null : wifiManager.getConnectionInfo();
		wifi = info==null ? 0 : Math.max(0, Math.min(100, (info.getRssi() + 100) * 100 / 45));

		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if(intent!=null)
			battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}
}
