package app.checkout

/** A latitude/longitude pair (CurrentLocationCoordinatesQuery). */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
