/*
 * Tests the Bluetooth layer against a StandInTester. connectThroughScanScreen drives ScanActivity
 * as a user does and returns the connection parameters that the screen posts on the app-wide bus.
 * The second test then turns on notifications and writes one command with SendDataUtils. It checks
 * that the tester got the frame HexUtil builds, and that the reply gathered from the notification
 * callback has the expected fields and checksum. The @After step disconnects, so BleManager starts
 * empty for the next test.
 */
package com.telbenex.batterytool3.ble

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.standin.StandInTester
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleLayerTest {
    /**
     * Installed when the test instance is made, before any scan.
     */
    private val tester = StandInTester().install()
    /**
     * Hex text of each notification in arrival order; a reply may come in several pieces.
     */
    private val chunks = mutableListOf<String>()
    private var notifying = false
    private val screen = object : WriteandNotifyCallBack {
        override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {}
        override fun writeFail() {}
        // Set once notifications are on; the test checks it before writing.
        override fun notifySuccess() { notifying = true }
        override fun notifyFailure() {}
        override fun onCharacteristicChanged(data: ByteArray, characteristic: BluetoothGattCharacteristic) {
            chunks += HexUtil.formatHexString(data)
        }
    }

    @After
    fun disconnect() = BleManager.getInstance().disconnectAllDevice()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Through the scan screen: scan, connect the tester listed, and take what it posts on the bus. */
    private fun connectThroughScanScreen(): BleConnetDeviceParams? {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btn_scan)!!.performClick()
        idle()
        val list = activity.findViewById<ListView>(R.id.list_device)!!
        // Without a layout pass the list has no row views; this creates them.
        shadowOf(list).populateItems()
        val row = list.getChildAt(0)
        // The first row must be the tester, identified by the name it advertises.
        assertEquals(tester.name, row.findViewById<TextView>(R.id.txt_name)!!.text.toString())
        row.findViewById<Button>(R.id.btn_connect)!!.performClick()
        idle()
        // Read straight from the bus; null when the connect posted nothing, which is why callers
        // use !!.
        return LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).value
    }

    @Test
    fun theScanScreenFindsTheTesterConnectsItAndPostsItsParameters() {
        val params = connectThroughScanScreen()!!
        assertEquals(tester.mac, params.getmDevice().mac)
        assertTrue(params.getmServiceUuid().contains("fff0"))
        assertTrue(BleManager.getInstance().isConnected(params.getmDevice()))
    }

    @Test
    fun aCommandReachesTheTesterAsItsFrameAndTheAnswerComesBack() {
        val params = connectThroughScanScreen()!!
        // Notifications go on first, so the reply to the write is caught.
        SendDataUtils.isOpenNotify(params.getmCharacteristic(), params.getmDevice(), params.getmServiceUuid(), params.getmNotifyUUID(), true, screen)
        idle()
        assertTrue(notifying)
        // The value the tester will answer with.
        tester.cca = 700
        SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0603", "", screen)
        idle()
        // The tester must have received exactly the frame HexUtil builds for command 0603 with no
        // data.
        assertEquals(HexUtil.formatHexString(HexUtil.sendWriteData("0603", "")), tester.received.last())
        // All pieces are joined into one hex string, so the offsets below count two characters per
        // byte.
        val reply = chunks.joinToString("")
        // Characters 8 to 12 are bytes 4 and 5.
        assertEquals("4603", reply.substring(8, 12))
        assertEquals("bc02", reply.substring(16, 20))
        // The checksum over the first 16 bytes sits in bytes 16 and 17.
        assertEquals(HexUtil.getCrcString(reply.substring(0, 32)), reply.substring(32, 36))
    }
}
