/*
 * Reads /matches with the token. key, from, to and seats must be present in every element, or the
 * whole list comes back null.
 */
package ua.net.prirolix.soa.data

// The rides that match the passenger's trips.
class MatchApi(private val jwt: String) {
    fun list(done: (List<MatchItem>?) -> Unit) = Http.list(jwt, "/matches", {
        MatchItem(
            it.getString("key"), it.getString("from"), it.getString("to"), it.str("departAt"),
            it.getInt("seats"), it.int("price"), it.str("car"), it.str("plate"),
        )
    }, done)
}
