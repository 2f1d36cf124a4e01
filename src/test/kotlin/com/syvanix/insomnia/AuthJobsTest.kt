/*
 * Taps through the app's sign-up, login, password-reset and texted-code flows under Robolectric
 * against a local BackendServer, one per test. Each test launches MainActivity with AppScreens,
 * fills fields by their label and taps buttons by their text. It then checks the screen texts and
 * the server's hooks: loyaltyPoints, lastResetKey and lastOtp. Tests that need the e-mail and
 * password screens first switch passwordless_enabled off; the others keep the seeded setting.
 * One-time codes are read from the server once it has sent them and typed back into the app.
 */
package com.syvanix.insomnia

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.syvanix.insomnia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** The authentication jobs, each tapped through from home against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        AppScreens.close()
        server.stop()
    }

    /** With passwordless sign-in off (the seed has it on), Join Now and Sign in lead to the e-mail screens. */
    private fun launchWithPasswords(): MainActivity {
        // Set before launch, so the screens opened afterwards already see passwordless sign-in
        // off.
        server.setSiteSetting("passwordless_enabled", "0")
        return AppScreens.launch(server)
    }

    private fun openLogin(activity: MainActivity) {
        AppScreens.click(activity, "Join Now")
        // With passwords on, Join Now opens the sign-up form and Log in moves from it to the login
        // form.
        AppScreens.click(activity, "Log in")
    }

    @Test
    fun joinNow_opensTheJoinTabOfTheAccountScreen() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Join Now")
        val texts = AppScreens.texts(activity)
        // With the seeded settings, Join Now shows the rewards join tab, which offers both Sign in
        // and Join Rewards.
        assertTrue("$texts", "Join Insomnia Rewards and start earning FREE treats!" in texts)
        assertTrue("$texts", texts.containsAll(listOf("Sign in", "Join Rewards")))
    }

    @Test
    fun signUp_createsTheAccountAndSignsIn() {
        val activity = launchWithPasswords()
        AppScreens.click(activity, "Join Now")
        assertTrue("Create an account" in AppScreens.texts(activity))
        AppScreens.type(activity, "new.owl@bakery.example", field = "Email")
        AppScreens.type(activity, "sprinkles9", field = "Password")
        AppScreens.type(activity, "sprinkles9", field = "Confirm password")
        // A password changed after the confirmation no longer matches it.
        AppScreens.type(activity, "sprinkles8", field = "Password")
        // The mismatch error appears as soon as the password changes, before any tap on Sign up.
        assertTrue("Passwords do not match." in AppScreens.texts(activity))
        AppScreens.type(activity, "sprinkles9", field = "Password")
        AppScreens.click(activity, "Sign up")
        // 0 points, not -1, shows that the backend now has the new customer.
        assertEquals(0, server.loyaltyPoints("new.owl@bakery.example"))
        // Leaving the Create an account screen shows that sign-up finished.
        assertTrue("Create an account" !in AppScreens.texts(activity))
    }

    @Test
    fun login_withTheDemoAccount_signsIn() {
        val activity = launchWithPasswords()
        openLogin(activity)
        AppScreens.type(activity, "demo@bakery.example", field = "Email")
        AppScreens.type(activity, "cookies123", field = "Password")
        AppScreens.click(activity, "Log in")
        val texts = AppScreens.texts(activity)
        // The greeting uses the demo customer's first name, so it appears only once signed in.
        assertTrue("$texts", "Hello, Dana" in texts)
    }

    @Test
    fun login_withAWrongPassword_showsTheError() {
        val activity = launchWithPasswords()
        openLogin(activity)
        AppScreens.type(activity, "demo@bakery.example", field = "Email")
        AppScreens.type(activity, "biscuits99", field = "Password")
        AppScreens.click(activity, "Log in")
        // The backend's error message shows up in a dialog, not on the screen itself.
        val dialog = AppScreens.dialogTexts()
        assertTrue("$dialog", "The provided credentials are incorrect." in dialog)
        assertTrue("Hello, Dana" !in AppScreens.texts(activity))
    }

    @Test
    fun forgotPassword_mailsAResetKey() {
        val activity = launchWithPasswords()
        openLogin(activity)
        AppScreens.click(activity, "Forgot password?")
        AppScreens.type(activity, "demo@bakery.example", field = "Email")
        AppScreens.click(activity, "Send reset link")
        // A non-null key shows the request reached the backend; await then waits for the inbox
        // notice.
        assertNotNull(server.lastResetKey("demo@bakery.example"))
        AppScreens.await(activity, "Check your inbox: we sent you a link to reset your password.")
    }

    @Test
    fun joinRewards_confirmsTheSignUpWithTheTextedCode() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Join Now")
        // The phone number goes in key by key at the cursor, not as one replaced value.
        typeKeys(activity, "Phone number", "2155550123")
        AppScreens.type(activity, "Olive", field = "First name")
        AppScreens.type(activity, "Crumb", field = "Last name")
        AppScreens.type(activity, "olive@bakery.example", field = "Email")
        AppScreens.click(activity, "Continue")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("Enter the 4-digit code") })
        // lastOtp compares digits only, so the code is found whatever format the number was stored
        // in.
        val code = server.lastOtp("2155550123")
        assertNotNull(code)
        // No field is named, so AppScreens.type picks the field itself.
        AppScreens.type(activity, code!!)
        AppScreens.click(activity, "Continue")
        val texts = AppScreens.texts(activity)
        assertTrue("$texts", "Hello, Olive" in texts)
    }

    @Test
    fun emailSignIn_withAnUnverifiedPhone_verifiesThePhoneByCode() {
        // An account made with e-mail and password only has no verified phone yet.
        AppScreens.graphql(server, "mutation { signupCustomer(email: \"owl@bakery.example\", password: \"sprinkles9\", gRepcaptchaResponse: \"t\") { token } }")
        server.setPhoneMask("1", null) // the US prefix without a mask still takes the number
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Join Now")
        AppScreens.click(activity, "Sign in")
        AppScreens.click(activity, "Continue with Email")
        AppScreens.type(activity, "owl@bakery.example", field = "Email")
        AppScreens.type(activity, "sprinkles9", field = "Password")
        AppScreens.click(activity, "Continue")
        // This prompt appears because an account made by signupCustomer has no verified phone.
        assertTrue(AppScreens.texts(activity).any { it.startsWith("As part of our new rewards program") })
        AppScreens.type(activity, "2155550177", field = "Phone number")
        AppScreens.click(activity, "Continue")
        AppScreens.type(activity, server.lastOtp("2155550177")!!)
        AppScreens.click(activity, "Continue")
        val texts = AppScreens.texts(activity)
        // The greeting must be exactly "Hello, " because the account was made without a first
        // name.
        assertTrue("$texts", "Hello, " in texts)
    }

    /** Types [value] key by key, as a keyboard does: each key goes in at the cursor of the field that shows [label]. */
    private fun typeKeys(activity: MainActivity, label: String, value: String) {
        // Waits until the labelled field is on screen before the first key.
        AppScreens.await(activity, label)
        for (key in value) {
            // The node is looked up again for each key, since every key can recompose the field.
            var node: SemanticsNode? = AppScreens.nodes(activity).first { label in AppScreens.textsOf(it) }
            // The label's own node may not take text, so the loop climbs to the nearest ancestor
            // with InsertTextAtCursor. If none has it, the !! below throws.
            while (node != null && SemanticsActions.InsertTextAtCursor !in node.config) node = node.parent
            node!!.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(key.toString()))
            // Advancing the main looper by 100 ms lets each key be handled before the next one
            // goes in.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        // Settles once more after the last key, so the caller reads the final text.
        AppScreens.settle()
    }
}
