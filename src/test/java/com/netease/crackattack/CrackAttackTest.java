/*
 * Robolectric test of the launch path. The CrackAttack launcher must start libActivity with an
 * empty CRACK_ATTACK_ANDROID_FLAGS extra and the NEW_TASK flag, and start it again when handed a
 * new intent. The libActivity built from that intent must resume with a CLengineGLSurfaceView as
 * its content view and publish itself as the static instance.
 */
package com.netease.crackattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.render.CLengineGLSurfaceView;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CrackAttackTest {
	@Test
	public void launchStartsLibActivityOnCreateAndOnNewIntent() {
		ActivityController<CrackAttack> launcher = Robolectric.buildActivity(CrackAttack.class).setup();
		Intent started = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(libActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("", started.getStringExtra("CRACK_ATTACK_ANDROID_FLAGS"));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// newIntent delivers a second intent to the same launcher, which must start libActivity
		// once more.
		launcher.newIntent(new Intent());
		Intent again = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(libActivity.class.getName(), again.getComponent().getClassName());

		// Built from the intent the launcher produced, so its extras and flags reach onCreate.
		libActivity game = Robolectric.buildActivity(libActivity.class, again).setup().get();
		assertTrue(game.isResumed());
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof CLengineGLSurfaceView);
		// Holds because this is the latest libActivity created in the test, and onCreate
		// overwrites the static field.
		assertSame(game, libActivity.getActivityInstance());
	}
}
