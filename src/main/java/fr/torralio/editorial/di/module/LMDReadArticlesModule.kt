/*
 * Dagger module that provides the ReadArticleService instance passed to its constructor, so every
 * injection gets that same object.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.ReadArticleService

@Module
class LMDReadArticlesModule(private val readArticleService: ReadArticleService) {
    @Provides
    fun provideReadArticleService(): ReadArticleService {
        return readArticleService
    }
}
