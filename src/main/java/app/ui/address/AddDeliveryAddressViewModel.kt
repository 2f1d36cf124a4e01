/*
 * Holds the add-address form in a StateFlow. Each field edit copies the state, and submitting
 * reads the stored cart once, writes it back with a new destination address, and then sets isSaved
 * so the screen can react.
 */
package app.ui.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The add-delivery-address form. Saving makes the address (with its apartment line) the saved
 * cart's delivery address. "Set as home" is kept in the form only: the stored settings have no
 * writer for the home address.
 */
@HiltViewModel
class AddDeliveryAddressViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(AddDeliveryAddressUiState())
    val uiState = _uiState.asStateFlow()

    fun onAddressChange(address: String) = _uiState.update { it.copy(address = address, addressError = null) }

    fun onApartmentChange(apartment: String) = _uiState.update { it.copy(apartment = apartment, apartmentError = null) }

    fun onIsHomeChange(isHome: Boolean) = _uiState.update { it.copy(isHome = isHome) }

    fun addDeliveryAddress() {
        val state = _uiState.value
        // canSubmit is checked on the snapshot taken above, and the same snapshot supplies the
        // address text, so edits made after this point do not change this save.
        if (!state.canSubmit) return
        viewModelScope.launch {
            // first() takes one cart value and stops collecting, which makes this a
            // read-modify-write of the stored cart.
            val cart = preferencesRepository.cartFlow().first()
            // The destination is "address, apartment". For example, "12 Main St" and "4B" give "12
            // Main St, 4B", and an empty apartment gives "12 Main St, ".
            preferencesRepository.saveCart(cart.copy(destinationAddress = "${state.address}, ${state.apartment}"))
            // Runs only after saveCart returns; if saveCart throws, isSaved stays false.
            _uiState.update { it.copy(isSaved = true) }
        }
    }
}
