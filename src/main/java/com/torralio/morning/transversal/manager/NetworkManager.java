package com.torralio.morning.transversal.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkManager manage network request (check connectivity and other network tools).
 */
public class NetworkManager {

    /**
     * The connectivity manager to check the device connectivity (Wifi / Data).
     */
    private final ConnectivityManager mConnectivityManager;

    /**
     * NetworkManager constructor.
     *
     * @param context the android application context.
     */
    public NetworkManager(final Context context) {
        // The connectivity service is looked up once at construction and reused for every check.
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Indicate if the network connection is available or not.
     *
     * @return true if the network connection is available (Wifi / Data), else false.
     */
    public boolean isNetworkConnectionAvailable() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // Only CONNECTED counts. No active network, or one still CONNECTING, reports false.
        return networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED);
    }
}
