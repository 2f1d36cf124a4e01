package com.syvanix.insomnia

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.syvanix.insomnia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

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
        AppScreens.click(activity, "Join Now")
        AppScreens.click(activity, "Log in")
    }

    @Test
    fun joinNow_opensTheJoinTabOfTheAccountScreen() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Join Now")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Join Insomnia Rewards and start earning FREE treats!" in texts)
        assertTrue("$texts", texts.containsAll(listOf("Sign in", "Join Rewards")))
    }

    @Test
    fun signUp_createsTheAccountAndSignsIn() {
        val activity = launchWithPasswords()
        AppScreens.click(activity, "Join Now")
        assertTrue("Create an account" in AppScreens.texts(activity))
        type(activity, "Email", "new.owl@bakery.example")
        type(activity, "Password", "sprinkles9")
        type(activity, "Confirm password", "sprinkles9")
        AppScreens.click(activity, "Sign up")
        assertEquals(0, server.loyaltyPoints("new.owl@bakery.example"))
        assertTrue("Create an account" !in AppScreens.texts(activity))
    }

    @Test
    fun login_withTheDemoAccount_signsIn() {
        val activity = launchWithPasswords()
        openLogin(activity)
        type(activity, "Email", "demo@bakery.example")
        type(activity, "Password", "cookies123")
        AppScreens.click(activity, "Log in")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, Dana" in texts)
    }

    @Test
    fun login_withAWrongPassword_showsTheError() {
        val activity = launchWithPasswords()
        openLogin(activity)
        type(activity, "Email", "demo@bakery.example")
        type(activity, "Password", "biscuits99")
        AppScreens.click(activity, "Log in")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "The provided credentials are incorrect." in texts)
        assertTrue("$texts", "Hello, Dana" !in texts)
    }

    @Test
    fun forgotPassword_mailsAResetKey() {
        val activity = launchWithPasswords()
        openLogin(activity)
        AppScreens.click(activity, "Forgot password?")
        type(activity, "Email", "demo@bakery.example")
        AppScreens.click(activity, "Send reset link")
        assertNotNull(server.lastResetKey("demo@bakery.example"))
        assertTrue("Check your inbox: we sent you a link to reset your password." in AppScreens.texts(activity))
    }

    @Test
    fun joinRewards_confirmsTheSignUpWithTheTextedCode() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Join Now")
        type(activity, "Phone number", "2155550123")
        type(activity, "First name", "Olive")
        type(activity, "Last name", "Crumb")
        type(activity, "Email", "olive@bakery.example")
        AppScreens.click(activity, "Continue")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("Enter the 4-digit code") })
        val code = server.lastOtp("2155550123")
        assertNotNull(code)
        typeInOnlyField(activity, code!!)
        AppScreens.click(activity, "Continue")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, Olive" in texts)
    }

    // ---- typing: SetText on the text field that shows [label] (its label or placeholder)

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

    private fun type(activity: MainActivity, label: String, value: String) {
        var node: SemanticsNode? = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppScreens.settle()
    }

    private fun typeInOnlyField(activity: MainActivity, value: String) {
        nodes(activity).single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppScreens.settle()
    }
}
