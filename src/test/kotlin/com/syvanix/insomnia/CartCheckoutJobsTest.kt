package com.syvanix.insomnia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.checkout.CartItemModel
import app.checkout.DeliveryType
import app.checkout2.FreedomPayJsBridge
import app.di.AppEntryPoint
import com.google.gson.Gson
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Cart and pickup checkout from the app's start: the demo customer has a pickup cart at store 1
 * with one Chocolate Chunk (101); the top bar's cart button opens the cart (line, quantity, the
 * server's totals); Continue opens the pickup checkout, where SWEET10 is applied and the order is
 * placed with cash (the store's payment method that needs no card), or with a card on the payment
 * service's page.
 */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutJobsTest {
    private val server = BackendServer.start(0)
    private val gson = Gson()

    @After
    fun tearDown() = server.stop()

    @Test
    fun cartButton_opensTheCart_withTheLineAndTheServerTotals_andChangesTheQuantity() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)

        AppScreens.click(activity, "1") // the cart button shows the item count
        val cart = AppScreens.texts(activity)
        assertTrue("cart: $cart", "Chocolate Chunk" in cart && "Summary" in cart)
        assertTrue("cart: $cart", money(total(code)) in cart && money(3.25) in cart)

        clickPlus(activity)
        assertEquals(2, quantity(code))
        val after = AppScreens.texts(activity)
        assertTrue("cart after +: $after", "2" in after && money(total(code)) in after && money(7.02) in after)
    }

    @Test
    fun pickupCheckout_appliesTheCoupon_withTheServerTotals() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "1")
        AppScreens.click(activity, "Continue")
        assertTrue(AppScreens.texts(activity).toString(), "Place order" in AppScreens.texts(activity))

        type(activity, "SWEET10")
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

        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { id paymentMethod { id } status { status } } }", mapOf("c" to code))["order"] as Map<*, *>
        assertEquals("order: $order", "1", (order["paymentMethod"] as Map<*, *>)["id"].toString()) // cash
        val shown = AppScreens.texts(activity)
        assertTrue("confirmation: $shown", "Order Confirmed" in shown)
    }

    @Test
    fun pickupCheckout_paysWithTheCardOnThePaymentPage_declinedUntilThePaymentServiceTakesIt() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "1")
        AppScreens.click(activity, "Continue")
        AppScreens.click(activity, "Payment method")
        var method: SemanticsNode? = nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Pay by Card" } }
        while (method!!.config.getOrNull(SemanticsActions.OnClick) == null) method = method.parent
        method.config[SemanticsActions.OnClick].action!!.invoke()

        // Robolectric's WebView loads nothing and runs no script: the test loads the page and does what its script does.
        // Until the page reports it has loaded, its spinner turns at a standstill clock, so the looper goes task by task.
        var page: WebView? = null
        while (page == null) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            page = webViews(activity.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl.orEmpty().contains("/payment-page/card") }
        }
        val sessionKey = Regex("data-session-key=\"(\\w+)\"").find(URL(shadowOf(page).lastLoadedUrl).readText())!!.groupValues[1]
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        AppScreens.settle()
        type(activity, "Dana Baker", placeholder = "Enter Cardholder Name")
        val credentials = mapOf(
            "containerElementId" to "payment-fields", "credentials" to listOf("fp-token-1111"), "issuer" to "Visa",
            "data" to mapOf("cardHolderName" to "", "expirationDate" to "12/30", "postcode" to "19102"),
            "paymentMethodId" to 6, "paymentProcessorId" to 1, "paymentProcessorName" to "FreedomPay",
            "paymentProcessorPaymentMethodIdentifier" to "card", "sessionKey" to sessionKey, "summary" to "Visa ending in 1111",
        )
        (shadowOf(page).getJavascriptInterface("FreedomPayListeners") as FreedomPayJsBridge).onPaymentCredentialsReceived(gson.toJson(credentials))
        AppScreens.settle()

        AppScreens.click(activity, "Place order")
        assertEquals("declined while unpaid", 0, server.orderStatus(code))
        assertTrue(server.markPaymentSessionPaid(sessionKey))
        AppScreens.click(activity, "Place order")
        assertEquals(2, server.orderStatus(code)) // placed, being prepared
        assertTrue(AppScreens.texts(activity).toString(), "Order Confirmed" in AppScreens.texts(activity))
    }

    @Test
    fun checkoutLink_opensTheCheckoutOfTheOrdersType() {
        val code = startWithCart()
        val activity = AppScreens.launch(server)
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

    private fun graphql(query: String, variables: Map<String, Any?>): Map<*, *> {
        val connection = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(gson.toJson(mapOf("query" to query, "variables" to variables)).toByteArray()) }
        val body = gson.fromJson(connection.inputStream.reader().readText(), Map::class.java)
        assertTrue("graphql: $body", body["errors"] == null)
        return body["data"] as Map<*, *>
    }

    /** Signs the demo customer in, makes a pickup cart at store 1 with one 101 and stores it as the app's cart. */
    private fun startWithCart(): String {
        val login = graphql(
            "query(\$d: customerLoginInput!) { login(data: \$d) { token } }",
            mapOf("d" to mapOf("username" to "demo@bakery.example", "password" to "cookies123", "gRepcaptchaResponse" to "test")),
        )
        token = (login["login"] as Map<*, *>)["token"] as String
        val cart = mapOf("storeId" to "1", "orderTypeId" to DeliveryType.STORE_PICKUP.code, "shippingMethod" to "1")
        val code = ((graphql("mutation(\$d: CreateCartInput!) { createCart(data: \$d) { code } }", mapOf("d" to cart))["createCart"]) as Map<*, *>)["code"] as String
        graphql(
            "mutation(\$c: String!, \$d: OrderProductInput!) { addProductToOrderV2(orderCode: \$c, data: \$d) { code } }",
            mapOf("c" to code, "d" to mapOf("product" to "101", "quantity" to 1)),
        )
        runBlocking {
            val preferences = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java).preferencesRepository()
            preferences.clearSession(token)
            preferences.setCountryId("1") // a returning user: the first start clears the cart
            preferences.saveCart(
                preferences.cartFlow().let { CartItemModel() }.copy(
                    menuType = DeliveryType.STORE_PICKUP,
                    storeId = "1",
                    storeAddress = "1500 Walnut St, Philadelphia, PA 19102",
                    cartOrderCode = code,
                    cartTotalItems = 1,
                    isLoggedIn = true,
                )
            )
        }
        return code
    }

    private fun orderTotals(code: String): List<Map<*, *>> {
        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { totals { title value } items { quantity } } }", mapOf("c" to code))["order"] as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        return order["totals"] as List<Map<*, *>>
    }

    private fun total(code: String): Double = (orderTotals(code).last { it["title"] == "Total" }["value"] as Number).toDouble()

    private fun quantity(code: String): Int {
        val order = graphql("query(\$c: String!) { order(orderCode: \$c) { items { quantity } } }", mapOf("c" to code))["order"] as Map<*, *>
        return ((order["items"] as List<*>).first() as Map<*, *>)["quantity"].toString().toDouble().toInt()
    }

    private fun money(value: Double) = String.format(Locale.US, "$%.2f", value)

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun root(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.subtreeTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.subtreeTexts() }

    /** Types into the text field whose placeholder is [placeholder] (by default the discount code field). */
    private fun type(activity: MainActivity, text: String, placeholder: String = "Enter code") {
        val field = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && placeholder in n.subtreeTexts()
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppScreens.settle()
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    /** The cart line's plus: the last clickable next to the line's quantity "1". */
    private fun clickPlus(activity: MainActivity) {
        val row = nodes(activity).first { n ->
            n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "1" } } &&
                n.children.count { c -> c.config.getOrNull(SemanticsActions.OnClick) != null } >= 2
        }
        row.children.last { c -> c.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
    }
}
