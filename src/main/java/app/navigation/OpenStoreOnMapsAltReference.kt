/*
 * Returns openStoreOnMaps bound to this controller, taking a string and LatLng.
 */
package app.navigation

import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng

internal fun OpenStoreOnMapsAltReference(
    receiver: NavController
): (String, LatLng) -> Unit = receiver::openStoreOnMaps
