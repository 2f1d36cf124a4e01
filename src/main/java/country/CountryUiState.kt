/*
 * Immutable snapshot that the country screen renders. `empty` starts with the full-screen spinner
 * on, no countries, no pending change and no profile.
 */
package country

import app.checkout.Country
import profile.UserProfile

data class CountryUiState(
 val screenLoading: Boolean,
 val loading: Boolean,
 val countries: List<Country>,
 val countryChanged: Boolean,
 val me: UserProfile?
) {
    companion object {
        private val EMPTY = CountryUiState(
            screenLoading = true,
            loading = false,
            countries = listOf(),
            countryChanged = false,
            me = null
        )

        val empty: CountryUiState
            get() = EMPTY
    }
}
