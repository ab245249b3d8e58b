// Replaces FastBle's com.clj.fastble.callback.BleScanAndConnectCallback (not served): a scan that
// connects the first device the scan rule accepts.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** The device about to be connected, or null when none was found before the scan timed out. */
    public abstract void onScanFinished(BleDevice scanResult);
}
