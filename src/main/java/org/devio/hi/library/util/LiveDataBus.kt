/*
 * Keeps one map from key to MutableLiveData per bus instance. with creates a channel on first use
 * and returns the same one afterwards.
 */
package org.devio.hi.library.util

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Channels by key, one MutableLiveData each. A LiveData keeps its last value, so an observer that
 * comes after a post still gets it.
 */
open class LiveDataBus {
    private val bus = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    companion object {
        // get always returns this single process-wide instance.
        private val instance = LiveDataBus()
        fun get() = instance
    }
}
