package com.torralio.morning.transversal.tools.network;

import okhttp3.CookieJar;

/**
 *  This class is like CookeJar, but is Flushable.
 */
public interface FlushableCookieJar extends CookieJar {

    /**
     * Flush cookies.
     */
    void flush();
}
