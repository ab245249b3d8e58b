/*
 * Starts the app through AppHarness and runs it for the number of seconds in the seconds system
 * property, 20 when unset. It then draws the window's decor view into a bitmap and writes that
 * bitmap out as a PNG.
 */
package com.telbenex.batterytool3.app

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): MainActivity under Robolectric, with the vendor-server replacement and
 * the stand-in tester, run for a while as a user leaves it; then a screenshot of what it shows,
 * written to target/screenshots/app.png. Not one of the tests: surefire runs it when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = AppHarness()
        val activity = app.start().get()
        // The default of 20 s runs 200 looper steps of 100 ms.
        app.run(System.getProperty("seconds", "20").toLong() * 1000)
        val view = activity.window.decorView
        // Uses the decor view's laid-out size; native graphics mode makes the drawing produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/app.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        // Disconnects the tester, closes the app and stops the server.
        app.stop()
    }
}
