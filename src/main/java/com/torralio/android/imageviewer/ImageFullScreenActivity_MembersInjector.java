/*
 * Sets the picasso field of an ImageFullScreenActivity, using a Picasso taken from a Provider each
 * time injectMembers runs.
 */
package com.torralio.android.imageviewer;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFullScreenActivity_MembersInjector implements MembersInjector<ImageFullScreenActivity> {
  private final Provider<Picasso> picassoProvider;

  public ImageFullScreenActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ImageFullScreenActivity> create(
      Provider<Picasso> picassoProvider) {
    return new ImageFullScreenActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ImageFullScreenActivity instance) {
    // Asks the provider on every call, so whether activities share one Picasso depends on how that
    // provider caches.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(ImageFullScreenActivity instance, Picasso picasso) {
    // Writes the field directly, so it cannot be private; this works because the activity is in
    // the same package.
    instance.picasso = picasso;
  }
}
