/*
 * Stores whether every requested permission was granted in the "isopenble" setting and clears the
 * fragment's isPermissionRequesting2 flag. On permanent denial, it opens the permission settings
 * page. Unlike the scan callback, denial starts no timer.
 */
package org.devio.`as`.proj.biz_home.home

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import org.devio.hi.library.util.DataStoreUtils

class OpenGpsPermissionCallback(private val fragment: StandTestDeleteFragment) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        fragment.isPermissionRequesting2 = false
        // Granting only some of the permissions stores false.
        if (all){
            DataStoreUtils.putSyncData("isopenble",true)

        }else{
            DataStoreUtils.putSyncData("isopenble",false)
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        //拒绝
        DataStoreUtils.putSyncData("isopenble",false)
        fragment.isPermissionRequesting2 = false
        if (never){
            XXPermissions.startPermissionActivity(fragment.context,permissions)
            if (fragment.dialog2 != null && fragment.dialog2!!.isShowing()){
            }

        }


    }
}
