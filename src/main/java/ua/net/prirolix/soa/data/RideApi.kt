/*
 * create posts one ride to /rides and reports a 2xx status. list reads the rides back, and a
 * missing luggage flag reads as false.
 */
package ua.net.prirolix.soa.data

import org.json.JSONObject

// The driver's rides on the server.
class RideApi(private val jwt: String) {
    fun create(
        from: String, to: String, departAt: String?, seats: Int?, price: Int?, luggage: Boolean,
        fromPoint: LatLng?, toPoint: LatLng?, done: (Boolean) -> Unit,
    ) {
        // org.json's put removes a key given null, so a null departAt, seats or price is left out
        // of the body rather than sent as null.
        val body = JSONObject().put("from", from).put("to", to).put("departAt", departAt)
            .put("seats", seats).put("price", price).put("luggage", luggage).points(fromPoint, toPoint)
        Http.ok(jwt, "POST", "/rides", Http.json(body), done)
    }

    fun list(done: (List<RideItem>?) -> Unit) = Http.list(jwt, "/rides", {
        RideItem(it.getString("from"), it.getString("to"), it.str("departAt"), it.getInt("seats"), it.int("price"), it.optBoolean("luggage"))
    }, done)
}
