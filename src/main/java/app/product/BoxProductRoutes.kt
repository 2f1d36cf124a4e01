/*
 * Builds the box product screen's route with all five arguments in the query string and navigates
 * to it; every key is always present, and it is empty when its value is null.
 */
package app.product

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Example: productId "12", points 40 and the rest null give
 * box_product_route?productId=12&orderProductId=&points=40&redeemableId=&dealId=.
 */
fun NavController.navigateToBoxProduct(
    productId: String,
    orderProductId: Int?,
    points: Int?,
    redeemableId: String?,
    dealId: String?,
    navOptions: NavOptions? = null,
) {
    // Nulls are sent as empty strings, which SavedStateWrapper turns back into null. Uri.encode
    // stops an '&' or '?' inside an id from splitting the query.
    navigate(
        "box_product_route" +
                "?productId=${Uri.encode(productId)}" +
                "&orderProductId=${Uri.encode(orderProductId?.toString() ?: "")}" +
                "&points=${Uri.encode(points?.toString() ?: "")}" +
                "&redeemableId=${Uri.encode(redeemableId ?: "")}" +
                "&dealId=${Uri.encode(dealId ?: "")}",
        navOptions,
    )
}
