/*
 * Turns products and checkout order items into Android Bundles of analytics parameters. Any other
 * input, including null, gives an empty Bundle.
 */
package app.analytics

import android.os.Bundle
import app.product.Product
import app.checkout.OrderItemInput

class AnalyticsBundleMapper {

    fun toBundle(source: Any?): Bundle =
        when (source) {
            is OrderItemInput -> source.orderBundle()
            is Product -> source.itemBundle()
            else -> Bundle()
        }

    private fun Product.itemBundle(): Bundle =
        Bundle().apply {
            putString("item_id", id)
            putString("item_name", name)
            // The currency is fixed for every product.
            putString("currency", "USD")
            // The label selects the Product's value rather than anything on the Bundle receiver.
            putDouble("value", this@itemBundle.value)
        }

    private fun OrderItemInput.orderBundle(): Bundle =
        Bundle().apply {
            putString("order_code", orderCode)
            putString("product", product)
            // Null fields are left out, so the key is absent rather than zero.
            quantity?.let { putInt("quantity", it) }
            putString("platform", platform)
            orderProductId?.let { putInt("order_product_id", it) }
            putString("customer_id", customerId)
        }
}
