/*
 * Screen state: either loading, or a loaded category name, its menus and an optional cart user.
 */
package app.storemenu

import app.checkout.CartItemModel
import app.menu.StoreMenu

sealed class CategoryState {
    data object Loading : CategoryState()
    data class Success(
        val name: String,
        val menus: List<StoreMenu>,
        val user: CartItemModel?
    ) : CategoryState()
}
