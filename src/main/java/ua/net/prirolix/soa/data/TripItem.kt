package ua.net.prirolix.soa.data

// A single trip: from — to, with an optional departure time.
data class TripItem(
    val from: String,
    val to: String,
    val departAt: String?,
    val flexMinutes: Int?,
    val luggage: Boolean,
)
