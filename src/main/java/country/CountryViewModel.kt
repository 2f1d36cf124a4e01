/*
 * Loads countries once at creation into a state flow that the screen collects, and changes the
 * country on request. Both coroutines run in viewModelScope and end with the view model.
 */
package country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.Country
import app.checkout2.ErrorHandler
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The country list of CountryScreen. Choosing a country stores it (its id, short name, currency
 * and, when the country has them, its API and web URLs) and empties the cart, whose store belongs
 * to the country left; then countryChanged turns true with the signed-in user, if any.
 */
@HiltViewModel
class CountryViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
    private val preferencesRepository: PreferencesRepository,
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
) : ViewModel() {
    /**
     * Starts from CountryUiState.empty; screenLoading drops once the list load finishes, whether
     * it succeeded or not.
     */
    private val state = MutableStateFlow(CountryUiState.empty)
    val uiState: StateFlow<CountryUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            when (val result = countryRepository.getCountries()) {
                is ApiResult.Success -> state.update { it.copy(screenLoading = false, countries = result.data) }
                is ApiResult.Error -> {
                    // On error the list stays as it was, and the failure goes to the shared error
                    // handler.
                    state.update { it.copy(screenLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    fun changeCountry(country: Country) {
        viewModelScope.launch {
            // loading covers the whole change, including the profile fetch.
            state.update { it.copy(loading = true) }
            // The cart is cleared first, so no cart for the old country's store survives the
            // switch.
            preferencesRepository.clearCart()
            preferencesRepository.setCountry(country)
            // The profile is fetched only when the cart flow's current value says signed in. A
            // failed fetch leaves me null and reports no error.
            val me = if (preferencesRepository.cartFlow().first().isLoggedIn) {
                (userRepository.getUserProfile() as? ApiResult.Success)?.data
            } else null
            // A single update sets countryChanged together with me, so an observer sees both at
            // once.
            state.update { it.copy(loading = false, countryChanged = true, me = me) }
        }
    }
}
