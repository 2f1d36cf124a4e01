/*
 * Converts a GeoPoint into a Maps LatLng with the same latitude and longitude.
 */
package app.util

import app.checkout.GeoPoint
import com.google.android.gms.maps.model.LatLng

fun GeoPoint.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}
