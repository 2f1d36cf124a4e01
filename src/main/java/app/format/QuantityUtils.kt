/*
 * Formats prices for display by passing them, null included, straight to Localizer.
 */
package app.format

import android.content.Context
import app.checkout2.Localizer

object QuantityUtils {
    /** A price in the country's currency, e.g. "$3.25" (Localizer.formatCurrency). */
    fun formatPrice(context: Context, price: Double?): String = Localizer.formatCurrency(context, price)
}
