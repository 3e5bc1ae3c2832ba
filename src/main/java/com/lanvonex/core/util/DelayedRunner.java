/*
 * Schedules one Task at a time on a Handler bound to the main Looper, either once after a delay or
 * repeatedly at a fixed interval. pendingTask and repeatIntervalMillis are the state shared by
 * every method. Each post method cancels the current schedule before setting up a new one, so
 * posting always replaces rather than queues.
 */
package com.lanvonex.core.util;

import android.os.Handler;
import android.os.Looper;

import org.joda.time.Duration;

public class DelayedRunner {
	private long repeatIntervalMillis = 0L;
	private Runnable pendingTask;

	private Handler handler = new Handler(Looper.getMainLooper());

	private void scheduleTask(long delayMillis, Task task) {
		pendingTask = createRunnable(task);
		handler.postDelayed(pendingTask, delayMillis);
	}

	public void postTask(long delayMillis, Task task) {
		cancelTask();
		scheduleTask(delayMillis, task);
	}

	public boolean isScheduled() {
		return pendingTask != null;
	}

	/**
	 * The Duration is used as a relative delay: its milliseconds go straight to postTask, not to a
	 * clock position.
	 */
	public void postTaskAt(Duration clockTime, Task task) {
		postTask(clockTime.getMillis(), task);
	}

	public void postRepeatingTask(long delaysMillis, long repeatIntervalMillis, Task task) {
		cancelTask();
		this.repeatIntervalMillis = repeatIntervalMillis;
		scheduleTask(delaysMillis, task);
	}

	public void cancelTask() {
		// The interval is reset even when nothing is pending, so a later postTask is always
		// one-shot.
		repeatIntervalMillis = 0L;
		if (pendingTask == null) return;

		handler.removeCallbacks(pendingTask);
		pendingTask = null;
	}

	private Runnable createRunnable(final Task task) {
		return new Runnable() {
			@Override
			public void run() {
				// When repeating, the same Runnable is re-posted before the task runs, so a task
				// that calls cancelTask() removes its own next run. With no interval the field is
				// cleared, so isScheduled() is false while the task executes.
				if (repeatIntervalMillis > 0L && pendingTask != null) {
					handler.postDelayed(pendingTask, repeatIntervalMillis);
				} else {
					pendingTask = null;
				}

				task.execute();
			}
		};
	}

	public interface Task {
		void execute();
	}
}
