/*
 * Fetches three fixed CMS item codes through the view model's repository; it can only be called
 * inside a coroutine scope.
 */
package app.checkout.shipping

import kotlinx.coroutines.CoroutineScope

class DisclaimerConfigLoader(private val viewModel: CheckoutViewModel) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        val codes = listOf("disclaimer_note", "disclaimer_sms_note", "checkout_delivery_address_apartment")
        return viewModel.cmsRepository.fetchCmsItems(codes)
    }
}
