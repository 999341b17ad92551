/*
 * Stand-in for the capping backend (part of the stand-in server, see StandInServer), the service that
 * com.torralio.capping calls: one subscriber account reads on one device at a time. "hello" makes the device the
 * account's reading device, "ping" tells whether it still is, "stay_tuned" tells a waiting device whether the account
 * is free again, "bye" frees it. Each answers {"success": boolean}; a reading device that stops pinging for
 * RELEASE_AFTER_MS loses its place.
 */
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class Capping {
    static final long RELEASE_AFTER_MS = 60_000;

    private static final class Holder {
        final String deviceId;
        long lastSeen;

        Holder(String deviceId, long lastSeen) {
            this.deviceId = deviceId;
            this.lastSeen = lastSeen;
        }
    }

    private final Map<String, Holder> readers = new HashMap<>();

    private Holder current(String account, long now) {
        Holder holder = readers.get(account);
        if (holder != null && now - holder.lastSeen > RELEASE_AFTER_MS) {
            readers.remove(account);
            return null;
        }
        return holder;
    }

    synchronized boolean hello(String account, String deviceId, long now) {
        readers.put(account, new Holder(deviceId, now));
        return true;
    }

    synchronized boolean ping(String account, String deviceId, long now) {
        Holder holder = current(account, now);
        if (holder != null && holder.deviceId.equals(deviceId)) {
            holder.lastSeen = now;
            return true;
        }
        return false;
    }

    synchronized boolean stayTuned(String account, String deviceId, long now) {
        Holder holder = current(account, now);
        return holder == null || holder.deviceId.equals(deviceId);
    }

    synchronized boolean bye(String account, String deviceId, long now) {
        Holder holder = current(account, now);
        if (holder != null && holder.deviceId.equals(deviceId)) {
            readers.remove(account);
            return true;
        }
        return false;
    }
}
