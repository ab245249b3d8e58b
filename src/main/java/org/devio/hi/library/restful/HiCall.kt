/*
 * A prepared request that runs asynchronously and reports to a callback.
 */
package org.devio.hi.library.restful

interface HiCall<T> {
    /** Sends the request; the callback runs on the main thread. */
    fun enqueue(callback: HiCallback<in T>)
}
