/*
 * Builds the customize product route with all five query arguments always present, each one
 * encoded.
 */
package customize

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToCustomizeProduct(
    productId: String,
    orderProductId: Int?,
    points: Int?,
    redeemableId: String?,
    dealId: String?,
    navOptions: NavOptions? = null
) {
    // Encoding stops '&', '=' or '?' inside a value from splitting the query string.
    val encodedProductId = Uri.encode(productId)
    // Null is sent as "", matching the route default that CustomizeProductArgs reads as null.
    val encodedOrderProductId = Uri.encode(orderProductId?.toString() ?: "")
    val encodedPoints = Uri.encode(points?.toString() ?: "")
    val encodedRedeemableId = Uri.encode(redeemableId ?: "")
    val encodedDealId = Uri.encode(dealId ?: "")
    // For example, productId "a&b" and a null orderProductId give
    // "productId=a%26b&orderProductId=&points=…".
    navigate(
        route = "customize_product_route?productId=$encodedProductId&orderProductId=$encodedOrderProductId&points=$encodedPoints&redeemableId=$encodedRedeemableId&dealId=$encodedDealId",
        navOptions = navOptions
    )
}
