/*
 * Supplies an AppRatingView with its rating manager, analytics manager, Bus and A4SUtils. It pulls
 * one instance from each provider and writes it straight into the view's fields. create and the
 * constructor only store the four providers, and nothing is fetched until injectMembers runs.
 * injectMembers calls get on each provider every time it is invoked. Each static inject method
 * sets a single field, so one dependency can be assigned without the others.
 */
package com.torralio.morning.transversal.ui.view;

import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRatingView_MembersInjector implements MembersInjector<AppRatingView> {
  private final Provider<RatingManager> mRatingManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<A4SUtils> mA4SUtilsProvider;

  public AppRatingView_MembersInjector(Provider<RatingManager> mRatingManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> mBusProvider,
      Provider<A4SUtils> mA4SUtilsProvider) {
    this.mRatingManagerProvider = mRatingManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mBusProvider = mBusProvider;
    this.mA4SUtilsProvider = mA4SUtilsProvider;
  }

  public static MembersInjector<AppRatingView> create(
      Provider<RatingManager> mRatingManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<Bus> mBusProvider,
      Provider<A4SUtils> mA4SUtilsProvider) {
    return new AppRatingView_MembersInjector(mRatingManagerProvider,
    		mAnalyticsManagerProvider,
    		mBusProvider,
    		mA4SUtilsProvider);
  }

  @Override
  public void injectMembers(AppRatingView instance) {
    // Fields are assigned in this order with no checks, so whatever a provider returns, including
    // null, lands in the field. The view's fields must be accessible from this package for these
    // assignments to compile.
    injectMRatingManager(instance, mRatingManagerProvider.get());
	  injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
	  injectMBus(instance, mBusProvider.get());
	  injectMA4SUtils(instance, mA4SUtilsProvider.get());
  }

	public static void injectMRatingManager(AppRatingView instance, RatingManager mRatingManager) {
		instance.mRatingManager = mRatingManager;
	}

	public static void injectMAnalyticsManager(AppRatingView instance, AnalyticsManager mAnalyticsManager) {
		instance.mAnalyticsManager = mAnalyticsManager;
	}

	public static void injectMBus(AppRatingView instance, Bus mBus) {
		instance.mBus = mBus;
	}

	public static void injectMA4SUtils(AppRatingView instance, A4SUtils mA4SUtils) {
		instance.mA4SUtils = mA4SUtils;
	}
}
