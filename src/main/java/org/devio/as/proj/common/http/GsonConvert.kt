/*
 * Turns a raw JSON response string into a HiResponse by reading code and message, then decoding
 * the data field. An object or array is decoded with Gson into the requested type on success
 * codes, or into a string map stored as errorData otherwise. Parse failures are caught, and
 * rawData is attached in both outcomes.
 */
package org.devio.`as`.proj.common.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.devio.hi.library.restful.HiConvert
import org.devio.hi.library.restful.HiResponse
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

class GsonConvert : HiConvert {

    private val gson = Gson()

    override fun <T : Any?> convert(rawData: String, dataType: Type): HiResponse<T> {
        val hiResponse = HiResponse<T>()
        try {
            val realData = JSONObject(rawData)
            hiResponse.code = realData.optInt("code") // return code
            hiResponse.msg = realData.optString("message") // return message

            val dataObj: Any? = realData.opt("data") // return data
            if (dataObj is JSONObject || dataObj is JSONArray) {
                // Only codes 0 and 100 count as success; for example, code 200 with an object body
                // fills errorData and leaves data unset.
                if (hiResponse.code == 0 || hiResponse.code == 100) {
                    hiResponse.data = gson.fromJson(dataObj.toString(), dataType)
                }
                else {
                    hiResponse.errorData =
                        gson.fromJson(
                            dataObj.toString(),
                            object : TypeToken<Map<String, String>>() {}.type
                        ) as MutableMap<Any?, Any?>?
                }
            }
            else {
                // Strings, numbers and booleans are assigned through an unchecked cast without
                // Gson, and a missing data key yields null.
                hiResponse.data = dataObj as T
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            // -1 marks rawData that is not a JSON object or data that Gson cannot read as its type;
            // rawData is still attached below.
            hiResponse.code = -1
            hiResponse.msg = e.message
        }
        hiResponse.rawData = rawData
        return hiResponse
    }
}
