/*
 * create posts one trip to /trips and reports a 2xx status. list reads the trips back, with
 * flexMinutes optional and luggage false when absent.
 */
package ua.net.prirolix.soa.data

import org.json.JSONObject

// The passenger's trips on the server.
class TripApi(private val jwt: String) {
    fun create(
        from: String, to: String, departAt: String?, flexMinutes: Int?, luggage: Boolean,
        fromPoint: LatLng?, toPoint: LatLng?, done: (Boolean) -> Unit,
    ) {
        // A null departAt or flexMinutes drops out of the body, since put removes a key given
        // null.
        val body = JSONObject().put("from", from).put("to", to).put("departAt", departAt)
            .put("flexMinutes", flexMinutes).put("luggage", luggage).points(fromPoint, toPoint)
        Http.ok(jwt, "POST", "/trips", Http.json(body), done)
    }

    fun list(done: (List<TripItem>?) -> Unit) = Http.list(jwt, "/trips", {
        TripItem(it.getString("from"), it.getString("to"), it.str("departAt"), it.int("flexMinutes"), it.optBoolean("luggage"))
    }, done)
}
