/*
 * Returns a bound reference to openStoreOnMaps on the given NavController.
 */
package app.navigation

import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng

internal fun OpenStoreOnMapsReference(
    receiver: NavController
): (String, LatLng) -> Unit = receiver::openStoreOnMaps
