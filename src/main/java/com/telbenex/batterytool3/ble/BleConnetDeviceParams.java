package com.telbenex.batterytool3.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import java.io.Serializable;

/**
 * The connected tester: its device and the uuids of the service, the notify and the write
 * characteristic. It travels as a Serializable extra; the device and the characteristic do not, so
 * after a copy the device is found again by its address among the connected ones.
 */
public class BleConnetDeviceParams implements Serializable {
    private transient BleDevice mDevice;
    private transient BluetoothGattCharacteristic mCharacteristic;
    private final String mMac;
    private final String mDeviceName;
    private final String mServiceUuid;
    private final String mNotifyUUID;
    private final String mWriteUUID;
    /** Milliseconds to leave between two writes. */
    private final int mIntervalWrite = 100;

    public BleConnetDeviceParams(BleDevice device, BluetoothGattCharacteristic characteristic,
                                 String serviceUuid, String notifyUuid, String writeUuid) {
        this(device, serviceUuid, notifyUuid, writeUuid);
        mCharacteristic = characteristic;
    }

    public BleConnetDeviceParams(BleDevice device, String serviceUuid, String notifyUuid, String writeUuid) {
        mDevice = device;
        mMac = device.getMac();
        mDeviceName = device.getName() == null ? "" : device.getName();
        mServiceUuid = serviceUuid;
        mNotifyUUID = notifyUuid;
        mWriteUUID = writeUuid;
    }

    public BleDevice getmDevice() {
        if (mDevice == null) {
            for (BleDevice d : BleManager.getInstance().getAllConnectedDevice()) {
                if (d.getMac().equals(mMac)) mDevice = d;
            }
        }
        return mDevice;
    }

    public BluetoothGattCharacteristic getmCharacteristic() {
        return mCharacteristic;
    }

    public String getmDeviceName() {
        return mDeviceName;
    }

    public String getmServiceUuid() {
        return mServiceUuid;
    }

    public String getmNotifyUUID() {
        return mNotifyUUID;
    }

    public String getmWriteUUID() {
        return mWriteUUID;
    }

    public int getmIntervalWrite() {
        return mIntervalWrite;
    }
}
