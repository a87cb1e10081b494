package ua.net.prirolix.soa.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class UpdateChecker {

    /**
     * A server that stalls past 10 seconds ends in onFailure, so the callback gets null.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    // Asynchronously fetches version.json and delivers the parsed result on
    // whatever thread OkHttp's enqueue callback runs on (a background thread).
    fun fetchLatest(callback: (UpdateInfo?) -> Unit) {
        val request = Request.Builder().url("${Server.base}/download/version.json").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response even if parse or the callback throws; an unclosed body
                // keeps its connection held.
                response.use { r ->
                    val info = if (r.isSuccessful) parse(r.body?.string()) else null
                    callback(info)
                }
            }
        })
    }

    // Returns null for a missing or blank body or invalid JSON; missing fields get defaults.
    internal fun parse(body: String?): UpdateInfo? {
        if (body.isNullOrBlank()) return null
        return try {
            // JSONObject throws on malformed text or a top-level array; the catch below turns that
            // into null.
            val obj = JSONObject(body)
            UpdateInfo(
                versionCode = obj.optLong("versionCode", -1L),
                versionName = obj.optString("versionName", ""),
                apkUrl = obj.optString("apkUrl", ""),
                mandatory = obj.optBoolean("mandatory", false),
            )
        } catch (_: Exception) {
            null
        }
    }
}
