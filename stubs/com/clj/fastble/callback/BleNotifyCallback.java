// Replaces FastBle's com.clj.fastble.callback.BleNotifyCallback (not served): notifications of a
// characteristic.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGattCharacteristic;
import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data, BluetoothGattCharacteristic characteristic);
}
