/*
 * Builds the query-string route for the single product screen and navigates to it. Every argument
 * is URL-encoded, and the optional ones are always present, left empty when null.
 */
package singleproduct

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * For example, productId "a b" with orderProductId 7 and everything else null gives
 * single_product_route?productId=a%20b&orderProductId=7&points=&redeemableId=&dealId=.
 */
fun NavController.navigateToSingleProduct(
    productId: String,
    orderProductId: Int?,
    points: Int?,
    redeemableId: String?,
    dealId: String?,
    navOptions: NavOptions? = null
) {
    // Encoding stops characters such as "&", "?" or spaces in an id from splitting or ending the
    // query string.
    val encodedProductId = Uri.encode(productId)
    // A null number is sent as an empty string, and ProductRouteArgs reads it back as null.
    val encodedOrderProductId = Uri.encode(orderProductId?.toString() ?: "")
    val encodedPoints = Uri.encode(points?.toString() ?: "")
    navigate(
        "single_product_route?productId=$encodedProductId" +
                "&orderProductId=$encodedOrderProductId" +
                "&points=$encodedPoints" +
                "&redeemableId=${Uri.encode(redeemableId ?: "")}" +
                "&dealId=${Uri.encode(dealId ?: "")}",
        navOptions
    )
}
