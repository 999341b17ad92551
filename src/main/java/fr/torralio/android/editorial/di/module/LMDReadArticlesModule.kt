/*
 * Provides the read-article service handed in at construction; the explicit return type fixes the
 * binding key as ReadArticleService.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.ReadArticleService

@Module
class LMDReadArticlesModule(
    private val readArticleService: ReadArticleService
) {

    @Provides
    fun getReadArticleService(): ReadArticleService = readArticleService

}
