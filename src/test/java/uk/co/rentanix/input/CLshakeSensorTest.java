/*
 * Checks that the shake sensor registers no sensor listener, neither after the activity is created
 * and resumed nor after it pauses.
 */
package uk.co.rentanix.input;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;

import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLshakeSensorTest {
	@Test
	public void disabledShakeSensorRegistersNoListener() {
		ActivityController<libActivity> controller = Robolectric.buildActivity(libActivity.class).setup();
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// setup has already run onResume, which calls registerListener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
