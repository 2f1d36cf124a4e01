package com.syvanix.insomnia

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import app.di.AppEntryPoint
import app.result.ApiResult
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** Account and loyalty jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountLoyaltyJobsTest {
    private val server = BackendServer.start(0)
    private val entry get() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)

    @After
    fun tearDown() = server.stop()

    @Test
    fun rewardsTab_showsTheInviteToAGuest_andTheLoyaltyBalanceOnceSignedIn() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Rewards")
        val guest = AppScreens.texts(activity)
        assertTrue("guest: $guest", "Join Now" in guest && "Login" in guest)

        signIn()
        val member = AppScreens.texts(activity)
        assertTrue("member: $member", "180" in member && member.any { it.startsWith("20 pts") })
        assertTrue("member: $member", "Join Now" !in member)
    }

    @Test
    fun profile_showsTheSignedInUser_andSwitchesTheMarketingOptInOff() {
        val activity = launchSignedIn()
        AppScreens.click(activity, "DB")
        val profile = AppScreens.texts(activity)
        assertTrue("profile: $profile", "Dana Baker" in profile && "demo@bakery.example" in profile)
        assertTrue("profile: $profile", "+12155550100" in profile)

        assertEquals(ToggleableState.On, optInSwitch(activity).config[SemanticsProperties.ToggleableState])
        optInSwitch(activity).config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
        // Saved: the profile opened again reads it back from the backend.
        activity.onBackPressedDispatcher.onBackPressed()
        AppScreens.settle()
        AppScreens.click(activity, "DB")
        assertEquals(ToggleableState.Off, optInSwitch(activity).config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun updateProfile_savesTheNameAtTheBackend() {
        val activity = launchSignedIn()
        AppScreens.click(activity, "DB")
        AppScreens.click(activity, "Update Profile or Password")
        typeInto(activity, current = "Dana", text = "Danielle")
        AppScreens.click(activity, "Save")
        // Saved: back on the profile, which reloads the user from the backend.
        val profile = AppScreens.texts(activity)
        assertTrue("profile: $profile", "Danielle Baker" in profile)
    }

    @Test
    fun mainMenu_opensFromTheTopBar_withTheLinksTheSiteSettingsEnable() {
        val activity = AppScreens.launch(server)
        clickMenuIcon(activity)
        val menu = AppScreens.texts(activity)
        assertTrue("menu: $menu", "FAQ" in menu && "Privacy Policy" in menu && "Locations" in menu)
        // is_footer_menu_newsroom_enabled is 0 at the stand-in.
        assertTrue("menu: $menu", "Newsroom" !in menu)
    }

    @Test
    fun countrySelection_storesTheCountryAndItsApiUrl() {
        val canada = BackendServer.start(0)
        try {
            server.setCountryApiUrl("2", canada.url())
            val activity = AppScreens.launch(server)
            clickMenuIcon(activity)
            AppScreens.click(activity, AppScreens.texts(activity).first { it.startsWith("Country or Region") })
            AppScreens.click(activity, "Canada")
            val userData = runBlocking { entry.preferencesRepository().userDataFlow().first() }
            assertEquals(canada.url(), userData.apiUrl)
            assertEquals("CA", userData.countryShortName)
            // The selector closed again.
            assertTrue("Choose Your Country or Region" !in AppScreens.texts(activity))
        } finally {
            canada.stop()
        }
    }

    private fun signIn() {
        val result = runBlocking { entry.accountRepository().login("demo@bakery.example", "cookies123", "test-recaptcha-token") }
        assertTrue("login: $result", result is ApiResult.Success)
        AppScreens.settle()
    }

    private fun launchSignedIn(): MainActivity {
        val activity = AppScreens.launch(server)
        signIn()
        return activity
    }

    private fun root(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun hasText(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() || n.children.any(::hasText)

    /** The top bar's menu icon: on home, the last clickable node without text (the profile icon comes before it). */
    private fun clickMenuIcon(activity: MainActivity) {
        val icon = nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
    }

    /** The switch in the row of the e-mail opt-in (its name begins "Email opt-in"). */
    private fun optInSwitch(activity: MainActivity): SemanticsNode {
        val all = nodes(activity)
        val name = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Email opt-in") } }
        assertTrue("no opt-in: ${AppScreens.texts(activity)}", name >= 0)
        return all.drop(name).first { SemanticsProperties.ToggleableState in it.config }
    }

    /** Replaces the text of the field that currently shows [current]. */
    private fun typeInto(activity: MainActivity, current: String, text: String) {
        val field = nodes(activity).first {
            it.config.getOrNull(SemanticsProperties.EditableText)?.text == current &&
                it.config.getOrNull(SemanticsActions.SetText) != null
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppScreens.settle()
    }
}
