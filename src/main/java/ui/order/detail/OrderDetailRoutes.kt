/*
 * Opens an order's detail by putting its URL-encoded code into the single path segment after the
 * route name.
 */
package ui.order.detail

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToOrderDetail(orderCode: String, navOptions: NavOptions? = null) {
    // Encoding keeps slashes or spaces in the code from breaking the single {orderCode} path
    // segment.
    val encodedOrderCode = Uri.encode(orderCode)
    this.navigate("order_detail_route/$encodedOrderCode", navOptions)
}
