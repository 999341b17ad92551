package org.chromium.net;

import java.util.Comparator;

import unnamed.ProviderEntry;

// Orders such that the fallback provider goes last, and otherwise the providers are ordered by descending provider version.
public final class a implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ProviderEntry first = (ProviderEntry) obj;
        ProviderEntry second = (ProviderEntry) obj2;
        // Checked before any version comparison, so the fallback provider sorts last whatever its
        // version.
        if ("Fallback-Cronet-Provider".equals(first.provider.getName())) {
            return 1;
        }
        if ("Fallback-Cronet-Provider".equals(second.provider.getName())) {
            return -1;
        }

        // Negated so that higher versions sort first.
        return -CronetEngine.Builder.compareVersions(first.provider.getVersion(), second.provider.getVersion());
    }
}
