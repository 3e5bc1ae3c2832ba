/*
 * Keeps at most one Android CountDownTimer running and forwards its ticks and its finish to a
 * caller's Listener.
 */
package com.lanvonex.core.util;

import android.os.CountDownTimer;

public class CountDownTimerHelper {
	private CountDownTimer timer;

	public void start(long start, long interval, final Listener listener) {
		// Cancelling first means a restart never leaves an older timer still firing into a
		// listener.
		cancel();

		timer = new CountDownTimer(start, interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				listener.onTick(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				listener.onFinish();
			}
		};
		timer.start();
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
			// Clearing the field makes cancel() a no-op when called again or before any start.
			timer = null;
		}
	}

	public interface Listener {
		void onTick(long millisUntilFinished);

		void onFinish();
	}
}
