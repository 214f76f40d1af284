package com.netease.crackattack;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;

import uk.co.rentanix.crackAttack.library.libActivity;

/**
 * The start command (see README): runs the launcher under Robolectric, follows the intent it
 * starts into libActivity and prints what came up. Not part of the test run.
 */
@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class StartCrackAttack {
	@Test
	public void start() {
		CrackAttack launcher = Robolectric.buildActivity(CrackAttack.class).setup().get();
		// Only the first intent the launcher started is followed.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		System.out.println("CrackAttack started " + intent + " extras " + intent.getExtras());
		libActivity game = Robolectric.buildActivity(libActivity.class, intent).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// Prints instead of asserting, so the run shows what came up.
		System.out.println("libActivity resumed: " + game.isResumed() + ", content view: "
				+ content.getChildAt(0).getClass().getName());
	}
}
