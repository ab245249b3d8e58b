package com.telbenex.batterytool3.fragment;

import android.bluetooth.BluetoothGattCharacteristic;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

/** Talks to the tester for a screen: opens its notifications and writes commands to it. */
public class SendDataUtils {

    /**
     * Opens (open true) or closes the notifications of the tester; the screen then gets every frame
     * the tester sends, until another screen opens them.
     */
    public static void isOpenNotify(BluetoothGattCharacteristic characteristic, BleDevice device, String serviceUuid,
                                    String notifyUuid, boolean open, final WriteandNotifyCallBack callBack) {
        if (!open) {
            BleManager.getInstance().stopNotify(device, serviceUuid, notifyUuid);
            return;
        }
        BleManager.getInstance().notify(device, serviceUuid, notifyUuid, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                callBack.notifySuccess();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                callBack.notifyFailure();
            }

            @Override
            public void onCharacteristicChanged(byte[] data, BluetoothGattCharacteristic characteristic) {
                callBack.onCharacteristicChanged(data, characteristic);
            }
        });
    }

    /** Writes the command with its data (hex) to the tester, framed by HexUtil.sendWriteData. */
    public static void writeSendDataNew(BleDevice device, String serviceUuid, String writeUuid, String command,
                                        String data, final WriteandNotifyCallBack callBack) {
        BleManager.getInstance().write(device, serviceUuid, writeUuid, HexUtil.sendWriteData(command, data),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        callBack.writeSuccess(current, total, justWrite);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        callBack.writeFail();
                    }
                });
    }
}
