/*
 * A latitude and longitude pair of doubles, reused by Geometry and ViewPort.
 */
package com.syvanix.data.remote.api.contract

data class Location(
    val lat: Double,
    val lng: Double
)
