/*
 * Checks Utils.isFastDoubleClick against Robolectric's clock. It must return true for a tap that
 * comes too soon after the last accepted one, and false otherwise.
 */
package com.telbenex.batterytool3.common

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun secondTapInsideTheWindowIsDroppedAndATapAfterItIsTaken() {
        // Moving the clock on 1 s first lets the first tap be accepted; the taps then land at 0,
        // 0, 500 and 900 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertFalse(Utils.isFastDoubleClick())
        assertTrue(Utils.isFastDoubleClick())
        // A dropped tap does not restart the window: 500 + 400 ms after the taken tap is past it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        assertTrue(Utils.isFastDoubleClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        assertFalse(Utils.isFastDoubleClick())
    }
}
