/*
 * Loads the country list from the view model's country repository and returns it untyped.
 */
package app.checkout.shipping

import kotlinx.coroutines.CoroutineScope

class SettingsLoader(private val viewModel: CheckoutViewModel) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return viewModel.countryRepository.getCountries()
    }
}
