package com.torralio.android.imageviewer.di

object DaggerHelper {

    /**
     * Null until register is called; each later register replaces the earlier component for every
     * caller.
     */
    private var imageViewerComponent: ImageViewerComponent? = null


    /**
     * Registers a component with which to perform dependency injection.
     */
    @Synchronized
    fun register(component: ImageViewerComponent) {
        DaggerHelper.imageViewerComponent = component
    }


    /**
     * Returns the currently registered component with which to perform dependency injection.
     */
    fun component(): ImageViewerComponent? {
        return imageViewerComponent
    }
}
