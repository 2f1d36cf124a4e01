package app.navigation

import androidx.compose.runtime.State
import app.checkout.CartItemModel

/** The cart held by the host's cart state (appState.cart). */
internal fun currentCart(state: State<*>): CartItemModel? = state.value as? CartItemModel

/**
 * The host's passwordless state (appState.featureFlag): when it holds, sign-in and sign-up go
 * through the account screen rather than the login and sign-up screens.
 */
internal fun isSignedIn(state: State<*>): Boolean = state.value == true
