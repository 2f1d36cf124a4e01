/*
 * Shortcuts on NavController: dismissDialog pops one entry, resetCheckout pops down to the graph's
 * start destination, and applyText and applyTitle both open the dialer through openSearch.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

/** Closes the screen or dialog on top: pops the back stack once. */
fun NavController.dismissDialog() {
    popBackStack()
}

/** Leaves the checkout flow: pops everything above the start destination. */
fun NavController.resetCheckout() {
    // inclusive = false keeps the start destination itself on the stack.
    popBackStack(graph.findStartDestination().id, inclusive = false)
}

/** "Contact store" on the order confirmation screen: the dialer, as openSearch. */
fun NavController.applyText(phone: String) = openSearch(this, phone)

/** "Contact store" on the order tracker: the dialer, as openSearch. */
fun NavController.applyTitle(phone: String) = openSearch(this, phone)
