/*
 * Tells whether an audio output device of a Bluetooth type is currently present, checking against
 * a type set that grows with the device's SDK level.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public abstract class AudioDeviceUtils {
    // Bluetooth A2DP and SCO, BLE headset and speaker from API 31, BLE broadcast from API 33
    private static final ImmutableItemSet bluetoothDeviceTypes() {
        // Example: below SDK 31 the set holds 8 and 7; on 31 and 32 it also holds 26 and 27; from
        // 33 it also holds 30.
        ImmutableItemSetBuilder builder = new ImmutableItemSetBuilder(4);
        builder.addAll(new Integer[]{8, 7});
        int sdkInt = BuildInfo.SDK_INT;
        if (sdkInt >= 31) {
            builder.addAll(new Integer[]{26, 27});
        }
        if (sdkInt >= 33) {
            builder.add(30);
        }
        return builder.build();
    }

    public static final boolean isBluetoothAudioConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // 2 = output devices
        AudioDeviceInfo[] devices = audioManager.getDevices(2);
        // The set is rebuilt on every call.
        ImmutableItems bluetoothDeviceTypes = bluetoothDeviceTypes();
        // Returns true at the first match; an empty device array gives false.
        for (int i = 0; i < devices.length; i++) {
            if (bluetoothDeviceTypes.contains(Integer.valueOf(devices[i].getType()))) {
                return true;
            }
        }
        return false;
    }
}
