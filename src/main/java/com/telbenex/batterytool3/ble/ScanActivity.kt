/*
 * Runs the scan screen: pressing scan checks Bluetooth and permissions, builds a scan rule from
 * the settings fields, and appends each device found to devices, which DeviceAdapter draws.
 * Tapping a row's connect button stops any scan and connects; on success it picks the fff0 service
 * with a notify and a write-without-response characteristic and publishes the result. publish
 * stores the connected flag and posts the params and the state on the bus keys bleconnetseivce,
 * connectnotify and showtoast. Lost connections also reach every ObserverManager observer, and
 * this screen, being one, redraws its rows.
 */
package com.telbenex.batterytool3.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.ble.common.ObserverManager
import com.telbenex.batterytool3.databinding.ActivityScanBinding
import com.telbenex.batterytool3.databinding.AdapterDeviceBinding
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import java.util.UUID

/**
 * The scan screen: it lists the testers a scan finds (by default those whose address starts with
 * [BLE_NAME]; the settings take names, an address and service uuids), connects the one chosen and
 * publishes it on the bus as the connect loop of the standard test does.
 */
@Route(path = "/telbenex/scanble")
class ScanActivity : AppCompatActivity(), ObserverManager.Observer {
    private lateinit var binding: ActivityScanBinding
    private val devices = ArrayList<BleDevice>()
    private val adapter = DeviceAdapter()
    /**
     * scanning is true from a successful scan start until onScanFinished, and decides whether the
     * button cancels or starts a scan.
     */
    private var scanning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setTitle(getString(R.string.scan_title))
        binding.navBar.addLeftImageView(resources.getDrawable(R.drawable.ic_close), R.id.id_nav_left_back_view)
            .setOnClickListener { finish() }
        // The address field starts with BLE_NAME; startScan reads its current text each time, so
        // an edit applies to the next scan.
        binding.etMac.setText(BLE_NAME)
        binding.txtSetting.setOnClickListener {
            binding.layoutSetting.visibility =
                if (binding.layoutSetting.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.btnScan.setOnClickListener {
            if (scanning) BleManager.getInstance().cancelScan() else checkAndScan()
        }
        binding.listDevice.adapter = adapter
        // Devices already connected are listed at once so they can be disconnected without
        // scanning.
        devices.addAll(BleManager.getInstance().allConnectedDevice)
        showList()
        // Registered here and removed in onDestroy, so the shared ObserverManager list does not
        // keep calling a finished screen.
        ObserverManager.getInstance().addObserver(this)
    }

    override fun onDestroy() {
        ObserverManager.getInstance().deleteObserver(this)
        if (scanning) BleManager.getInstance().cancelScan()
        super.onDestroy()
    }

    /**
     * Only redraws: getView asks BleManager whether each row's device is connected, so the lost
     * device flips back to its connect button.
     */
    override fun disConnected(bleDevice: BleDevice) = adapter.notifyDataSetChanged()

    /**
     * Each gate that fails returns and resumes through a callback: Bluetooth off goes through
     * onActivityResult, missing permissions through onRequestPermissionsResult, and both lead back
     * here or to startScan.
     */
    private fun checkAndScan() {
        if (!BleManager.getInstance().isBlueEnable) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_BLE)
            return
        }
        // From Android 12 scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
        // earlier versions need fine location instead.
        val needed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val missing = needed.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            requestPermissions(missing.toTypedArray(), REQUEST_CODE_PERMISSION_LOCATION)
            return
        }
        startScan()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any permission is refused nothing starts; the user has to press scan again to be
        // asked once more.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startScan()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Declining the enable prompt leaves Bluetooth off, so no scan follows.
        if (requestCode == REQUEST_CODE_BLE && BleManager.getInstance().isBlueEnable) checkAndScan()
    }

    private fun startScan() {
        // Splits a field on commas and drops blanks: " A, B ,," gives ["A", "B"], and an empty
        // field gives an empty list.
        fun list(view: android.widget.EditText) = view.text.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        BleManager.getInstance().initScanRule(
            BleScanRuleConfig.Builder()
                .setDeviceName(true, *list(binding.etName).toTypedArray())
                .setDeviceMac(binding.etMac.text.toString().trim())
                .setServiceUuids(list(binding.etUuid).mapNotNull { runCatching { UUID.fromString(it) }.getOrNull() }.toTypedArray())
                .setAutoConnect(binding.swAuto.isChecked)
                .setScanTimeOut(10000)
                .build()
        )
        // Results of the previous scan are dropped but connected devices stay, so they remain
        // reachable for disconnect.
        devices.retainAll { BleManager.getInstance().isConnected(it) }
        showList()
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                // A failed start leaves scanning false and the button text unchanged.
                scanning = success
                showProgress(success)
                if (success) binding.btnScan.text = getString(R.string.scan_stop)
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Each found device is appended in the order reported and the list is redrawn at
                // once.
                devices.add(bleDevice)
                showList()
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                scanning = false
                showProgress(false)
                binding.btnScan.text = getString(R.string.scan_start)
            }
        })
    }

    private fun connect(device: BleDevice) {
        if (scanning) BleManager.getInstance().cancelScan()
        BleManager.getInstance().connect(device, object : BleGattCallback() {
            override fun onStartConnect() = showProgress(true)

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                showProgress(false)
                // A failure posts state "4" with no params, so the params on bleconnetseivce keep
                // their last value.
                publish(null, "4")
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                showProgress(false)
                // The tester's service has "fff0" in its uuid, with a notify and a write characteristic.
                val service = gatt.services.firstOrNull { it.uuid.toString().lowercase().contains("fff0") }
                val chars = service?.characteristics.orEmpty()
                // Both are picked by property bit; when one is missing its uuid template gives the
                // text "null", so the params then carry "null" as that uuid.
                val notify = chars.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0 }
                val write = chars.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0 }
                DataStoreUtils.putSyncData("devicename2", bleDevice.name ?: "")
                // If no fff0 service exists, state "1" is still published but with null params, so
                // listeners are told connected with nothing to talk to.
                publish(
                    if (service == null) null
                    else BleConnetDeviceParams(bleDevice, notify, "${service.uuid}", "${notify?.uuid}", "${write?.uuid}"),
                    "1"
                )
            }

            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
                // Only disconnects the app did not request reach the observers; both kinds publish
                // state "2", which also posts null params.
                if (!isActiveDisConnected) ObserverManager.getInstance().notifyObserver(device)
                publish(null, "2")
            }
        })
    }

    /** state: "1" connected, "2" disconnected, "4" the connection failed. */
    private fun publish(params: BleConnetDeviceParams?, state: String) {
        // The stored connected flag is true for "1" only, so both a disconnect and a failure store
        // false.
        DataStoreUtils.putSyncData("connected", state == "1")
        if (state != "4") LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(params)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue(state)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue(state)
        adapter.notifyDataSetChanged()
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar1.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.imgLoading.visibility = binding.progressBar1.visibility
    }

    private fun showList() {
        binding.ivNodata.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private inner class DeviceAdapter : BaseAdapter() {
        override fun getCount() = devices.size
        override fun getItem(position: Int) = devices[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Rows are recycled through bind; the click listeners are set on every call, so a
            // reused row always acts on the device now at its position.
            val row = if (convertView == null) AdapterDeviceBinding.inflate(layoutInflater, parent, false)
            else AdapterDeviceBinding.bind(convertView)
            val device = devices[position]
            val connected = BleManager.getInstance().isConnected(device)
            row.txtName.text = device.name ?: ""
            row.txtMac.text = device.mac
            row.txtRssi.text = "${device.rssi} dBm"
            row.layoutIdle.visibility = if (connected) View.GONE else View.VISIBLE
            row.layoutConnected.visibility = if (connected) View.VISIBLE else View.GONE
            row.btnConnect.setOnClickListener { connect(device) }
            row.btnDisconnect.setOnClickListener { BleManager.getInstance().disconnect(device) }
            return row.root
        }
    }

    companion object {
        const val REQUEST_CODE_BLE = 1
        const val REQUEST_CODE_PERMISSION_LOCATION = 2
        const val REQUEST_CODE_OPEN_GPS = 3
        const val REQUEST_CODE_SCAN = 4

        /** The start of the testers' addresses: the scan screen lists these, the connect loop looks for them. */
        const val BLE_NAME = "B1:00"
    }
}
