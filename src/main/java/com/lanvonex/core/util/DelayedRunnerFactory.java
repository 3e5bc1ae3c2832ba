/*
 * Stateless Dagger factory shared as a singleton; each get() returns a new DelayedRunner with its
 * own Handler and schedule.
 */
package com.lanvonex.core.util;

import dagger.internal.Factory;

public final class DelayedRunnerFactory implements Factory<DelayedRunner> {
	private static final DelayedRunnerFactory INSTANCE = new DelayedRunnerFactory();

	public static Factory<DelayedRunner> getInstance() {
		return INSTANCE;
	}

	@Override
	public DelayedRunner get() {
		return new DelayedRunner();
	}
}
