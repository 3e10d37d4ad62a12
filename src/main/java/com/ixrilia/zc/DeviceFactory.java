package com.ixrilia.zc;

import android.bluetooth.BluetoothAdapter;

/**
 * Hands out stream connectors for connector URIs.
 */
public final class DeviceFactory {
    /**
     * Returns a connector for uri, which is "bt:" and a Bluetooth address such as
     * "bt:00:11:22:33:44:55"; null for any other uri.
     */
    public static IStreamConnector getStreamConnector(String name, String uri) {
        // checkBluetoothAddress accepts only uppercase hex, so "bt:aa:bb:cc:dd:ee:ff" gives null.
        if (uri.startsWith(BluetoothStreamConnector.URI_PREFIX)
                && BluetoothAdapter.checkBluetoothAddress(uri.substring(BluetoothStreamConnector.URI_PREFIX.length()))) {
            return new BluetoothStreamConnector(name, uri);
        }
        return null;
    }

    public static boolean isBlackberry() {
        // Always false on this platform.
        return false;
    }
}
