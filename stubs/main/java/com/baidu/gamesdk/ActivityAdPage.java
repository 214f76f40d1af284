// Stand-in for the Baidu game SDK's pause-ad page, which is not part of this project. It has no
// ad to show, so the page closes as soon as it is resumed.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private final Listener listener;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onResume() {
		listener.onClose();
	}

	public void onStop() {
	}
}
