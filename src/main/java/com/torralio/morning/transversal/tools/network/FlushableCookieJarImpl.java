/*
 * Keeps cookies in memory in an insertion-ordered set. saveFromResponse replaces any held cookie
 * with the same name, domain and path, injectCookies adds a list directly, loadForRequest returns
 * the cookies matching a URL while pruning expired ones, and flush empties the store. Every method
 * locks on the set itself.
 */
package com.torralio.morning.transversal.tools.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Implementation of {@link FlushableCookieJar}.
 */
public class FlushableCookieJarImpl implements com.torralio.android.account.FlushableCookieJar {

    /**
     * The cookie store.
     */
    private final Set<Cookie> mCookieStore;

    /**
     * Default constructor.
     */
    public FlushableCookieJarImpl() {
        mCookieStore = new LinkedHashSet<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush() {
        synchronized (mCookieStore) {
            mCookieStore.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        synchronized (mCookieStore) {
            for (Cookie cookie : cookies) {
                // For example, if the store holds "id" on path "/" and a response sends "id" for
                // the same domain and path, the old cookie is removed before the new one is added,
                // even when the values differ.
                for (Iterator<Cookie> it = mCookieStore.iterator(); it.hasNext(); ) {
                    Cookie stored = it.next();
                    if (stored.name().equals(cookie.name())
                            && stored.domain().equals(cookie.domain())
                            && stored.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                mCookieStore.add(cookie);
            }
        }
    }

    @Override
    public void injectCookies(List<Cookie> cookies) {
        synchronized (mCookieStore) {
            // Cookies here skip the name, domain and path replacement above; the set drops only a
            // cookie equal to one already held.
            mCookieStore.addAll(cookies);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> matchedCookies = new ArrayList<>();

        // Remove expired cookies
        synchronized (mCookieStore) {

            for (Iterator<Cookie> it = mCookieStore.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();

                // The comparison is strict, so a cookie whose expiresAt equals the current time is
                // kept and can still match. The clock is read again for each cookie.
                if (cookie.expiresAt() < getCurrentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(httpUrl)) {
                    matchedCookies.add(cookie);
                }
            }
        }

        return matchedCookies;
    }

    /**
     * Get current time.
     *
     * @return Time in milliseconds.
     */
    long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
