/*
 * Paints an activity's status bar in a given color, then rewrites the decor view's system UI flags
 * to pick dark or light status bar icons and, if asked, lay content out beneath the bar.
 */
package org.devio.hi.library.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object HiStatusBar {

    /**
     * @param activity 设置沉浸式效果
     * @param statusBarColor 状态栏颜色
     * @param darkContent 状态栏文字颜色
     * @param translucent 半透明
     */
    fun setStatusBar(
        activity: Activity,
        darkContent: Boolean,
        statusBarColor: Int = Color.WHITE,
        translucent: Boolean
    ) {
        var flgs = 0
        val window = activity.window
        val decorView = window.decorView
        //获得systemUi（系统菜单栏） 属性
        flgs = decorView.systemUiVisibility
        // The window only applies statusBarColor when it draws system bar backgrounds and
        // translucent status is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = statusBarColor
        // The light status bar flag exists from API 23; below that, icon color stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flgs = if (darkContent) {
                //深色文字
                flgs or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                //否则
                flgs and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        // The false branch keeps the layout flags already set, so a false value never clears them.
        flgs = if (translucent){
            flgs or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }else{
            flgs
        }
        decorView.systemUiVisibility = flgs
    }
}
