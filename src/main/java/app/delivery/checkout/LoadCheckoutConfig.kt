/*
 * Each call fetches countries through the view model's country repository and returns the result.
 */
package app.delivery.checkout

class LoadCheckoutConfig(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.countryRepository.getCountries()
}
