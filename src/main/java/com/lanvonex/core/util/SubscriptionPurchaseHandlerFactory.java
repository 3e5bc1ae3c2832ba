/*
 * Dagger factory for SubscriptionPurchaseHandler. It keeps four providers and, on every get(),
 * reads each one and passes the values to a new handler in the constructor's order.
 */
package com.lanvonex.core.util;

import android.content.Context;

import app.base.AppSettings;

import com.lanvonex.core.service.retrofit.ZapiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPurchaseHandlerFactory implements Factory<SubscriptionPurchaseHandler> {
	/**
	 * The name says service, but the type injected is ZapiClient.
	 */
	private final Provider<ZapiClient> serviceProvider;
	/**
	 * The name says session manager, but the type injected is AppSettings; go by the type when
	 * wiring.
	 */
	private final Provider<AppSettings> sessionManagerProvider;
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final Provider<Context> contextProvider;

	public SubscriptionPurchaseHandlerFactory(Provider<ZapiClient> serviceProvider, Provider<AppSettings> sessionManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Context> contextProvider) {
		this.serviceProvider = serviceProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.contextProvider = contextProvider;
	}

	/**
	 * Static creation hook; no provider is read until get() is called.
	 */
	public static Factory<SubscriptionPurchaseHandler> create(Provider<ZapiClient> serviceProvider, Provider<AppSettings> sessionManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Context> contextProvider) {
		return new SubscriptionPurchaseHandlerFactory(serviceProvider, sessionManagerProvider, analyticsTrackerProvider, contextProvider);
	}

	@Override
	public SubscriptionPurchaseHandler get() {
		// The argument order must match SubscriptionPurchaseHandler's constructor: ZapiClient,
		// AppSettings, AnalyticsTracker, then Context. Each call builds a separate handler.
		return new SubscriptionPurchaseHandler(this.serviceProvider.get(), this.sessionManagerProvider.get(), this.analyticsTrackerProvider.get(), this.contextProvider.get());
	}
}
