/*
 * Suspending use case that loads the country list through the view model's country repository.
 */
package app.checkout.pickup

class FetchCheckoutState(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =  viewModel.countryRepository.getCountries()
}
