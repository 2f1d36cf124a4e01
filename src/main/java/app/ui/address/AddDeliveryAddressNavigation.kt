/*
 * Registers the add-delivery-address destination under a private route string and passes the
 * caller's modifier and back callback into AddDeliveryAddressRoute.
 */
package app.ui.address

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val AddDeliveryAddressRoute = "add_delivery_address_route"

fun NavGraphBuilder.addDeliveryAddressScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
) {
    composable(route = AddDeliveryAddressRoute) {
        AddDeliveryAddressRoute(modifier = modifier, goBack = goBack)
    }
}
