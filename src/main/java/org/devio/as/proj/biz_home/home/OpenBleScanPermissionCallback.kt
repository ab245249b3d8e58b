/*
 * Records a permission result in the "isopenble" setting and always clears the fragment's
 * isPermissionRequesting flag. Denial also replaces the shared timer with a new MyCounter(2000,
 * 100) and starts it. When denial is permanent, it opens the permission settings page.
 */
package org.devio.`as`.proj.biz_home.home

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import org.devio.hi.library.util.DataStoreUtils

class OpenBleScanPermissionCallback(private val fragment: StandTestDeleteFragment) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.isPermissionRequesting = false
        // A partial grant, where all is false, is stored as false.
        if (all){
            DataStoreUtils.putSyncData("isopenble",true)

        }else{
            DataStoreUtils.putSyncData("isopenble",false)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        fragment.isPermissionRequesting = false
        DataStoreUtils.putSyncData("isopenble",false)
        // The previous timer is overwritten and not cancelled here.
        StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(2000, 100)
        StandTestDeleteFragment.timer!!.start()


        if (never){
            XXPermissions.startPermissionActivity(fragment.context,permissions)
        }

    }
}
