/*
 * Each test starts its own BackendServer, launches the app through AppScreens and checks the
 * screen, a dialog or the stored preferences. The teardown closes the activity before stopping the
 * server, so nothing the activity left on the looper outlives the test. Tests that need a
 * signed-in customer log in over GraphQL and store the token before launch, because the app works
 * with whatever session it finds at start.
 */
package com.syvanix.insomnia

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.WindowCompat
import com.braze.Braze
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * The app starts as a phone starts it, against the backend stand-in, on home with its bars; what the start does (update
 * prompt, offline message, forced logout, device id), the main menu's dark mode, and the launch links.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and no
     * server state is shared between tests.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        // close comes first so the destroyed activity's leftover work runs while the server still
        // answers.
        AppScreens.close()
        server.stop()
    }

    @Test
    fun startsOnHome_andTheBottomBarChangesTheScreen() {
        val activity = AppScreens.launch(server)
        val home = AppScreens.texts(activity)
        val bar = listOf("Home", "Menu", "Featured", "Orders", "Rewards")
        assertTrue("home: $home", home.containsAll(bar))
        // A prefix match, since the greeting text goes on past the part checked.
        assertTrue("home: $home", home.any { it.startsWith("Hello, Night Owl") })
        assertTrue("home: $home", "Join Now" in home)

        AppScreens.click(activity, "Orders")
        val orders = AppScreens.texts(activity)
        // The bar's five labels are checked again to show the bar stays on the other tabs.
        assertTrue("orders: $orders", "We can fix that." in orders && orders.containsAll(bar))

        AppScreens.click(activity, "Menu")
        val menu = AppScreens.texts(activity)
        // The Menu tab is recognised only by the absence of home's greeting and the orders text.
        assertTrue("menu: $menu", menu.none { it.startsWith("Hello, Night Owl") } && "We can fix that." !in menu)

        AppScreens.click(activity, "Home")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("Hello, Night Owl") })

        // One copy of each tab: home is at the bottom of the back stack, so Back from it leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        // settle runs whatever the back press posted before isFinishing is read.
        AppScreens.settle()
        assertTrue("Back from home", activity.isFinishing)
    }

    @Test
    fun appUpdate_latestAboveTheAppsAsksToUpdate_minimumAboveRequiresIt() {
        // Read here as the minimum, then the latest version: latest 9.0.0 is above the app and
        // minimum 3.0.0 below it, so only the update prompt shows.
        server.setAppVersions("3.0.0", "9.0.0") // the app is 8.1.3
        AppScreens.launch(server)
        assertTrue("dialog: ${AppScreens.dialogTexts()}", "Update available" in AppScreens.dialogTexts())
        // Closed and relaunched so the version check runs again at start with the new settings.
        AppScreens.close()

        server.setAppVersions("9.0.0", "9.0.0")
        AppScreens.launch(server)
        assertTrue("dialog: ${AppScreens.dialogTexts()}", "Update required" in AppScreens.dialogTexts())
    }

    @Test
    fun noNetworkAtStart_showsTheOfflineMessage() {
        // online false leaves the shadow network without the internet capability.
        val activity = AppScreens.launch(server, online = false)
        AppScreens.await(activity, "You are not connected to internet!")
    }

    @Test
    fun storedTokenTheBackendNoLongerKnows_endsTheSession() {
        // Stored before launch, so the app starts with a session the server does not know.
        AppScreens.signIn("token-the-backend-does-not-know")
        val activity = AppScreens.launch(server)
        // The stand-in answers "Unauthenticated.": the app drops the token and opens the login screen.
        AppScreens.await(activity, "Log in", "Forgot password?")
        // A null authToken shows the app cleared the stored token, not just the screen.
        assertNull(runBlocking { AppScreens.preferences().userDataFlow().first() }.authToken)
    }

    @Test
    fun deviceIdSavedAtStart_reachesTheBackendForTheSignedInCustomer() {
        val token = AppScreens.login(server)
        AppScreens.signIn(token)
        val activity = AppScreens.launch(server)
        // The stand-in names the customer's device by its saved id in the push subscription.
        val push = AppScreens.graphql(server, "{ customerSubscriptions(subscriptionTypeIds: [3]) { customerIdentifier } }", token = token)
        // Expects exactly one subscription, and its identifier must equal the device id the push
        // library holds for this activity.
        assertEquals(listOf(mapOf("customerIdentifier" to Braze.getInstance(activity).deviceId)), push["customerSubscriptions"])
    }

    @Test
    fun mainMenuDarkModeSwitch_turnsTheDarkThemeOn() {
        val activity = AppScreens.launch(server)
        // The status bar icon style is used as the sign of which theme is on.
        val bars = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        assertTrue("light theme: dark status bar icons", bars.isAppearanceLightStatusBars)
        AppScreens.clickMenuIcon(activity)
        // after starts the search at the Dark Mode text, so the first toggleable node from there
        // on is that row's switch and not an earlier one.
        val switch = AppScreens.after(AppScreens.nodes(activity), "Dark Mode").first { SemanticsProperties.ToggleableState in it.config }
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        AppScreens.click(switch)
        // The same controller is read again after the click; the settle inside click lets the
        // theme change take effect.
        assertFalse("dark theme: light status bar icons", bars.isAppearanceLightStatusBars)
        // The stored preference is checked too, so the switch must save the choice and not only
        // repaint.
        assertTrue(runBlocking { AppScreens.preferences().userDataFlow().first() }.isDarkTheme)
    }

    @Test
    fun launchLinks_openTheirScreens() {
        // One sign-in serves every link, since the stored token survives each close between
        // launches.
        AppScreens.signIn(AppScreens.login(server))
        mapOf(
            "loyalty" to "Balance $5.00", // rewards
            "user/profile" to "Loyalty ID",
            "products/single/101" to "Warm, gooey classic.",
            "findaninsomnia" to "Search store, city, state, zip", // the store finder
            "shipping" to "Enter delivery address", // the location picker
        ).forEach { (link, shows) ->
            AppScreens.await(AppScreens.launch(server, "shopapp://$link"), shows)
            // Closed between links so each launch starts a new activity with no leftover dispatch.
            AppScreens.close()
        }
    }
}
