package com.telbenex.batterytool3.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.standin.StandInTester
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleLayerTest {
    private val tester = StandInTester().install()
    private val chunks = mutableListOf<String>()
    private var notifying = false
    private val screen = object : WriteandNotifyCallBack {
        override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {}
        override fun writeFail() {}
        override fun notifySuccess() { notifying = true }
        override fun notifyFailure() {}
        override fun onCharacteristicChanged(data: ByteArray, characteristic: BluetoothGattCharacteristic) {
            chunks += HexUtil.formatHexString(data)
        }
    }

    @After
    fun disconnect() = BleManager.getInstance().disconnectAllDevice()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aCommandReachesTheTesterAsItsFrameAndTheAnswerComesBack() {
        var device: BleDevice? = null
        BleManager.getInstance().init(RuntimeEnvironment.getApplication())
        BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
            override fun onScanStarted(success: Boolean) {}
            override fun onScanning(bleDevice: BleDevice) {}
            override fun onScanFinished(scanResult: BleDevice?) {}
            override fun onStartConnect() {}
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {}
            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) { device = bleDevice }
            override fun onDisConnected(active: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {}
        })
        idle()
        val svc = "0000fff0-0000-1000-8000-00805f9b34fb"
        SendDataUtils.isOpenNotify(null, device, svc, "0000fff1-0000-1000-8000-00805f9b34fb", true, screen)
        idle()
        assertTrue(notifying)
        tester.cca = 700
        SendDataUtils.writeSendDataNew(device, svc, "0000fff2-0000-1000-8000-00805f9b34fb", "0603", "", screen)
        idle()
        assertEquals(HexUtil.formatHexString(HexUtil.sendWriteData("0603", "")), tester.received.last())
        val reply = chunks.joinToString("")
        assertEquals("4603", reply.substring(8, 12))
        assertEquals("bc02", reply.substring(16, 20))
        assertEquals(HexUtil.getCrcString(reply.substring(0, 32)), reply.substring(32, 36))
    }
}
