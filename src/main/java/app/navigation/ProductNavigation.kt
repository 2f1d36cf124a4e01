/*
 * Sends a product tap to the right screen and opens outside apps. navigateToProduct picks the box,
 * customize or single-product route from the product's fields, and openProduct and selectProduct
 * both pass through it. openSearch and openProfilePage open the dialer, and openStoreOnMaps fires
 * a geo intent.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.product.Product
import app.product.navigateToBoxProduct
import com.google.android.gms.maps.model.LatLng
import customize.navigateToCustomizeProduct
import singleproduct.navigateToSingleProduct

/**
 * Opens the product screen that fits the product: the box screen for a product with assortments,
 * the customize screen for one with option groups, the single-product screen otherwise. A loyalty
 * redeemable or deal goes along with its points.
 */
fun navigateToProduct(
    navController: NavController,
    product: Product,
    loyaltyRedeemableId: String? = null,
    loyaltyDealId: String? = null,
    loyaltyPoints: Int? = null,
) {
    // Branches are tried in order, so a product with assortments goes to the box screen even when
    // it also has option groups.
    when {
        // Every branch passes null as the second argument and reorders the loyalty values as
        // points, redeemable id, deal id.
        product.hasAssortments -> navController.navigateToBoxProduct(
            product.id, null, loyaltyPoints, loyaltyRedeemableId, loyaltyDealId
        )
        product.options.isNotEmpty() -> navController.navigateToCustomizeProduct(
            product.id, null, loyaltyPoints, loyaltyRedeemableId, loyaltyDealId
        )
        else -> navController.navigateToSingleProduct(
            product.id, null, loyaltyPoints, loyaltyRedeemableId, loyaltyDealId
        )
    }
}

/** The product lambdas' name for navigateToProduct. */
fun openProduct(
    navController: NavController,
    product: Product,
    loyaltyRedeemableId: String? = null,
    loyaltyDealId: String? = null,
    loyaltyPoints: Int? = null,
) = navigateToProduct(navController, product, loyaltyRedeemableId, loyaltyDealId, loyaltyPoints)

/** "Contact store": opens the dialer with the store's phone number. */
fun openSearch(navController: NavController, phone: String) {
    // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
    navController.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/** The order-history screen's name for openSearch. */
fun openProfilePage(navController: NavController, phone: String) = openSearch(navController, phone)

/** "Get directions": opens a maps app on the store's location, labelled with its name or address. */
fun NavController.openStoreOnMaps(name: String, location: LatLng) {
    // Example: name "Main St" at 40.5, -73.25 gives geo:0,0?q=40.5,-73.25(Main%20St); the point
    // and its label go in q, with 0,0 as the centre.
    val uri = Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}(${Uri.encode(name)})")
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
}
