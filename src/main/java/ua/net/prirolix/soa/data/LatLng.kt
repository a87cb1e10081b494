package ua.net.prirolix.soa.data

// A point picked on the map.
data class LatLng(val lat: Double, val lng: Double)
