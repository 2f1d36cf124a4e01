/*
 * Drives the app's rewards, profile, account, menu and country screens under Robolectric through
 * MainActivity against a local BackendServer. Each test taps and types through AppScreens, then
 * checks the screen's semantics texts. It also checks the result at the server, through hooks such
 * as loyaltyPoints and setSiteSetting or GraphQL queries sent with a fresh login token. Sign-in
 * skips the login screen and goes through the app's account repository, followed by
 * AppScreens.settle. tearDown closes the screens before it stops the server.
 */
package com.syvanix.insomnia

import android.view.View
import android.view.ViewRootImpl
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.result.ApiResult
import com.syvanix.insomnia.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Account and loyalty jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountLoyaltyJobsTest {
    /**
     * Port 0 makes the server choose a free port. JUnit builds a new instance for each test
     * method, so every test gets its own server with freshly seeded state.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        AppScreens.close()
        server.stop()
    }

    @Test
    fun rewardsTab_showsTheInviteToAGuest_andTheLoyaltyBalanceOnceSignedIn() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Rewards")
        val guest = AppScreens.texts(activity)
        // A guest sees both the sign-up and the login entry points on the Rewards tab.
        assertTrue("guest: $guest", "Join Now" in guest && "Login" in guest)

        // Signing in while the tab is still open shows that the same activity switches to the
        // member view without a relaunch.
        signIn()
        val member = AppScreens.texts(activity)
        // 180 is the demo customer's seeded balance, the same figure loyaltyPoints reads in the
        // delete-account test. The "20 pts" line is matched only by its start.
        assertTrue("member: $member", "180" in member && member.any { it.startsWith("20 pts") })
        assertTrue("member: $member", "Join Now" !in member)
    }

    @Test
    fun punchhRewards_showTheCodeAtFullBrightness_andCloseGivesItBack() {
        // Set before launch, so the Rewards tab opens in the punchh layout with its Barcode card.
        server.setSiteSetting("active_loyalty", "punchh")
        val activity = launchSignedIn()
        AppScreens.click(activity, "Rewards")
        // The QR button, just after "Barcode", turns the card to its code.
        val nodes = AppScreens.nodes(activity)
        // drop starts the search at the Barcode node, so the first clickable node from there on is
        // taken. If no node held Barcode, indexOfFirst would give -1 and drop would throw.
        AppScreens.click(nodes.drop(nodes.indexOfFirst { "Barcode" in AppScreens.textsOf(it) }).first { SemanticsActions.OnClick in it.config })
        // The value is read from the view root's copy of the attributes, so this passes only once
        // the change has been handed to the window.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, appliedBrightness(activity))
        AppScreens.click(activity, "Close")
        // BRIGHTNESS_OVERRIDE_NONE is the default, so Close must give the brightness back rather
        // than leave it at full.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, appliedBrightness(activity))
    }

    /** The brightness the window's view root took (its own copy of the attributes, set when they are handed to it). */
    private fun appliedBrightness(activity: MainActivity): Float =
        (activity.window.decorView.parent as ViewRootImpl).mWindowAttributes.screenBrightness

    @Test
    fun profile_showsTheSignedInUser_andSwitchesTheMarketingOptInOff() {
        val activity = launchSignedIn()
        // DB, the demo customer's initials in the top bar, opens the profile.
        AppScreens.click(activity, "DB")
        val profile = AppScreens.texts(activity)
        assertTrue("profile: $profile", "Dana Baker" in profile && "demo@bakery.example" in profile)
        assertTrue("profile: $profile", "+12155550100" in profile)
        // The disclaimer drawn from its HTML: the sentence, no tags.
        val disclaimer = arrayListOf<View>().apply { activity.window.decorView.findViewsWithText(this, "Your details are only used for your orders.", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue("profile: $profile", disclaimer.isNotEmpty() && profile.none { "<p>" in it })

        // The seeded demo customer starts opted in.
        assertEquals(ToggleableState.On, optInSwitch(activity).config[SemanticsProperties.ToggleableState])
        AppScreens.click(optInSwitch(activity))
        // Saved: the profile opened again reads it back from the backend.
        activity.onBackPressedDispatcher.onBackPressed()
        // settle lets the back navigation finish before the initials are tapped again.
        AppScreens.settle()
        AppScreens.click(activity, "DB")
        assertEquals(ToggleableState.Off, optInSwitch(activity).config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun updateProfile_savesTheNameAndThePasswordAtTheBackend() {
        val activity = launchSignedIn()
        AppScreens.click(activity, "DB")
        AppScreens.click(activity, "Update Profile or Password")
        // Here the field is found by the value it currently shows, the first name, and not by a
        // label.
        AppScreens.type(activity, "Danielle", field = "Dana") // the first name field
        AppScreens.type(activity, "sprinkles9", field = "New Password")
        AppScreens.type(activity, "sprinkles9", field = "Confirm Password")
        AppScreens.click(activity, "Save")
        // Saved: back on the profile, which reloads the user from the backend.
        val profile = AppScreens.texts(activity)
        assertTrue("profile: $profile", "Danielle Baker" in profile)
        // A fresh repository login with the new password checks that the backend stored it, not
        // only that the screen accepted it.
        val login = runBlocking { AppScreens.entry().accountRepository().login("demo@bakery.example", "sprinkles9", "test-recaptcha-token") }
        assertTrue("login with the new password: $login", login is ApiResult.Success)
    }

    @Test
    fun profile_removesASavedCard_thenLogsOut() {
        val activity = launchSignedIn()
        AppScreens.click(activity, "DB")
        AppScreens.click(activity, "Remove") // the demo customer's one saved card, •••• 4242
        assertTrue(AppScreens.texts(activity).toString(), "•••• 4242" !in AppScreens.texts(activity))
        // A fresh token for the same demo customer lets the server be asked directly. An empty
        // cards list shows the removal reached the backend.
        val me = AppScreens.graphql(server, "{ me { cards { id } } }", token = AppScreens.login(server))["me"] as Map<*, *>
        assertEquals("cards: $me", emptyList<Any>(), me["cards"])

        AppScreens.click(activity, "Log Out")
        // The profile closed and the session ended: the top bar no longer shows the customer's initials.
        assertTrue("logged in after Log Out", !AppScreens.cart().isLoggedIn)
        val after = AppScreens.texts(activity)
        assertTrue("after Log Out: $after", "Log Out" !in after && "DB" !in after)
    }

    @Test
    fun profile_deleteAccount_asksFirst_thenTheBackendHasNoSuchCustomer() {
        val activity = launchSignedIn()
        AppScreens.click(activity, "DB")
        AppScreens.click(activity, "Delete Account")
        val dialog = AppScreens.dialogTexts()
        assertTrue("dialog: $dialog", "Your account and its rewards will be deleted. This cannot be undone." in dialog)
        // Before the confirmation the customer still exists with 180 points; loyaltyPoints gives
        // -1 only for an unknown email.
        assertEquals(180, server.loyaltyPoints("demo@bakery.example"))

        // last takes the final dialog node whose text holds Delete, as more than one node may
        // contain that word.
        AppScreens.click(AppScreens.dialogNodes().last { "Delete" in AppScreens.textsOf(it) })
        // -1 means no customer with this email is left at the backend.
        assertEquals(-1, server.loyaltyPoints("demo@bakery.example"))
        assertTrue("logged in after Delete", !AppScreens.cart().isLoggedIn)
    }

    @Test
    fun rewards_getItOnAReward_putsItsProductInTheCartAtNoCost() {
        server.setSiteSetting("active_loyalty", "punchh") // the rewards screen that offers rewards
        val token = AppScreens.login(server)
        // seedCart returns the code of a cart made for this token's customer; saveCart then stores
        // it locally so the app launched below uses it.
        val code = AppScreens.seedCart(server, token)
        AppScreens.signIn(token)
        runBlocking { AppScreens.preferences().setCountryId("1") } // a returning user: the first start clears the cart
        AppScreens.saveCart(code, signedIn = true)
        val activity = AppScreens.launch(server)

        AppScreens.click(activity, "Rewards")
        val reward = AppScreens.after(AppScreens.nodes(activity), "Any deluxe cookie") // 100 points: product 103
        // Searching only from the reward's name on picks this reward's own Get it button.
        AppScreens.click(reward.first { "Get it" in AppScreens.textsOf(it) })
        AppScreens.click(activity, "Add to order")

        val order = AppScreens.graphql(server, "query(\$c: String!) { order(orderCode: \$c) { items { price product { id } } } }", mapOf("c" to code), token)["order"] as Map<*, *>
        val items = order["items"] as List<*>
        // Exactly one item must be in the order: product 103 at price 0.0, paid for with points.
        assertEquals("items: $items", listOf(mapOf("price" to 0.0, "product" to mapOf("id" to "103"))), items)
    }

    @Test
    fun mainMenu_opensFromTheTopBar_withTheLinksTheSiteSettingsEnable() {
        val activity = AppScreens.launch(server)
        AppScreens.clickMenuIcon(activity)
        val menu = AppScreens.texts(activity)
        assertTrue("menu: $menu", "FAQ" in menu && "Privacy Policy" in menu && "Locations" in menu)
        // is_footer_menu_newsroom_enabled is 0 at the stand-in.
        assertTrue("menu: $menu", "Newsroom" !in menu)
    }

    @Test
    fun countrySelection_storesTheCountryAndItsApiUrl() {
        // A second server on its own free port gives the country a url distinct from the first
        // server's.
        val canada = BackendServer.start(0)
        try {
            // The test expects Canada to be country id 2, so choosing it must store exactly this
            // url.
            server.setCountryApiUrl("2", canada.url())
            val activity = AppScreens.launch(server)
            AppScreens.clickMenuIcon(activity)
            // The menu row is matched by its fixed start only.
            AppScreens.click(activity, AppScreens.texts(activity).first { it.startsWith("Country or Region") })
            AppScreens.click(activity, "Canada")
            // first() reads the preferences flow's current value, i.e. what is stored right after
            // the tap.
            val userData = runBlocking { AppScreens.entry().preferencesRepository().userDataFlow().first() }
            assertEquals(canada.url(), userData.apiUrl)
            assertEquals("CA", userData.countryShortName)
            // The selector closed again.
            assertTrue("Choose Your Country or Region" !in AppScreens.texts(activity))
        } finally {
            // finally stops the second server even when an assertion fails; tearDown only stops
            // the first.
            canada.stop()
        }
    }

    private fun signIn() {
        val result = runBlocking { AppScreens.entry().accountRepository().login("demo@bakery.example", "cookies123", "test-recaptcha-token") }
        assertTrue("login: $result", result is ApiResult.Success)
        // settle lets the screens catch up with the new session before the caller reads them.
        AppScreens.settle()
    }

    private fun launchSignedIn(): MainActivity {
        val activity = AppScreens.launch(server)
        signIn()
        return activity
    }

    /** The switch in the row of the e-mail opt-in (its name begins "Email opt-in"). */
    private fun optInSwitch(activity: MainActivity): SemanticsNode {
        val all = AppScreens.nodes(activity)
        // The switch is the first toggleable node from the opt-in's name onward, so a switch
        // earlier in the tree is never picked.
        val name = all.indexOfFirst { n -> AppScreens.textsOf(n).any { it.startsWith("Email opt-in") } }
        // A missing row fails here with the screen texts listed, instead of reaching drop with -1.
        assertTrue("no opt-in: ${AppScreens.texts(activity)}", name >= 0)
        return all.drop(name).first { SemanticsProperties.ToggleableState in it.config }
    }
}
