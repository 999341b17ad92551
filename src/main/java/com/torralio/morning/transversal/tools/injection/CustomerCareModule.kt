package com.torralio.morning.transversal.tools.injection

import android.content.Context
import com.torralio.android.common.webview.UrlOpener
import com.torralio.androidapp.customercare.CustomerCareConfiguration
import com.torralio.androidapp.customercare.CustomerCareHelper
import com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Customer care of the classic graph (written from its factories): the app's configuration of the
 * contact mail and FAQ, and the helper that sends the mail or opens the FAQ with it.
 */
@Module
class CustomerCareModule {

    @Provides
    @Singleton
    fun provideCustomerCareConfiguration(configuration: LmmCustomerCareConfiguration): CustomerCareConfiguration = configuration

    @Provides
    fun provideCustomerCareHelperConfiguration(context: Context, externalUrlOpener: UrlOpener,
                                               configuration: CustomerCareConfiguration): CustomerCareHelper =
            CustomerCareHelper(context, configuration, externalUrlOpener)
}
