// Stand-in for the SOA server, which can't be had here: a plain JDK HttpServer on 127.0.0.1 that keeps
// users, trips, rides and driver profiles in memory and answers the app's JSON calls as DESIGN.md gives
// them. It is not the real server. /download/version.json is the file it is given.
// Run alone: SoaServer <port> <version.json>; the tests and the start run it in-process.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONObject

class SoaServer(port: Int, private val versionFile: File) {
    class User(val id: Int, val email: String, val password: String) {
        var car: String? = null
        var plate: String? = null
        var photo: ByteArray? = null
    }

    // A trip or a ride, kept as the app sent it.
    class Entry(val id: Int, val owner: User, val json: JSONObject)

    val users = mutableMapOf<String, User>()
    val trips = mutableListOf<Entry>()
    val rides = mutableListOf<Entry>()
    private val tokens = mutableMapOf<String, User>()
    private var lastId = 0

    // One handler thread, so the state needs no locks.
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url get() = "http://127.0.0.1:${http.address.port}"

    fun start() = apply {
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                reply(ex, 400, JSONObject().put("error", e.toString()))
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes()
        val json by lazy { JSONObject(String(body)) }
        val call = "${ex.requestMethod} ${ex.requestURI.path}"
        if (call == "GET /download/version.json") return reply(ex, 200, versionFile.readText())
        if (call == "POST /auth/login") return login(ex, json)
        val user = tokens[ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return reply(ex, 401, "")
        when (call) {
            "GET /trips" -> reply(ex, 200, own(trips, user, "from", "to", "departAt", "flexMinutes", "luggage"))
            "POST /trips" -> add(ex, trips, user, json, 1)
            "GET /rides" -> reply(ex, 200, own(rides, user, "from", "to", "departAt", "seats", "price", "luggage"))
            "POST /rides" -> add(ex, rides, user, json, json.optInt("seats"))
            "GET /matches" -> reply(ex, 200, matches(user))
            "GET /driver" -> reply(ex, 200, JSONObject().put("car", user.car).put("plate", user.plate))
            "PUT /driver" -> {
                user.car = json.optString("car"); user.plate = json.optString("plate"); reply(ex, 200, json)
            }
            "POST /driver/photo" -> { user.photo = body; reply(ex, 200, "") }
            else -> reply(ex, 404, "")
        }
    }

    // Signs in, or registers an email not seen before; name is the part before '@'.
    private fun login(ex: HttpExchange, req: JSONObject) {
        val email = req.getString("email").trim()
        val user = users.getOrPut(email) { User(++lastId, email, req.getString("password")) }
        if (user.password != req.getString("password")) return reply(ex, 401, "")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        reply(ex, 200, JSONObject().put("token", token).put("userId", user.id.toString()).put("name", email.substringBefore('@')))
    }

    // A trip or ride needs its from and to; a ride needs a seat at least (seats is 1 for trips).
    private fun add(ex: HttpExchange, to: MutableList<Entry>, user: User, json: JSONObject, seats: Int) {
        if (json.optString("from").isBlank() || json.optString("to").isBlank() || seats < 1) return reply(ex, 400, "")
        to += Entry(++lastId, user, json)
        reply(ex, 201, "")
    }

    private fun own(entries: List<Entry>, user: User, vararg names: String) =
        JSONArray(entries.filter { it.owner == user }.map { JSONObject(it.json, names) })

    private fun matches(user: User) = JSONArray().apply {
        for (trip in trips.filter { it.owner == user }) for (ride in rides) {
            if (ride.owner == user || !matches(trip.json, ride.json)) continue
            put(JSONObject(ride.json, arrayOf("from", "to", "departAt", "seats", "price"))
                .put("key", "${trip.id}-${ride.id}").put("car", ride.owner.car).put("plate", ride.owner.plate))
        }
    }

    // Both ends meet, a trip with luggage gets a ride that takes it, and when both have a time the
    // ride leaves within the trip's flex of it.
    private fun matches(trip: JSONObject, ride: JSONObject): Boolean {
        if (!meets(trip, ride, "from") || !meets(trip, ride, "to")) return false
        if (trip.optBoolean("luggage") && !ride.optBoolean("luggage")) return false
        if (trip.isNull("departAt") || ride.isNull("departAt")) return true
        val apart = Duration.between(Instant.parse(trip.getString("departAt")), Instant.parse(ride.getString("departAt")))
        return abs(apart.seconds) <= trip.optInt("flexMinutes", 0) * 60L
    }

    // The same name, trimmed and ignoring case, or points of both within 1 km.
    private fun meets(trip: JSONObject, ride: JSONObject, end: String): Boolean {
        if (trip.getString(end).trim().equals(ride.getString(end).trim(), ignoreCase = true)) return true
        val lat = "${end}Lat"
        val lng = "${end}Lng"
        if (listOf(trip, ride).any { it.isNull(lat) || it.isNull(lng) }) return false
        val dLat = Math.toRadians(ride.getDouble(lat) - trip.getDouble(lat))
        val dLng = Math.toRadians(ride.getDouble(lng) - trip.getDouble(lng))
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(trip.getDouble(lat))) * cos(Math.toRadians(ride.getDouble(lat))) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a)) <= 1.0
    }

    private fun reply(ex: HttpExchange, code: Int, body: Any) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val server = SoaServer(args[0].toInt(), File(args[1])).start()
    println("SOA stand-in at ${server.url}")
}
