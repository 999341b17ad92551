/*
 * Describes an app launch through a universal link. Equality and hashCode depend only on the
 * wrapped Uri, and toParameterMap passes that Uri with the caller's custom dimensions to
 * LaunchParameters.build.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class UniversalLinkSource implements AppLaunchSource {
    public final Uri uri;

    public UniversalLinkSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Map toParameterMap(List thirdPartyCustomDimensions) {
        return LaunchParameters.build(thirdPartyCustomDimensions, this.uri);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Any non-UniversalLinkSource, including null, is unequal; two different instances are
            // equal when their Uris are equal.
            return (other instanceof UniversalLinkSource) && this.uri.equals(((UniversalLinkSource) other).uri);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "AppLaunchSourceUniversalLink(uri=" + this.uri + ")";
    }
}
