package com.torralio.morning.transversal.tools.injection

import com.torralio.morning.transversal.manager.analytics.FirebaseTagWrapper
import com.torralio.morning.transversal.manager.analytics.TagDispatcher
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The classic graph's tagging: one dispatcher over the Firebase tag wrapper.
 */
@Module
class TaggingModule {

    @Provides
    @Singleton
    internal fun provideTagDispatcher(firebaseTagWrapper: FirebaseTagWrapper): TagDispatcher = TagDispatcher(firebaseTagWrapper)
}
