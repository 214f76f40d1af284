/*
 * Provides stateless static helpers for memory, locale, OS and device build fields, time
 * intervals, the app version, running services and connectivity. The memory, version, service and
 * network helpers get their Context through libActivity.getActivityInstance(), so they need that
 * instance to exist when called. Each call queries the system afresh.
 */
package uk.co.rentanix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import uk.co.rentanix.crackAttack.library.libActivity;

public class CLutil {
    private static final String TAG = "rentanix";

    // Available memory in megabytes
    public static int getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)libActivity.getActivityInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Divides by 1024 × 1024 bytes, truncating: 1,610,612,736 bytes gives 1536.
        long availableMegs = mi.availMem / 1048576L;

        // Clamps to the int range before the narrowing cast.
        return (int)(Math.min(Integer.MAX_VALUE, availableMegs));
    }

    // Get language of user
    public static String getLanguageString() {
        CLlog.v(TAG, "User Language = " + Locale.getDefault().getLanguage());
        // Returns the language code of the current default locale, such as "en", read fresh on
        // each call.
        return Locale.getDefault().getLanguage();
    }

    // Get country of user
    public static String getCountryString() {
        // User country
        CLlog.v(TAG, "User country = " + Locale.getDefault().getCountry());
        return Locale.getDefault().getCountry();
    }

    // OS Version
    public static int getOSversion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    // OS Origin Version
    public static String getOriginOSversion() {
        return android.os.Build.VERSION.RELEASE;
    }

    // Get device model name
    public static String getDeviceModelName() {
        return android.os.Build.MODEL;
    }

    // Get device manufacturer name
    public static String getDeviceManufacturerName() {
        return android.os.Build.MANUFACTURER;
    }

    public static long getTimeIntervalWithNow(int day, int month, int year) {
        Calendar c1 = Calendar.getInstance(); // today
        Calendar c2 = Calendar.getInstance(); // target day
        // Calendar months are zero-based, hence month - 1. The time is local midnight, but the
        // millisecond field keeps the current value from getInstance. The result is negative when
        // the target is already past.
        c2.set(year, month - 1, day, 0, 0, 0);
        long nowInMs = c1.getTimeInMillis();
        long thenInMs = c2.getTimeInMillis();
        return thenInMs - nowInMs;
    }

    public static int getTimeIntervalWith1970InSeconds(Date d) {
        Calendar c1 = Calendar.getInstance(); // 1 January 1970
        Calendar c2 = Calendar.getInstance(); // given date
        // The reference is 01:00:00 on 1 January 1970 in the default time zone. In UTC that is
        // 3600 s after the epoch, so a Date at epoch plus 7200 s gives 3600. Results beyond the
        // int range wrap on the cast.
        c1.set(1970, 0, 1, 1, 0, 0);
        c2.setTime(d);
        long c1ms = c1.getTimeInMillis();
        long c2ms = c2.getTimeInMillis();
        return (int) ((c2ms - c1ms) / 1000);
    }

    public static double getAbsoluteTime() {
        // The long millisecond count is widened to a double.
        return System.currentTimeMillis();
    }

    public static String getVersionName() {
        String version = "";
        try {
            Activity activity = libActivity.getActivityInstance();
            PackageInfo pinfo = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Stays "" if the package lookup fails.
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            CLlog.e(TAG, "getVersionName() encountered NameNotFoundException");
        }

        return version;
    }

    // Check service is running in the device
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)libActivity.getActivityInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Matches by fully qualified class name and returns on the first hit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) libActivity.getActivityInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means not connected.
        return ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isConnected());
    }
}
