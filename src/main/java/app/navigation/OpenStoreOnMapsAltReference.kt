package app.navigation

import O1.NavController
import model.LatLng

/**
 * This is a bound reference, so the given NavController is captured when it is created.
 */
internal fun OpenStoreOnMapsAltReference(
    receiver: NavController
): (String, LatLng) -> Unit = receiver::openStoreOnMaps
