/*
 * Gives a TypefaceTextView its TypefaceManager. create only stores the provider. Each
 * injectMembers call takes the provider's get() result and assigns it directly to the view's field
 * through the static injectMTypefaceManager, which can also be called on its own.
 */
package com.torralio.morning.transversal.ui.view;

import com.torralio.morning.transversal.manager.TypefaceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TypefaceTextView_MembersInjector implements MembersInjector<TypefaceTextView> {
  private final Provider<TypefaceManager> mTypefaceManagerProvider;

  public TypefaceTextView_MembersInjector(Provider<TypefaceManager> mTypefaceManagerProvider) {
    this.mTypefaceManagerProvider = mTypefaceManagerProvider;
  }

  public static MembersInjector<TypefaceTextView> create(
      Provider<TypefaceManager> mTypefaceManagerProvider) {
    return new TypefaceTextView_MembersInjector(mTypefaceManagerProvider);
  }

  @Override
  public void injectMembers(TypefaceTextView instance) {
    injectMTypefaceManager(instance, mTypefaceManagerProvider.get());
  }

	public static void injectMTypefaceManager(TypefaceTextView instance, TypefaceManager mTypefaceManager) {
		instance.mTypefaceManager = mTypefaceManager;
	}
}
