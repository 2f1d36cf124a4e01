package com.syvanix.insomnia

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppEntryPoint
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** The authentication jobs, each tapped through from home against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() = server.stop()

    /** With passwordless sign-in off (the seed has it on), Join Now and Sign in lead to the e-mail screens. */
    private fun launchWithPasswords(): MainActivity {
        server.setSiteSetting("passwordless_enabled", "0")
        return AppScreens.launch(server)
    }

    private fun openLogin(activity: MainActivity) {
        tap(activity, "Join Now")
        tap(activity, "Log in")
    }

    @Test
    fun joinNow_opensTheJoinTabOfTheAccountScreen() {
        val activity = AppScreens.launch(server)
        tap(activity, "Join Now")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Join Insomnia Rewards and start earning FREE treats!" in texts)
        assertTrue("$texts", texts.containsAll(listOf("Sign in", "Join Rewards")))
    }

    @Test
    fun signUp_createsTheAccountAndSignsIn() {
        val activity = launchWithPasswords()
        tap(activity, "Join Now")
        assertTrue("Create an account" in AppScreens.texts(activity))
        type(activity, "Email", "new.owl@bakery.example")
        type(activity, "Password", "sprinkles9")
        type(activity, "Confirm password", "sprinkles9")
        tap(activity, "Sign up")
        assertEquals(0, server.loyaltyPoints("new.owl@bakery.example"))
        assertTrue("Create an account" !in AppScreens.texts(activity))
    }

    @Test
    fun login_withTheDemoAccount_signsIn() {
        val activity = launchWithPasswords()
        openLogin(activity)
        type(activity, "Email", "demo@bakery.example")
        type(activity, "Password", "cookies123")
        tap(activity, "Log in")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, Dana" in texts)
    }

    @Test
    fun login_withAWrongPassword_showsTheError() {
        val activity = launchWithPasswords()
        openLogin(activity)
        type(activity, "Email", "demo@bakery.example")
        type(activity, "Password", "biscuits99")
        tap(activity, "Log in")
        val dialog = dialogTexts()
        assertTrue("$dialog", "The provided credentials are incorrect." in dialog)
        assertTrue("Hello, Dana" !in AppScreens.texts(activity))
    }

    @Test
    fun forgotPassword_mailsAResetKey() {
        val activity = launchWithPasswords()
        openLogin(activity)
        tap(activity, "Forgot password?")
        type(activity, "Email", "demo@bakery.example")
        AppScreens.click(activity, "Send reset link")
        assertNotNull(server.lastResetKey("demo@bakery.example"))
        // Read before the snackbar's 4 seconds are up.
        measure(activity)
        assertTrue("Check your inbox: we sent you a link to reset your password." in AppScreens.texts(activity))
        // Let the snackbar time out: one still waiting when the test ends stalls Compose in the next test.
        layOut(activity)
    }

    @Test
    fun joinRewards_confirmsTheSignUpWithTheTextedCode() {
        val activity = AppScreens.launch(server)
        tap(activity, "Join Now")
        typeKeys(activity, "Phone number", "2155550123")
        type(activity, "First name", "Olive")
        type(activity, "Last name", "Crumb")
        type(activity, "Email", "olive@bakery.example")
        tap(activity, "Continue")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("Enter the 4-digit code") })
        val code = server.lastOtp("2155550123")
        assertNotNull(code)
        typeInOnlyField(activity, code!!)
        tap(activity, "Continue")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, Olive" in texts)
    }

    @Test
    fun emailSignIn_withAnUnverifiedPhone_verifiesThePhoneByCode() {
        // An account made with e-mail and password only has no verified phone yet.
        post("""{"query":"mutation { signupCustomer(email: \"owl@bakery.example\", password: \"sprinkles9\", gRepcaptchaResponse: \"t\") { token } }"}""")
        val activity = AppScreens.launch(server)
        tap(activity, "Join Now")
        tap(activity, "Sign in")
        tap(activity, "Continue with Email")
        type(activity, "Email", "owl@bakery.example")
        type(activity, "Password", "sprinkles9")
        tap(activity, "Continue")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("As part of our new rewards program") })
        type(activity, "Phone number", "2155550177")
        tap(activity, "Continue")
        typeInOnlyField(activity, server.lastOtp("2155550177")!!)
        tap(activity, "Continue")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, " in texts)
    }

    @Test
    fun resetLink_setsTheNewPassword() {
        post("""{"query":"mutation { resetPassword(where: { email: \"demo@bakery.example\" }) }"}""")
        val key = server.lastResetKey("demo@bakery.example")!!
        val activity = launchWithLink("shopapp://password/reset/$key")
        awaitText(activity, "Change your password")
        assertTrue("Change your password" in AppScreens.texts(activity))
        type(activity, "Password", "crumbles77")
        type(activity, "Confirm password", "crumbles77")
        tap(activity, "Change password")
        // The stand-in drops a key once it has set the password with it.
        assertNull(server.lastResetKey("demo@bakery.example"))
        layOut(activity)
    }

    /** AppScreens.launch with a VIEW intent, as when the reset e-mail's link is tapped. */
    private fun launchWithLink(uri: String): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            EntryPointAccessors.fromApplication(application, AppEntryPoint::class.java)
                .preferencesRepository().setApiUrl(server.url())
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri), application, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        layOut(activity)
        return activity
    }

    private fun post(body: String) {
        val connection = java.net.URL(server.url() + "/graphql").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    // ---- tapping and typing

    /**
     * Taps [label], then measures and lays out what the tap composed: Compose lays out when it
     * draws, and nothing draws here, so the tab row and the phone field (composed at measure)
     * would never appear.
     */
    private fun tap(activity: MainActivity, label: String) {
        awaitText(activity, label)
        AppScreens.click(activity, label)
        layOut(activity)
    }

    /** A loaded machine answers slowly: gives the screen up to half a minute more to show [label]. */
    private fun awaitText(activity: MainActivity, label: String) {
        var tries = 15
        while (tries-- > 0 && label !in AppScreens.texts(activity)) layOut(activity)
    }

    private fun layOut(activity: MainActivity) {
        repeat(2) {
            measure(activity)
            AppScreens.settle()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun measure(activity: MainActivity) {
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    // ---- typing: SetText on the text field that shows [label] (its label or placeholder)

    private fun root(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        root(view)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun nodes(activity: MainActivity) = nodes(activity.window.decorView)

    /** The error dialog is a window of its own, outside the activity's views. */
    private fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return nodes(dialog.window!!.decorView).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }

    private fun type(activity: MainActivity, label: String, value: String) {
        awaitText(activity, label)
        var node: SemanticsNode? = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        layOut(activity)
    }

    /** Types [value] key by key, as a keyboard does: each key goes in at the cursor of the field that shows [label]. */
    private fun typeKeys(activity: MainActivity, label: String, value: String) {
        awaitText(activity, label)
        for (key in value) {
            var node: SemanticsNode? = nodes(activity).first { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
            }
            while (node != null && node.config.getOrNull(SemanticsActions.InsertTextAtCursor) == null) node = node.parent
            node!!.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(key.toString()))
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        layOut(activity)
    }

    private fun typeInOnlyField(activity: MainActivity, value: String) {
        nodes(activity).single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        layOut(activity)
    }
}
