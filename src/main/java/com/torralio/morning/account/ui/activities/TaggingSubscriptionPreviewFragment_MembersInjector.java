/*
 * Puts a TagDispatcher into a TaggingSubscriptionPreviewFragment. It does this either through
 * injectMembers with a stored provider, or through the static injectMTagDispatcher for a caller
 * that holds its own provider.
 */
package com.torralio.morning.account.ui.activities;

import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaggingSubscriptionPreviewFragment_MembersInjector
    implements MembersInjector<TaggingSubscriptionPreviewFragment> {
  private final Provider<TagDispatcher> mTagDispatcherProvider;

  public TaggingSubscriptionPreviewFragment_MembersInjector(
      Provider<TagDispatcher> mTagDispatcherProvider) {
    assert mTagDispatcherProvider != null;
    this.mTagDispatcherProvider = mTagDispatcherProvider;
  }

  public static MembersInjector<TaggingSubscriptionPreviewFragment> create(
      Provider<TagDispatcher> mTagDispatcherProvider) {
    return new TaggingSubscriptionPreviewFragment_MembersInjector(mTagDispatcherProvider);
  }

  /**
   * Calls get() once and writes the field. Unlike injectMembers, it does not check instance for
   * null first.
   */
  public static void injectMTagDispatcher(
      TaggingSubscriptionPreviewFragment instance,
      Provider<TagDispatcher> mTagDispatcherProvider) {
    instance.mTagDispatcher = mTagDispatcherProvider.get();
  }

  @Override
  public void injectMembers(TaggingSubscriptionPreviewFragment instance) {
    // A null fragment is rejected with a named message before the provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTagDispatcher = mTagDispatcherProvider.get();
  }
}
