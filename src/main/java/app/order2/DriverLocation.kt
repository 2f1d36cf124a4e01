/*
 * Holds a driver's latitude, longitude and status code, each possibly absent.
 */
package app.order2

data class DriverLocation(
    val lat: Double?,
    val lng: Double?,
    val status: Int?
)
