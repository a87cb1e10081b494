/*
 * Every call carries the token given to the constructor. load parses the car and plate, where
 * either may be null, and save and uploadPhoto only report whether the server answered with a 2xx
 * status.
 */
package ua.net.prirolix.soa.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

data class DriverProfile(val car: String?, val plate: String?)

// The driver's profile on the server: car, plate and photo.
class DriverApi(private val jwt: String) {
    fun load(done: (DriverProfile?) -> Unit) = Http.read(jwt, "GET", "/driver", null, {
        JSONObject(it).let { p -> DriverProfile(p.str("car"), p.str("plate")) }
    }, done)

    fun save(car: String, plate: String, done: (Boolean) -> Unit) =
        Http.ok(jwt, "PUT", "/driver", Http.json(JSONObject().put("car", car).put("plate", plate)), done)

    fun uploadPhoto(bytes: ByteArray, done: (Boolean) -> Unit) =
        Http.ok(jwt, "POST", "/driver/photo", bytes.toRequestBody("image/*".toMediaType()), done)
}
