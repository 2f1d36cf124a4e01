/*
 * Fetches four named site settings in a single call through the view model's site-setting
 * repository.
 */
package app.checkout.pickup

class FetchFeatureFlags(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() = viewModel.siteSettingRepository.getSiteSettings(
        listOf("disable_giftcards", "order_totals_titles", "show_taxes_after_total", "use_recaptcha"),
    )
}
