/*
 * A contract a screen implements to hear whether each write and the notification setup succeeded,
 * and to receive each notification frame as raw bytes together with its GATT characteristic.
 */
package com.telbenex.batterytool3.fragment;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * What a screen hears back from the tester device: the outcome of each write and of opening the
 * notifications, and every notification frame the device sends.
 */
public interface WriteandNotifyCallBack {

    void writeSuccess(int current, int total, byte[] justWrite);

    void writeFail();

    void notifySuccess();

    void notifyFailure();

    void onCharacteristicChanged(byte[] data, BluetoothGattCharacteristic characteristic);
}
