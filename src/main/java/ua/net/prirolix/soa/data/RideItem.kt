package ua.net.prirolix.soa.data

// A ride that a driver published: from — to, seats, and an optional time and price.
data class RideItem(
    val from: String,
    val to: String,
    val departAt: String?,
    val seats: Int,
    val price: Int?,
    val luggage: Boolean,
)
