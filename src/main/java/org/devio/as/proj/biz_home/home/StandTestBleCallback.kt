/*
 * Reacts to scan and connect events for the stand test. Each event writes connection state into
 * DataStoreUtils keys, resets the static StandTestDeleteFragment.timer counter, and posts codes on
 * LiveDataNoLifeCyleBus channels, so screens follow the link without holding this callback. On
 * showtoast it posts "1" on connect, "2" on disconnect, "3" when a scan ends with no result and
 * "4" on a failed connect. A successful connect searches the GATT services for serviceId, stores
 * the found UUIDs in the fragment's static fields and posts a BleConnetDeviceParams on
 * bleconnetseivce; a disconnect posts null there.
 */
package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.common.ObserverManager
import com.telbenex.batterytool3.view.IOSLoad
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestBleCallback : BleScanAndConnectCallback() {
    override fun onScanStarted(success: Boolean) {


    }

    override fun onScanning(bleDevice: BleDevice) {
    }


    /**
     * Only a null result is handled: lastAutoMac is reset and a short MyCounter(500, 100) replaces
     * the running one.
     */
    override fun onScanFinished(scanResult: BleDevice?) {
        if (scanResult == null) {
            DataStoreUtils.putSyncData("lastAutoMac", "B1:00")
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500,
                100)
            StandTestDeleteFragment.timer!!.start()
            IOSLoad.cancelDialog()
            LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("3")
        }
    }

    override fun onStartConnect() {
        // connnectflag stays false only from here until a success, failure or disconnect callback
        // sets it back to true.
        DataStoreUtils.putSyncData("connnectflag", false)
    }

    /**
     * A failed connect clears the manual flag and restarts the counter as MyCounter(5000, 1000).
     */
    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        DataStoreUtils.putSyncData("lastAutoMac", "B1:00")
        DataStoreUtils.putSyncData("shoudong", false)
        StandTestDeleteFragment.timer!!.cancel()
        StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(5000, 1000)
        StandTestDeleteFragment.timer!!.start()
        DataStoreUtils.putSyncData("connnectflag", true)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("4")
        DataStoreUtils.putSyncData("connected", false)
    }

    override fun onConnectSuccess(
        bleConnetDevice: BleDevice, gatt: BluetoothGatt, status: Int,
    ) {

        // The name is stored only when the device reports one; otherwise devicename2 keeps its
        // earlier value.
        if (bleConnetDevice.name != null) {
            DataStoreUtils.putSyncData("devicename2", bleConnetDevice.name)
        }
        Log.i("StandTestDeleteFragment", "onConnectSuccess")
        DataStoreUtils.putSyncData("connnectflag", true)
        DataStoreUtils.putSyncData("connected", true)
        DataStoreUtils.putSyncData("shoudong", false)
        // The running counter is cancelled, and a new one is created and cancelled without being
        // started, so no countdown runs while connected.
        StandTestDeleteFragment.timer?.cancel()
        StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(5000, 1000)
        StandTestDeleteFragment.timer!!.cancel()
        DataStoreUtils.putSyncData("hasconnect", true)
        // Every service whose lowercased UUID contains serviceId is handled, so serviceId must be
        // lowercase to match; with several matches, params are posted once per match and the
        // static UUIDs end with the last one.
        for (service in gatt.services) {
            val lowercase = service.uuid.toString().lowercase()
            if (lowercase.contains(StandTestDeleteFragment.serviceId)) {
                StandTestDeleteFragment.serviceUUID = service.uuid
                var targetchartic: BluetoothGattCharacteristic? = null
                for (chartic in service.characteristics) {
                    val properties = chartic.properties //如果有通知或者允许写入数据 则保存
                    // Within a service the last notify and the last write-without-response
                    // characteristic win; the static UUID fields are not reset, so a kind missing
                    // from this service keeps its earlier value.
                    if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        StandTestDeleteFragment.notifyUUID = chartic.uuid
                        targetchartic = chartic
                    }
                    if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                        StandTestDeleteFragment.writeUUID = chartic.uuid
                    }
                }
                // The characteristic is passed along only when a notify one was found; otherwise
                // the constructor without it is used.
                if (targetchartic != null) {
                    val bleConnetDeviceParams = BleConnetDeviceParams(
                        bleConnetDevice,
                        targetchartic,
                        "${StandTestDeleteFragment.serviceUUID}",
                        "${StandTestDeleteFragment.notifyUUID}",
                        "${StandTestDeleteFragment.writeUUID}"
                    )
                    LiveDataNoLifeCyleBus.get()
                        .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                } else {
                    val bleConnetDeviceParams = BleConnetDeviceParams(
                        bleConnetDevice,
                        "${StandTestDeleteFragment.serviceUUID}",
                        "${StandTestDeleteFragment.notifyUUID}",
                        "${StandTestDeleteFragment.writeUUID}"
                    )
                    LiveDataNoLifeCyleBus.get()
                        .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                }
            }
        }
        // Posted after the loop whether or not any service matched.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .postValue("1")
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("1")
    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt, status: Int,
    ) {
        DataStoreUtils.putSyncData("connected", false)
        IOSLoad.cancelDialog()
        // The old counter is replaced without being cancelled, and the new one is not started
        // here.
        StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(5000, 1000)
        DataStoreUtils.putSyncData("connnectflag", true)
        DataStoreUtils.putSyncData("shoudong", false)
        // Observers are notified only when the link dropped without an active disconnect.
        if (!isActiveDisConnected) {
            ObserverManager.getInstance().notifyObserver(bleDevice)
        }
        // Posting null clears the last params on bleconnetseivce.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .postValue(null)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .postValue("2")
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java).postValue("2")

    }
}
