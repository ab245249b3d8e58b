/*
 * Has its own singleton, so its keys never clash with those of LiveDataBus.get().
 */
package org.devio.hi.library.util

/** A second bus with channels of its own, used for the Bluetooth connection and its notices. */
class LiveDataNoLifeCyleBus : LiveDataBus() {
    companion object {
        private val instance = LiveDataNoLifeCyleBus()
        fun get() = instance
    }
}
