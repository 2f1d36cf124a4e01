/*
 * Sends link intents to navigation. The composable keeps a new-intent listener on the hosting
 * FragmentActivity, and openLink either resolves a checkout order key through appState or leaves
 * the intent to the controller's deep-link matching.
 */
package app.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.InsomniaAppState

/**
 * Links that reach the running app (onNewIntent), and the launch link (openLink): a checkout link
 * (checkout/order-code/{key}) opens the checkout of the order's type (all three checkout routes
 * declare that link, so the order is asked for its type first); any other link goes to the nav
 * graph's deep links.
 */
@Composable
internal fun CheckoutDeepLinks(appState: InsomniaAppState) {
    val navController = appState.navController
    val activity = LocalContext.current as? FragmentActivity ?: return
    DisposableEffect(navController, activity) {
        val listener = Consumer<Intent> { intent -> openLink(appState, intent) }
        activity.addOnNewIntentListener(listener)
        NewIntentListenerDisposer(activity, listener)
    }
}

/** One link, from onNewIntent or the one the app was opened with (InsomniaNavHost). */
internal fun openLink(appState: InsomniaAppState, intent: Intent) {
    // Example: a data string ending in checkout/order-code/A1/?x=1 gives A1. Without that marker,
    // substringAfter returns its empty default, so handleDeepLink runs.
    val key = intent.data?.toString()?.substringAfter("checkout/order-code/", "")?.substringBefore('?')?.trim('/')
    if (!key.isNullOrEmpty()) {
        appState.resolveDeepLink(key, CheckoutRouteLambda(intent, appState.navController, key))
    } else {
        appState.navController.handleDeepLink(intent)
    }
}
