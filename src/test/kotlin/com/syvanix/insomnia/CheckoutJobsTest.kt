package com.syvanix.insomnia

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import app.di.AppEntryPoint
import com.google.gson.Gson
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/** Delivery and shipping checkout: the server's totals on screen, then the order placed at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    private lateinit var server: BackendServer
    private val gson = Gson()

    @Before fun start() {
        server = BackendServer.start(0)
        // Crashlytics ends the VM on an uncaught exception unless a default handler is there to hand
        // it to; this one prints it, so a crash shows in the output and the assertions decide.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    @After fun stop() { server.stop() }

    @Test fun deliveryCheckoutShowsTotalsWithDeliveryFeeAndPlacesOrder() {
        val token = login()
        val code = cart(token, "1", DELIVERY, product = "101", quantity = 2)
        signIn(token)
        val activity = open("delivery_checkout_route/$code")

        // 2 x 3.25 = 6.50, tax 8% = 0.52, the delivery fee 2.99: the rows the server totals give.
        val shown = AppScreens.texts(activity)
        assertTrue(shown.toString(), "Delivery" in shown && shown.any { "2.99" in it } && shown.any { "6.50" in it })

        // The delivery notes go to the order's comment, not its apartment (address2).
        type(activity, "Anything we should know?", "Ring twice")
        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Cash")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        assertEquals(order.toString(), 2.0, (order["status"] as Map<*, *>)["status"])
        assertEquals("1", (order["paymentMethod"] as Map<*, *>)["id"])
        assertEquals(order.toString(), "Ring twice", order["comment"])
        assertTrue(order.toString(), order["shippingAddress2"] != "Ring twice")
    }

    @Test fun shippingCheckoutPlacesOrderWithChosenShippingMethod() {
        val token = login()
        // Shipping needs a subtotal of 25: two 6-packs (18.00 each) of the shipping menu.
        val sixOf501 = listOf(mapOf("groupOptionId" to "201", "productIds" to List(6) { "501" }))
        val code = cart(token, "99", SHIPPING, product = "110", quantity = 2, options = sixOf501)
        signIn(token)
        val activity = open("shipping_checkout_route/$code")

        val shown = AppScreens.texts(activity)
        assertTrue(shown.toString(), "Shipping" in shown || shown.any { "ground" in it })

        // The methods come from ShippingOptionsQuery for the cart's zip code (titled by class); choose express and save it.
        AppScreens.click(activity, "Shipping method")
        clickBeside(activity, "express")
        AppScreens.click(activity, "Save")
        assertTrue(AppScreens.texts(activity).toString(), AppScreens.texts(activity).any { "express - " in it })

        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Credit / Debit Card")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        assertEquals(order.toString(), 2.0, (order["status"] as Map<*, *>)["status"])
        assertEquals("2", (order["shippingMethod"] as Map<*, *>)["id"])
    }

    // ------------------------------------------------------------------ helpers

    private fun graphql(query: String, variables: Map<String, Any?>, token: String? = null): Map<*, *> {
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

    private fun login(): String {
        val data = graphql(
            "query(\$d: customerLoginInput!) { login(data: \$d) { token } }",
            mapOf("d" to mapOf("username" to "demo@bakery.example", "password" to "cookies123", "gRepcaptchaResponse" to "test")),
        )
        return (data["login"] as Map<*, *>)["token"] as String
    }

    /** A cart as the location picker and the menu leave it: store, order type, address, products. */
    private fun cart(token: String, storeId: String, orderTypeId: Int, product: String, quantity: Int, options: List<Any>? = null): String {
        val address = mapOf(
            "address1" to "1600 Market St", "city" to "Philadelphia", "state" to "PA", "postcode" to "19103",
            "country" to "US", "countryId" to 1, "lat" to 39.953, "lng" to -75.168,
        )
        val cart = mapOf("storeId" to storeId, "orderTypeId" to orderTypeId, "shippingMethod" to "1", "address" to address)
        val code = ((graphql("mutation(\$d: CreateCartInput!) { createCart(data: \$d) { code } }", mapOf("d" to cart), token)["createCart"]) as Map<*, *>)["code"] as String
        graphql(
            "mutation(\$c: String!, \$d: OrderProductInput!) { addProductToOrderV2(orderCode: \$c, data: \$d) { code } }",
            mapOf("c" to code, "d" to mapOf("product" to product, "quantity" to quantity, "productOptions" to options)), token,
        )
        return code
    }

    private fun order(token: String, code: String): Map<*, *> =
        graphql("query(\$c: String!) { order(orderCode: \$c) { status { status } paymentMethod { id } shippingMethod { id } comment shippingAddress2 } }", mapOf("c" to code), token)["order"] as Map<*, *>

    /** Stores the session the way a sign-in does, before the app starts. */
    private fun signIn(token: String) = runBlocking {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)
            .preferencesRepository().clearSession(token)
    }

    /**
     * Starts the app on home, then opens [route] through the app's NavController, as the cart's
     * checkout button does (the route's own link does not reach a destination).
     */
    private fun open(route: String): MainActivity {
        val activity = AppScreens.launch(server)
        navController(activity).navigate(route)
        AppScreens.settle()
        return activity
    }

    /** Types [text] into the text field labelled [label]. */
    private fun type(activity: MainActivity, label: String, text: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun texts(n: SemanticsNode) = all(n).flatMap { m -> m.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val field = all((activity.window.decorView.rootForTest() ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.SetText) != null && label in texts(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppScreens.settle()
    }

    /** Clicks the switch on the same row as the text [label]: the first switch after the text. */
    private fun clickBeside(activity: MainActivity, label: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val nodes = all((activity.window.decorView.rootForTest() ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode)
        val at = nodes.indexOfLast { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        val switch = nodes.drop(at).first {
            it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
    }

    private fun View.rootForTest(): RootForTest? {
        if (this is RootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).rootForTest()?.let { return it }
        return null
    }

    /** The NavController the nav host observes the activity's lifecycle with. */
    private fun navController(activity: MainActivity): NavController {
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val observers = field.get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>
        for ((observer, _) in observers) {
            for (f in observer.javaClass.declaredFields) {
                f.isAccessible = true
                (f.get(observer) as? NavController)?.let { return it }
            }
        }
        error("no NavController observes the activity")
    }

    private companion object {
        const val SHIPPING = 1
        const val DELIVERY = 2
    }
}
