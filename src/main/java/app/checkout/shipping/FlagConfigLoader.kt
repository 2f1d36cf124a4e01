/*
 * Requests four fixed site-setting keys through the view model's repository and returns the result
 * untyped; it must run within a coroutine scope.
 */
package app.checkout.shipping

import kotlinx.coroutines.CoroutineScope

class FlagConfigLoader(private val viewModel: CheckoutViewModel) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        val keys = listOf(
            "disable_giftcards",
            "order_totals_titles",
            "show_taxes_after_total",
            "use_recaptcha")
        return viewModel.siteSettingRepository.getSiteSettings(keys)
    }
}
