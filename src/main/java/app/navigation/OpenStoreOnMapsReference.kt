package app.navigation

import O1.NavController
import model.LatLng

/**
 * This is a bound reference, so the receiver is captured when it is created.
 */
internal fun OpenStoreOnMapsReference(
    receiver: NavController
): (String, LatLng) -> Unit = receiver::openStoreOnMaps
