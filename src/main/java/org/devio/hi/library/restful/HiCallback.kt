/*
 * Receives a request's outcome: a converted response, or the error that stopped it.
 */
package org.devio.hi.library.restful

interface HiCallback<T> {
    fun onSuccess(response: HiResponse<T>)
    fun onFailed(throwable: Throwable)
}
