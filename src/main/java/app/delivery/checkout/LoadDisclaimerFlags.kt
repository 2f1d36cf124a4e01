/*
 * Requests three CMS items by fixed key through the view model's CMS repository and returns its
 * result unchanged.
 */
package app.delivery.checkout

class LoadDisclaimerFlags(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.cmsRepository.fetchCmsItems(
            listOf(
                "disclaimer_note",
                "disclaimer_sms_note",
                "checkout_delivery_address_apartment"
            )

        )
}
