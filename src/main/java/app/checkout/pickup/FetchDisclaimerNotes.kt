/*
 * Loads the two disclaimer CMS items by key through the view model's CMS repository.
 */
package app.checkout.pickup

class FetchDisclaimerNotes(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() = viewModel.cmsRepository.fetchCmsItems(listOf("disclaimer_note", "disclaimer_sms_note"))
}
