/*
 * Saves the chosen store and address together in the shared state, then opens the location picker.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.checkout.AddressDetails
import app.ui.locationpicker.navigateToLocationPicker
import store.model.Store

internal class StoreSelectedAction(private val navController: NavHostController, private val expanded: MutableState<Pair<Store, AddressDetails>?>) : (Store, AddressDetails) -> Unit {
    override fun invoke(store: Store, address: AddressDetails) {
        // updateSelection runs before navigating, so the pair is already stored before the picker
        // opens.
        expanded.updateSelection(Pair(store, address))
        navController.navigateToLocationPicker()
    }
}
