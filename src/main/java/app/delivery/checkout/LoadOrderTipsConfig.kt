/*
 * Fetches seven site settings by fixed key through the view model's site setting repository. The
 * keys cover tips, gift cards, totals titles, where taxes are shown and recaptcha.
 */
package app.delivery.checkout

class LoadOrderTipsConfig(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.siteSettingRepository.getSiteSettings(
            listOf(
                "tips_type",
                "tips_values",
                "tips_default_value",
                "disable_giftcards",
                "order_totals_titles",
                "show_taxes_after_total",
                "use_recaptcha",
            )
        )
}
