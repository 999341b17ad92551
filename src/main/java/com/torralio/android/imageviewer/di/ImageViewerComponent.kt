/*
 * Singleton-scoped Dagger component over ImageViewerModule that injects the full-screen image
 * activity and exposes a Picasso instance.
 */
package com.torralio.android.imageviewer.di

import com.torralio.android.imageviewer.ImageFullScreenActivity
import com.squareup.picasso.Picasso
import dagger.Component
import javax.inject.Singleton

@Component(
    modules = [ImageViewerModule::class]
)
@Singleton
interface ImageViewerComponent {
    fun inject(target: ImageFullScreenActivity)

    fun picasso(): Picasso

}
