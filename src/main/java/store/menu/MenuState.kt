/*
 * The menu screen's states: loading, or loaded menus plus a cart flag.
 */
package store.menu

import app.menu.StoreMenu

sealed class MenuState {
    data object Loading : MenuState()

    data class Success(
        val menu: List<StoreMenu>,
        val isCartCreated: Boolean,
    ) : MenuState()
}
