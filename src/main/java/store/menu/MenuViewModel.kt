/*
 * Turns the cart stored in preferences into the menu screen's state. Each change of store id, or
 * of whether a cart order code exists, reloads the menus and publishes them together with that
 * flag.
 */
package store.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.repository.PreferencesRepository
import app.repository.StoreMenuRepository
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The menu tab: the menus of the cart's store (StoreMenuRepository.getMenus), loaded again when
 * the store changes or a cart is created. An error is shown and leaves the state Loading.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val storeMenuRepository: StoreMenuRepository,
    private val errorHandler: ErrorHandler,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    /**
     * Stays Loading until the first menus arrive, and again after each reload starts; only init
     * writes it.
     */
    private val _state = MutableStateFlow<MenuState>(MenuState.Loading)
    val state: StateFlow<MenuState> = _state.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // The store id and the created flag are compared as a pair, so a cart edit that leaves
            // both unchanged emits nothing and causes no reload.
            preferencesRepository
                .cartFlow()
                .map { it.storeId to (it.cartOrderCode != null) }
                .distinctUntilChanged()
                .collectLatest { (storeId, isCartCreated) ->
                    _state.update { MenuState.Loading }
                    // collectLatest cancels this request when a new pair arrives, so a slow
                    // response for an old store cannot overwrite a newer state.
                    when (val result = storeMenuRepository.getMenus(storeId)) {
                        is ApiResult.Error -> errorHandler.showError(result)
                        is ApiResult.Success -> _state.update { MenuState.Success(result.data, isCartCreated) }
                    }
                }
        }
    }
}
