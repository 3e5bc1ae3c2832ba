/*
 * Stateless Dagger factory shared as a singleton; each get() returns a new TimerFactory.
 */
package com.lanvonex.core.util;

import dagger.internal.Factory;

public final class TimerFactoryFactory implements Factory<TimerFactory> {
	private static final TimerFactoryFactory INSTANCE = new TimerFactoryFactory();

	public static Factory<TimerFactory> getInstance() {
		return INSTANCE;
	}

	@Override
	public TimerFactory get() {
		return new TimerFactory();
	}
}
