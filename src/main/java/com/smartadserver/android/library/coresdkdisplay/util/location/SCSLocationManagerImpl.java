package com.smartadserver.android.library.coresdkdisplay.util.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smartadserver.android.library.coresdkdisplay.util.identity.SCSIdentityInterface;

/**
 * Resolves the location from a data source, gated by the identity's permission.
 */
public class SCSLocationManagerImpl implements SCSLocationManager {

    @NonNull
    public final SCSLocationManagerDataSource dataSource;
    @NonNull
    public final SCSIdentityInterface identity;

    /* constructors */

    public SCSLocationManagerImpl(
            @NonNull SCSLocationManagerDataSource dataSource,
            @NonNull SCSIdentityInterface identity) {
        this.dataSource = dataSource;
        this.identity = identity;
    }

    /**
     * Returns the current location
     * @return the primary location of the data source, or its fallback location if there is none,
     * or null if the identity does not allow location use.
     */
    @Nullable
    public final Location getLocation() {
        Location location = null;

        // Neither data source is read unless the identity allows location use; otherwise the
        // result is always null.
        if (identity.canUseLocation()) {
            location = dataSource.getPrimaryLocation();
            // The fallback is used only when no primary location exists, and it may itself be
            // null.
            if (location == null) {
                location = dataSource.getFallbackLocation();
            }
        }

        return location;
    }
}
