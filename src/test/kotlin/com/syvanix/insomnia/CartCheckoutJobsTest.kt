/*
 * Drives the app's cart and pickup checkout through Robolectric and checks each screen against a
 * stub backend server. Every test first calls startWithCart, which signs in, seeds a one-item
 * pickup cart on the server and stores it as the app's cart, and only then launches the activity.
 * That order matters because the launched app reads the stored cart and token when it starts. The
 * helpers graphql, total and quantity then query the server with the saved token, so assertions
 * compare what the screen shows with what the server holds. The money helper formats server totals
 * exactly as the app prints them, so they can be matched as text.
 */
package com.syvanix.insomnia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout2.FreedomPayJsBridge
import com.google.gson.Gson
import com.syvanix.insomnia.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.util.Locale

/**
 * Cart and pickup checkout from the app's start: the demo customer has a pickup cart at store 1
 * with one Chocolate Chunk (101); the top bar's cart button opens the cart (line, quantity, the
 * server's totals); Continue opens the pickup checkout, where SWEET10 is applied and the order is
 * placed with cash (the store's payment method that needs no card), or with a card on the payment
 * service's page; the confirmation's rating reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        // The screens are closed first, then the server is stopped, and only once each test has
        // run.
        AppScreens.close()
        server.stop()
    }

    @Test
    fun cartButton_opensTheCart_withTheLineAndTheServerTotals_andChangesTheQuantity() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)

        AppScreens.click(activity, "1") // the cart button shows the item count
        val cart = AppScreens.texts(activity)
        assertTrue("cart: $cart", "Chocolate Chunk" in cart && "Summary" in cart)
        // The line price is matched as a fixed number, while the total is read from the server's
        // own totals rows.
        assertTrue("cart: $cart", money(total(code)) in cart && money(3.25) in cart)

        clickPlus(activity)
        // The quantity is read back from the server, so this passes only if the plus button
        // reached the backend, not just the screen.
        assertEquals(2, quantity(code))
        val after = AppScreens.texts(activity)
        // After the change the subtotal is 2 x 3.25 = 6.50 and 8% tax adds 0.52, so the total
        // shown is 7.02.
        assertTrue("cart after +: $after", "2" in after && money(total(code)) in after && money(7.02) in after)
    }

    @Test
    fun pickupCheckout_appliesTheCoupon_withTheServerTotals() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "1")
        AppScreens.click(activity, "Continue")
        // Continue from the cart must land on the pickup checkout, shown by its Place order
        // button.
        assertTrue(AppScreens.texts(activity).toString(), "Place order" in AppScreens.texts(activity))
        // The Cookie Dough card shows the customer's balance: 180 points give $5.00.
        assertTrue(AppScreens.texts(activity).toString(), money(5.0) in AppScreens.texts(activity))

        AppScreens.click(activity, "EDIT") // the contact details
        // An invalid address must bring up the inline validation message while the contact fields
        // are still open.
        AppScreens.type(activity, "not-an-email", field = "Email")
        assertTrue(AppScreens.texts(activity).toString(), "Please enter a valid email address." in AppScreens.texts(activity))
        AppScreens.type(activity, "SWEET10", field = "Enter code") // the discount code field
        AppScreens.click(activity, "Apply")
        val shown = AppScreens.texts(activity)
        assertTrue("checkout: $shown", "SWEET10" in shown)
        val total = total(code)
        assertEquals(3.15, total, 0.001) // 3.25 less 10% (0.33) = 2.92, plus 8% tax (0.23)
        assertTrue("checkout: $shown", money(total) in shown)
    }

    @Test
    fun pickupCheckout_placesTheOrder_withCash() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "1")
        AppScreens.click(activity, "Continue")

        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Cash")
        AppScreens.click(activity, "Place order")

        // The escaped dollar signs keep the GraphQL variable `$c` out of Kotlin string templating;
        // the query runs with the token saved by startWithCart.
        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { id paymentMethod { id } status { status } } }", mapOf("c" to code))["order"] as Map<*, *>
        // The payment method id is compared as a string through toString, whatever JSON type the
        // server returns it as.
        assertEquals("order: $order", "1", (order["paymentMethod"] as Map<*, *>)["id"].toString()) // cash
        val shown = AppScreens.texts(activity)
        assertTrue("confirmation: $shown", "Order Confirmed" in shown)

        // Back leaves the confirmation for the screen before the cart (home, with the placed order's card): its cart is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        // Settling lets the back navigation and recomposition finish before the texts are read.
        AppScreens.settle()
        val back = AppScreens.texts(activity)
        // The home screen shows the placed order's card, and neither the confirmation nor the cart
        // summary remains on screen.
        assertTrue("after Back: $back", "Order Confirmed" !in back && "Summary" !in back && "View Order Details" in back)
    }

    @Test
    fun pickupCheckout_paysWithTheCardOnThePaymentPage_declinedUntilThePaymentServiceTakesIt() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "1")
        AppScreens.click(activity, "Continue")
        AppScreens.click(activity, "Payment method")
        AppScreens.click(AppScreens.nodes(activity).last { "Pay by Card" in AppScreens.textsOf(it) })

        // Robolectric's WebView loads nothing and runs no script: the test loads the page and does what its script does.
        // Until the page reports it has loaded, its spinner turns at a standstill clock, so the looper goes task by task.
        var page: WebView? = null
        // Each pass runs one queued main-looper task and then looks again, and the loop stops only
        // once a WebView has been asked to load the card payment page.
        while (page == null) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            // The WebView is found by walking the activity's view tree, because it lives outside
            // the Compose semantics tree.
            page = webViews(activity.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl.orEmpty().contains("/payment-page/card") }
        }
        // The page's HTML is fetched from the server over its loaded URL, and the session key is
        // taken from its data-session-key attribute; `!!` fails the test if the attribute is
        // missing.
        val sessionKey = Regex("data-session-key=\"(\\w+)\"").find(java.net.URL(shadowOf(page).lastLoadedUrl).readText())!!.groupValues[1]
        // Reporting 100% progress to the chrome client stands for the page finishing its load,
        // which ends the spinner so that settle can return.
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        AppScreens.settle()
        AppScreens.type(activity, "Dana Baker", field = "Enter Cardholder Name")
        // The map copies the payload the page's script would send; the session key links it to the
        // server's payment session, and paymentMethodId 6 is the card method.
        val credentials = mapOf(
            "containerElementId" to "payment-fields", "credentials" to listOf("fp-token-1111"), "issuer" to "Visa",
            "data" to mapOf("cardHolderName" to "", "expirationDate" to "12/30", "postcode" to "19102"),
            "paymentMethodId" to 6, "paymentProcessorId" to 1, "paymentProcessorName" to "FreedomPay",
            "paymentProcessorPaymentMethodIdentifier" to "card", "sessionKey" to sessionKey, "summary" to "Visa ending in 1111",
        )
        (shadowOf(page).getJavascriptInterface("FreedomPayListeners") as FreedomPayJsBridge).onPaymentCredentialsReceived(Gson().toJson(credentials))
        // The bridge call is handled on the app side, and settling lets the checkout pick up the
        // received credentials before ordering.
        AppScreens.settle()

        AppScreens.click(activity, "Place order")
        // Status 0 means the order is still an open cart, so placing an order against an unpaid
        // payment session is refused.
        assertEquals("declined while unpaid", 0, server.orderStatus(code))
        // Once the server marks the session paid, the same Place order tap succeeds.
        assertTrue(server.markPaymentSessionPaid(sessionKey))
        AppScreens.click(activity, "Place order")
        assertEquals(2, server.orderStatus(code)) // placed, being prepared
        assertTrue(AppScreens.texts(activity).toString(), "Order Confirmed" in AppScreens.texts(activity))
    }

    @Test
    fun orderConfirmation_sendsALowRatingWithItsFeedback() {
        val code = startWithCart()
        // The deep link opens straight on this order's checkout, skipping the cart screen.
        val activity = AppScreens.launch(server, "shopapp://checkout/order-code/$code")
        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Cash")
        AppScreens.click(activity, "Place order")

        // The five stars are the clickables without text after "Rate your order": the second one gives 2.
        val stars = AppScreens.after(AppScreens.nodes(activity), "Rate your order")
            .filter { SemanticsActions.OnClick in it.config && AppScreens.textsOf(it).isEmpty() }
        // The index is zero-based, so the second star gives a rating of 2.
        AppScreens.click(stars[1])
        AppScreens.click(activity, "Submit")
        assertTrue(AppScreens.dialogTexts().toString(), "Tell us what went wrong" in AppScreens.dialogTexts())
        AppScreens.type(activity, "The cookies were cold")
        // The dialog's own Submit is taken, the last node with that text, not the one behind it on
        // the confirmation screen.
        AppScreens.click(AppScreens.dialogNodes().last { "Submit" in AppScreens.textsOf(it) })
        // The server records the rating and the feedback text joined by one space.
        assertEquals("2 The cookies were cold", server.orderExperience(code))
    }

    @Test
    fun checkoutLink_opensTheCheckoutOfTheOrdersType() {
        val code = startWithCart()
        // A link that starts the app, then (after Back) one that reaches the running app.
        val activity = AppScreens.launch(server, "shopapp://checkout/order-code/$code")
        assertTrue(AppScreens.texts(activity).toString(), "Pickup location" in AppScreens.texts(activity))
        // Back from a checkout reached by a link must leave it, so Place order is gone afterwards.
        activity.onBackPressedDispatcher.onBackPressed()
        AppScreens.settle()
        assertTrue(AppScreens.texts(activity).toString(), "Place order" !in AppScreens.texts(activity))
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("shopapp://checkout/order-code/$code"))
        // The running app gets the link through onNewIntent (MainActivity is singleTask).
        androidx.activity.ComponentActivity::class.java.getDeclaredMethod("onNewIntent", android.content.Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, link)
        AppScreens.settle()
        val shown = AppScreens.texts(activity)
        assertTrue("checkout: $shown", "Pickup location" in shown && "Place order" in shown)
    }

    // ------------------------------------------------------------------ helpers

    private var token: String? = null

    /**
     * The token is null until startWithCart has run, so the query then goes without one.
     */
    private fun graphql(query: String, variables: Map<String, Any?>) = AppScreens.graphql(server, query, variables, token)

    /** Signs the demo customer in, makes a pickup cart at store 1 with one 101 and stores it as the app's cart. */
    private fun startWithCart(): String {
        val token = AppScreens.login(server)
        this.token = token
        val code = AppScreens.seedCart(server, token, product = "101")
        AppScreens.signIn(token)
        runBlocking { AppScreens.preferences().setCountryId("1") } // a returning user: the first start clears the cart
        // The stored cart says one item and signed in, matching the cart seeded on the server.
        AppScreens.saveCart(code, items = 1, signedIn = true)
        return code
    }

    private fun orderTotals(code: String): List<Map<*, *>> {
        // Only the totals rows are used; each row has a title and a numeric value.
        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { totals { title value } items { quantity } } }", mapOf("c" to code))["order"] as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        return order["totals"] as List<Map<*, *>>
    }

    /**
     * The last row titled Total is taken; its value is cast to Number because JSON numbers may
     * come back as Double.
     */
    private fun total(code: String): Double = (orderTotals(code).last { it["title"] == "Total" }["value"] as Number).toDouble()

    private fun quantity(code: String): Int {
        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { items { quantity } } }", mapOf("c" to code))["order"] as Map<*, *>
        return ((order["items"] as List<*>).first() as Map<*, *>)["quantity"].toString().toDouble().toInt()
    }

    /**
     * Locale.US forces a decimal point, so 3.15 prints as "$3.15" whatever the device locale is.
     */
    private fun money(value: Double) = String.format(Locale.US, "$%.2f", value)

    /**
     * The walk is depth-first and collects every WebView, including nested ones, in child order.
     */
    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    /** The cart line's plus: the last clickable next to the line's quantity "1". */
    private fun clickPlus(activity: MainActivity) {
        // The row is the first node with a child showing "1" and at least two clickable children,
        // that is the minus and plus around the quantity.
        val row = AppScreens.nodes(activity).first { n ->
            n.children.any { "1" in AppScreens.textsOf(it) } && n.children.count { SemanticsActions.OnClick in it.config } >= 2
        }
        AppScreens.click(row.children.last { SemanticsActions.OnClick in it.config })
    }
}
