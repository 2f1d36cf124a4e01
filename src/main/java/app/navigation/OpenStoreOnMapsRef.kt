/*
 * Adapts openStoreOnMaps to a two-argument function type, passing the store name and coordinates
 * through unchanged.
 */
package app.navigation

import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng

internal class OpenStoreOnMapsRef(private val navController: NavController) : (String, LatLng) -> Unit {
    override fun invoke(name: String, location: LatLng) {
        navController.openStoreOnMaps(name, location)
    }
}
