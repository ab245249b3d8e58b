/*
 * Turns calls on annotated interfaces into asynchronous OkHttp form posts whose results come back
 * on the main thread. create returns a dynamic proxy. Each method call builds the form and URL at
 * once, and the returned HiCall sends them only when enqueue is called. Every failure ends in
 * onFailed, whether from a bad URL, a network error, a status outside 200–299, a missing body or a
 * convert exception. Only a body that converts reaches onSuccess.
 */
package org.devio.hi.library.restful

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.devio.hi.library.restful.annotation.Filed
import org.devio.hi.library.restful.annotation.POST
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Makes an API interface callable: each method is a form POST of its @Filed parameters to its
 * @POST path under baseUrl, and returns a HiCall whose answer is converted into
 * HiResponse<the HiCall's type argument>.
 */
class HiRestful(private val baseUrl: String, private val convert: HiConvert, private val client: OkHttpClient) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: arrayOf()))
            val form = FormBody.Builder()
            // Parameters without @Filed are skipped. Values are sent through toString, so a null
            // argument becomes "null".
            method.parameterAnnotations.forEachIndexed { i, annotations ->
                annotations.filterIsInstance<Filed>().forEach { form.add(it.value, args[i].toString()) }
            }
            val url = baseUrl + method.getAnnotation(POST::class.java)!!.value
            // The return type must be parameterized; HiCall<Data> gives Data as the type the body
            // is converted to.
            val dataType = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
            object : HiCall<Any?> {
                override fun enqueue(callback: HiCallback<in Any?>) {
                    val cb = callback as HiCallback<Any?>
                    val main = Handler(Looper.getMainLooper())
                    val request = try {
                        Request.Builder().url(url).post(form.build()).build()
                    } catch (e: IllegalArgumentException) { // no server address set
                        // Even this failure is posted, so onFailed never runs inside the enqueue
                        // call itself.
                        main.post { cb.onFailed(e) }
                        return
                    }
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            main.post { cb.onFailed(e) }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response. The body is read only for a successful
                            // status, and any other status becomes null here.
                            val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                            if (body == null) {
                                main.post { cb.onFailed(IOException("HTTP ${response.code}")) }
                                return
                            }
                            val hiResponse = try {
                                // The conversion runs on OkHttp's background thread, and only its
                                // result is posted to the main thread.
                                convert.convert<Any?>(body, dataType)
                            } catch (e: Exception) {
                                main.post { cb.onFailed(e) }
                                return
                            }
                            main.post { cb.onSuccess(hiResponse) }
                        }
                    })
                }
            }
        } as T
}
