package app.navigation

import analytics.AppAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import app.InsomniaAppState

/**
 * The app's navigation graph, hosted under the top bar in InsomniaApp. Every screen registers
 * itself through its NavGraphBuilder.xxxScreen(...) function; the callbacks it gets are the
 * decompiled lambdas of this package, built over appState's NavHostController.
 *
 * onShowSnackbar suspends until the snackbar closes and returns true when its action was tapped.
 *
 * Only screens whose files are in the build are registered here; /work/wt/s1-navhost-full.kt
 * (outside the source tree) holds all 31 registrations with their lambdas, to be brought in one
 * screen at a time.
 */
@Composable
fun InsomniaNavHost(
    appState: InsomniaAppState,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier = Modifier,
    appAnalytics: AppAnalytics,
    startDestination: String = TopLevelDestination.HOME.route,
) {
    val navController = appState.navController
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = FadeInTransitionSpec,
        exitTransition = FadeOutTransitionSpec,
    ) {
        // Screens come in here as their files join the build (HOME first); see the draft above.
    }
}
