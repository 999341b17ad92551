package com.torralio.android.common.ssl

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The platform's default trust manager, which OkHttp needs beside a custom socket factory
 * (DownloadManagerPreLollipop).
 */
object SSLTrustManager {

    fun provideX509TrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
}
