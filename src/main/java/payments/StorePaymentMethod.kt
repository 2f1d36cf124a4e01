/*
 * Ties a store to a payment method as a parcelable value, optionally nesting a full
 * PaymentMethodItem.
 */
package payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StorePaymentMethod(
    val id: String,
    val paymentMethodId: Int?,
    val storeId: Int?,
    val active: Boolean?,
    val paymentMethod: PaymentMethodItem?,
    val isEmbeddedHtml: Boolean?,
    val embeddedLink: String?,
    val iconUrl: String?,
) : Parcelable
