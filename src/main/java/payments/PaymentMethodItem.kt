/*
 * Holds one selectable payment option as an immutable parcelable value. Only id is required; every
 * other field defaults to null, or to false for selected.
 */
package payments

import android.os.Message
import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class PaymentMethodItem(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: Int? = null,
    val transactionId: String? = null,
    val selected: Boolean = false,
    val isEmbeddedHtml: Boolean? = null,
    val embeddedLink: String? = null,
    val iconUrl: String? = null,
    val resultMessage: Message? = null,
    val paymentMethodId: String? = null,
    val paymentProcessorId: String? = null,
) : Parcelable
