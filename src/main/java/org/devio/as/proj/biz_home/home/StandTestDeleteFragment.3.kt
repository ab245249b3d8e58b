package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.hjq.permissions.XXPermissions
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.CommonMaterialDialog
import com.telbenex.batterytool3.view.IOSLoad
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.ArrayList
import java.util.Timer
import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    /**
     * These flags and the timer live in the companion object, so all instances share them and they
     * outlive any single fragment.
     */
    companion object {
        private var chaXunFlag = false
        private var clickTest = false
        private var flag = false
        private var flag2 = false
        private var isNotifyBleChange = false
        private var isshow = false
        private var timer: MyCounter? = null
    }

    var count = 0
    private var deviceParams: BleConnetDeviceParams? = null
    private var dialog: ChargeDialog? = null
    var dialog2: CommonMaterialDialog? = null
    var isPermissionRequesting = false
    var isPermissionRequesting2 = false
    private var nar_title: String? = null
    private var timer4: Timer? = null
    private var batteryid = 0

    /**
     * 检查所有权限
     */
    internal fun checkPermissions() {
        // While a prompt is showing the whole check is skipped, so only one dialog is on screen at
        // a time.
        if (dialog2 != null && dialog2!!.isShowing) {

        } else {
            //蓝牙未开启
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                timer?.cancel()
                val enableBtIntent = Intent()
                enableBtIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                try {
                    activity!!.startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The location step is skipped here. It resumes from onActivityResult under
                // REQUEST_CODE_BLE once Bluetooth reports enabled.
                return
            } else {
                //安卓6.0以上让打开gps定位
                openGpsPermissions()
            }
        }
    }

    /**
     * 动态获取定位等权限
     */
    private fun openGpsPermissions() {
        if (dialog2 != null && dialog2!!.isShowing) {

        } else {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,//获取精确地位
                Manifest.permission.ACCESS_COARSE_LOCATION//获取粗略地位
            )
            val unGrantedPermissions = ArrayList<String>()
            // The range 0..1 is tied to the two-entry array above, so adding a permission means
            // widening it.
            for (index in 0..1) {
                val permission = permissions[index]
                if (ContextCompat.checkSelfPermission(activity!!, permission) == PackageManager.PERMISSION_GRANTED) {
                    // Only ACCESS_FINE_LOCATION has a branch in onPermissionGranted. A granted
                    // coarse permission has no effect.
                    onPermissionGranted(permission)
                } else {
                    unGrantedPermissions.add(permission)
                }
            }
            if (unGrantedPermissions.isNotEmpty()) {
                // Once the user has accepted the location request, this method shows no further
                // location prompt.
                if (isPermissionRequesting2) {
                    return
                }
                dialog2 = CommonMaterialDialog(activity)
                dialog2!!.setTitle(getString(R.string.charge_title)).setMessage(getString(R.string.ble_is_noopen_tishi)).setSingle(true).setOnClickBottomListener(object : CommonMaterialDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        isPermissionRequesting2 = true
                        XXPermissions.with(activity).permission(permissions).request(GpsPermissionCallback(this@StandTestDeleteFragment))

                        dialog2!!.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog2!!.dismiss()
                    }
                }).show()
            }
            // flag is set in onStop, so after the fragment has stopped the Bluetooth scan prompt
            // is never reached from here.
            if (flag) {
                return
            }
            if (isPermissionRequesting2) {
                return
            }
            // Both prompts share dialog2, so the scan prompt waits while the location dialog is
            // up.
            if (dialog2 != null && dialog2!!.isShowing) {
                return
            }

            openBle_Scan()//查询蓝牙扫描权限
        }
    }

    /**
     * 开启蓝牙扫描权限
     */
    private fun openBle_Scan() {

        if (isPermissionRequesting) {
            return
        }
        val strArrPermissions: Array<String>
        // From API 31 the Bluetooth scan, advertise and connect permissions are requested at
        // runtime. Older releases use BLUETOOTH and BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= 31) {
            strArrPermissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            strArrPermissions = arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        // No prompt appears if another dialog is showing or every permission is already granted.
        if ((dialog2 != null && dialog2!!.isShowing) || XXPermissions.isGranted(context, strArrPermissions)) {
            return
        }
        dialog2 = CommonMaterialDialog(context)
        dialog2!!.setTitle(getString(R.string.charge_title)).setMessage(getString(R.string.ble_is_noopen_tishi2)).setSingle(true).setOnClickBottomListener(object : CommonMaterialDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                isPermissionRequesting = true
                XXPermissions.with(activity).permission(strArrPermissions).request(BlePermissionCallback(this@StandTestDeleteFragment))
                dialog2!!.dismiss()
            }

            override fun onNegtiveClick() {
                dialog2!!.dismiss()
            }
        }).show()
    }

    /**
     * 某个权限申请成功
     *
     * @param permission
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                // From API 23 the location switch must also be on. Otherwise a prompt offers to
                // open the location settings screen.
                if (Build.VERSION.SDK_INT >= 23 && !checkGPSIsOpen()) {
                    //未打开位置开关，可能导致定位失败或定位不准，提示用户或做相应处理
                    AlertDialog.Builder(activity).setTitle(R.string.notifyTitle)

                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel) { dialog, which ->

                        }
                        .setPositiveButton(R.string.setting) { dialog, which ->

                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)

                        }

                        .setCancelable(false)
                        .show()
                } else {
                    //设备已经开启位置开关
                    timer?.cancel()
                    // Cancelling before starting restarts the counter from its full length instead
                    // of resuming it.
                    timer?.start()
                }
            }
        }
    }

    fun checkGPSIsOpen(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE)
                as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ScanActivity.REQUEST_CODE_OPEN_GPS -> {
                if (checkGPSIsOpen()) {
                    timer?.cancel()
                    timer?.start()
                }
            }
            ScanActivity.REQUEST_CODE_BLE -> {
                if (BleManager.getInstance().isBlueEnable) {
                    openGpsPermissions()
                } else {
                    // Bluetooth is still off, so the loading dialog is closed. An
                    // IllegalArgumentException from closing it is ignored.
                    try {
                        IOSLoad.cancelDialog()
                    } catch (ex: IllegalArgumentException) {
                    }
                }
                timer?.cancel()
                timer?.start()
            }
            ScanActivity.REQUEST_CODE_SCAN -> {
                Log.i("data", "resultCode=" + resultCode)
                // A resultCode of 0 stores isopenble as true, and any other code stores false.
                if (resultCode == 0) {
                    DataStoreUtils.putSyncData("isopenble", true)
                } else {
                    DataStoreUtils.putSyncData("isopenble", false)
                }
            }
        }

        // 重新开始倒计时
        if (resultCode == 0) {
            IOSLoad.cancelDialog()
            timer?.cancel()
            timer = MyCounter(5000, 1000).also { it.start() }
        } else {
            timer?.cancel()
            timer = MyCounter(5000, 1000).also { it.start() }
        }
    }

    private var isshowfrage = false


    /**
     * fragment切换前后台时调用，切换到后台是参数传true；和resume不同的是回到前台不触发
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        clickTest = false
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            isshowfrage = false

            // When hidden, count is set to 7. When shown, it goes back to 0 unless timer4 exists,
            // in which case timer4 is cancelled and count stays 7.
            count = 7
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            isshowfrage = true
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
        }
    }

    /**
     * fragment切换前后台时调用，切换到前台是触发；和onHiddenChanged不同的是切换到后台不触发
     */
    override fun onResume() {

        //更新标题
        var title = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
        // A title with "/" is read as code/standard/value, and a non-JIS title needs all three
        // parts. For example, "1/EN/600" becomes the gel label followed by "/EN/600".
        if (title.toString().contains("/")) {
            val dianChiTypeMap = HashMap<String, String>()
            dianChiTypeMap["5"] = getString(R.string.quick_dianchiselect_motuoche)
            dianChiTypeMap["0"] = getString(R.string.quick_dianchiselect_putong)
            dianChiTypeMap["3"] = getString(R.string.quick_dianchiselect_agmpb)
            dianChiTypeMap["2"] = getString(R.string.quick_dianchiselect_agmjl)
            dianChiTypeMap["1"] = getString(R.string.quick_dianchiselect_gel)
            dianChiTypeMap["4"] = getString(R.string.quick_liselect)
            dianChiTypeMap["6"] = getString(R.string.efb_str)
            val strArr = title.toString().split("/")
            // A code missing from the map leaves nar_title null, and the += below then starts the
            // title with the text "null".
            nar_title = dianChiTypeMap[strArr[0]]
            if ("JIS" == strArr[1]) {
                val getstring = getStrings(strArr)
                nar_title += ("/" + strArr[1] + "/" + getstring)
            } else {
                nar_title += ("/" + strArr[1] + "/" + strArr[2])
            }
        } else {
            nar_title = title.toString()
        }
        binding.navBarStand.setTitle(nar_title!! + "  ")
        binding.navBarStand.getTitle().setTextColor(resources.getColor(R.color.holo_blue))
        binding.navBarStand.getTitle().setPadding(30, 15, 30, 15)
        binding.navBarStand.getTitle().setBackground(resources.getDrawable(R.drawable.textview_border))
        val Drawable: Drawable = resources.getDrawable(R.drawable.ic_iv_rightselect)
        // 这一步必须要做,否则不会显示
        Drawable.setBounds(0, 0, Drawable.getMinimumWidth(), Drawable.getMinimumHeight())
        // 设置到右边
        binding.navBarStand.getTitle().setCompoundDrawables(null, null, Drawable, null)


        //切换前后台时如果规则id改变，需重新查询标准
        var oringinId = DataStoreUtils.getSyncData("select_batteryid", -1 as Int)

        // batteryid starts at 0 and the stored default is -1, so the first resume always runs
        // initshouyeData. After that it runs only when the stored id changes.
        if (oringinId != batteryid) {
            batteryid = oringinId as Int
            initshouyeData()
        }

        // isshow is set only while the fragment is visible, so a hidden fragment does not reopen
        // notification on resume.
        if (isshow) {
            openBleNotify(true)
        }

        super.onResume()
    }

    /**
     * fragment销毁前停止生命周期
     */
    override fun onStop() {
        // These flags stop later permission checks from going on to the Bluetooth scan prompt.
        flag = true
        flag2 = true
        IOSLoad.cancelDialog()

        super.onStop()
    }

    fun openBleNotify(isOpen: Boolean) {
        Log.i("data", "isNotifyBleChange=" + isNotifyBleChange)
        // Notification is toggled only when a device is connected and isNotifyBleChange is false.
        // This fragment receives the write and notify callbacks.
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), isOpen, this)
        }
    }
}
