package ua.net.prirolix.soa.data

// Another driver's ride that matches one of the passenger's trips; key is "<tripId>-<rideId>".
data class MatchItem(
    val key: String,
    val from: String,
    val to: String,
    val departAt: String?,
    val seats: Int,
    val price: Int?,
    val car: String?,
    val plate: String?,
)
