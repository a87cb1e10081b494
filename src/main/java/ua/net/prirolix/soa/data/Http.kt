/*
 * Every API class goes through send, which builds the request on Server.base, adds a bearer header
 * when a token is given and reports the status and body. ok reduces that to a 2xx check, read
 * parses only a 200 body, and list parses a JSON array item by item. The JSONObject helpers at the
 * end read optional fields and write optional map points.
 */
package ua.net.prirolix.soa.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The calls that the API classes share. Callbacks run on OkHttp's background thread; a failed request
 * or an answer that can't be read gives null or false, never a throw.
 */
internal object Http {
    /**
     * One client serves every call; a connection or read that takes over ten seconds ends in
     * onFailure, so done gets 0.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
    private val JSON = "application/json; charset=utf-8".toMediaType()

    fun json(obj: JSONObject): RequestBody = obj.toString().toRequestBody(JSON)

    // done gets the status and the body, or 0 and null when no answer came.
    fun send(jwt: String?, method: String, path: String, body: RequestBody?, done: (Int, String?) -> Unit) {
        // Server.base is read again for each request, so setting soa.server before a call
        // redirects it.
        val request = Request.Builder().url(Server.base + path).method(method, body)
        if (jwt != null) request.header("Authorization", "Bearer $jwt")
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = done(0, null)

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. A body that can't be read gives null text, which the
                // next line reports as status 0, the same as no answer.
                val text = response.use { r -> runCatching { r.body?.string() }.getOrNull() }
                done(if (text == null) 0 else response.code, text)
            }
        })
    }

    fun ok(jwt: String, method: String, path: String, body: RequestBody, done: (Boolean) -> Unit) =
        send(jwt, method, path, body) { code, _ -> done(code in 200..299) }

    /**
     * Only status 200 is parsed. text is non-null there, because send gives 0 whenever text is
     * null, and any throw from parse becomes null.
     */
    fun <T> read(jwt: String?, method: String, path: String, body: RequestBody?, parse: (String) -> T, done: (T?) -> Unit) =
        send(jwt, method, path, body) { code, text ->
            done(if (code == 200) runCatching { parse(text!!) }.getOrNull() else null)
        }

    /**
     * A body of two objects gives a two-item list; a body that isn't an array, or one item that
     * fails to map, makes the whole list null.
     */
    fun <T> list(jwt: String, path: String, item: (JSONObject) -> T, done: (List<T>?) -> Unit) =
        read(jwt, "GET", path, null, { JSONArray(it).let { a -> List(a.length()) { i -> item(a.getJSONObject(i)) } } }, done)
}

// A JSON null and an absent field both read as null.
internal fun JSONObject.str(name: String): String? = if (isNull(name)) null else getString(name)
internal fun JSONObject.int(name: String): Int? = if (isNull(name)) null else getInt(name)

// The optional map points of a trip or ride; a null point sends no fields.
internal fun JSONObject.points(from: LatLng?, to: LatLng?): JSONObject =
    put("fromLat", from?.lat).put("fromLng", from?.lng).put("toLat", to?.lat).put("toLng", to?.lng)
