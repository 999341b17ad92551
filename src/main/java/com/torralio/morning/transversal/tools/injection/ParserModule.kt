package com.torralio.morning.transversal.tools.injection

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.torralio.morning.refonte.edition.jsonadapter.EditionJsonAdapter
import fr.torralio.editorial.features.article.services.api.model.jsonadapter.AnalyticsElementTagJsonAdapter
import fr.torralio.editorial.features.article.services.api.model.jsonadapter.AnalyticsListElementTagJsonAdapter
import dagger.Module
import fr.torralio.foundation.filters.adapters.StreamFilterModelJsonAdapter
import dagger.Provides
import java.util.Date
import javax.inject.Singleton
import unnamed.StreamFilterFactory

/**
 * The JSON mapper shared by the app. Generated model adapters are found by Moshi itself; dates
 * are read and written as RFC 3339 strings; stream filters (a tag's parsing_filter) by
 * StreamFilterAdapter.
 */
@Module
class ParserModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(EditionJsonAdapter.FACTORY)
        .add(AnalyticsElementTagJsonAdapter.FACTORY)
        .add(AnalyticsListElementTagJsonAdapter.FACTORY)
        .add(StreamFilterFactory())
        .add(StreamFilterModelJsonAdapter.FACTORY)
        .build()
}
