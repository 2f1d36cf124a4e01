/*
 * A plain latitude and longitude pair with no range checks.
 */
package app.checkout

data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
