/*
 * Checks CLutil's device, locale, build, service and network answers against values set through
 * Robolectric's shadows. It also checks CLutil's date arithmetic against Calendar values built in
 * the default time zone.
 */
package uk.co.rentanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowBuild;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLutilTest {
	private libActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(libActivity.class).setup().get();
	}

	@Test
	public void deviceQueriesAnswerFromTheDevice() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.availMem = 3221225472L;
		shadowOf(am).setMemoryInfo(mi);
		// 3221225472 bytes divided by 1048576 is 3072, so the answer is in megabytes of 1024 ×
		// 1024 bytes.
		assertEquals(3072, CLutil.getAvailableMemory());

		Locale.setDefault(Locale.FRANCE);
		assertEquals("fr", CLutil.getLanguageString());
		assertEquals("FR", CLutil.getCountryString());

		ShadowBuild.setModel("Pixel");
		ShadowBuild.setManufacturer("Maker");
		assertEquals(Build.VERSION.SDK_INT, CLutil.getOSversion());
		assertEquals(Build.VERSION.RELEASE, CLutil.getOriginOSversion());
		assertEquals("Pixel", CLutil.getDeviceModelName());
		assertEquals("Maker", CLutil.getDeviceManufacturerName());
		assertEquals("1.0", CLutil.getVersionName());

		assertFalse(CLutil.isServiceRunning(Service.class));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(activity, Service.class);
		shadowOf(am).setServices(Collections.singletonList(running));
		// The check matches once the running list holds a ComponentName for Service.class.
		assertTrue(CLutil.isServiceRunning(Service.class));

		// Robolectric starts with a connected active network, and clearing it makes the check
		// false.
		assertTrue(CLutil.isNetworkConnected());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CLutil.isNetworkConnected());
	}

	@Test
	public void timeIntervalsCountFromNowAndFrom1970() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Calendar months run from 0, so the call is given the month plus one.
		long interval = CLutil.getTimeIntervalWithNow(tomorrow.get(Calendar.DAY_OF_MONTH),
				tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.YEAR));
		// The target has no time of day, so the interval must be more than zero and at most a day,
		// 86400000 ms.
		assertTrue(interval > 0 && interval <= 24 * 3600 * 1000L);

		Calendar later = Calendar.getInstance();
		later.set(1970, 0, 1, 2, 0, 0);
		// Calendar.set leaves the milliseconds of now in place, and the delta of 1 absorbs them.
		// 02:00 gives 3600 s because the expected values count from the 01:00 base set below.
		assertEquals(3600, CLutil.getTimeIntervalWith1970InSeconds(later.getTime()), 1);

		// A present-day date counts whole seconds, with none lost to rounding.
		Calendar base = Calendar.getInstance();
		base.set(1970, 0, 1, 1, 0, 0);
		base.set(Calendar.MILLISECOND, 0);
		later.set(2026, 11, 13, 1, 0, 7);
		// The later time ends 7.999 s past the hour. Integer division drops the .999, so the
		// method is expected to count 7 s, not 8.
		later.set(Calendar.MILLISECOND, 999);
		assertEquals((later.getTimeInMillis() - base.getTimeInMillis()) / 1000,
				CLutil.getTimeIntervalWith1970InSeconds(later.getTime()));
	}
}
