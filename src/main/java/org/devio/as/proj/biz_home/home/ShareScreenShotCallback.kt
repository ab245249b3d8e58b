/*
 * Compresses a finished screenshot to PNG and opens the share route. It passes the image bytes, a
 * title built from the type plus the bean's stand and value, and the bean itself.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Bitmap
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.telbenex.batterytool3.bean.QuickTestBean
import java.io.ByteArrayOutputStream

internal class ShareScreenShotCallback constructor(
    private val type: String?, private val bean: QuickTestBean?
) : IScreenShotCallBack {
    override fun onResult(screenBitmap: ScreenBitmap?) {
        // A null result opens nothing.
        if (screenBitmap != null) {
            val baos = ByteArrayOutputStream()
            // A null bitmap leaves the stream empty, so an empty byte array is passed.
            screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // A null bean or field shows as "null" in the title, e.g. "type/null/null".
            ARouter.getInstance().build("/telbenex/share")
                .withByteArray("sharebitmap", baos.toByteArray())
                .withString("navtitile", "$type/${bean?.batterystand}/${bean?.batteryvalue}")
                .withSerializable("quicktestbean", bean).navigation()
        }
    }
}
