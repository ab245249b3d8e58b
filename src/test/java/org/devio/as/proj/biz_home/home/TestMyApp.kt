/*
 * Prepares a Robolectric run of MyApp. It lists the compiled route classes on the test classpath
 * and stores them, with the installed version, as ARouter's route cache. It then drops a static
 * database singleton, runs MyApp's own start-up and points ARouter's static context at this
 * Application. The cache is written before super.onCreate(), so MyApp's start-up finds it already
 * in place.
 */
package org.devio.`as`.proj.biz_home.home

import android.content.Context
import java.io.File

/**
 * Robolectric's host for MyApp. On a device ARouter finds the route classes that its compiler
 * generates by scanning the APK's dex files; a Robolectric run has none, so this host hands ARouter
 * the same list through the route cache that ARouter keeps after such a scan.
 */
class TestMyApp : MyApp() {

    override fun onCreate() {
        val routes = File(MyApp::class.java.classLoader!!.getResource("com/alibaba/android/arouter/routes")!!.toURI())
        // Names containing "$1", such as "Foo$1.class", are dropped. "Foo.class" becomes
        // "com.alibaba.android.arouter.routes.Foo".
        val names = routes.list()!!.filter { !it.contains('$' + "1") }
            .map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") }.toSet()
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", names)
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
        // Each test is a new install: the database that an earlier test opened goes with it.
        Class.forName("com.telbenex.batterytool3.db.BatteryRoomDatabase").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.set(null, null)
        super.onCreate()
        // ARouter initialises once per class loader, but each Robolectric test has a new
        // Application: navigation() starts activities from ARouter's context, so point it here.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, this)
    }
}
