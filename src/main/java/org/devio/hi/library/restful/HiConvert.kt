/*
 * Turns a response body into a HiResponse whose data has the given type.
 */
package org.devio.hi.library.restful

import java.lang.reflect.Type

interface HiConvert {
    fun <T> convert(rawData: String, dataType: Type): HiResponse<T>
}
