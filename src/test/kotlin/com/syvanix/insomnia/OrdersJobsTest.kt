package com.syvanix.insomnia

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The order screens from the app's start: an order placed at the stand-in (as the demo customer)
 * shows in the Orders tab and opens its detail; the tracker link shows its status and follows the
 * stand-in's advanceOrder; the confirmation screen takes a rating.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private val server = BackendServer.start(0)
    private val gson = Gson()

    @After
    fun tearDown() = server.stop()

    @Test
    fun placedOrder_showsInTheOrdersTab_andOpensItsDetail() {
        val token = login()
        val order = placeOrder(token, PICKUP)
        signIn(token)
        val activity = AppScreens.launch(server)

        AppScreens.click(activity, "Orders")
        assertTrue(AppScreens.texts(activity).toString(), "View Order Details" in AppScreens.texts(activity))

        AppScreens.click(activity, "View Order Details")
        val detail = AppScreens.texts(activity)
        assertTrue("detail: $detail", "Order # ${order.id}" in detail)
        assertTrue("detail: $detail", "Pickup Details" in detail && "Center City" in detail)
        assertTrue("detail: $detail", "Chocolate Chunk" in detail && "1 items" in detail)
    }

    @Test
    fun trackerLink_showsTheStatus_andFollowsAdvanceOrder() {
        val token = login()
        val order = placeOrder(token, DELIVERY)
        server.advanceOrder(order.code) // preparing
        val activity = launchWith("shopapp://checkout/order-tracker/${order.trackingId}")

        val before = AppScreens.texts(activity)
        assertTrue("tracker: $before", "Your order from Center City" in before && "Preparing order" in before)

        assertEquals(3, server.advanceOrder(order.code))
        // The tracker asks for the driver's location (and status) every 15 seconds.
        var now = AppScreens.texts(activity)
        repeat(12) { if ("Waiting for driver" !in now) { AppScreens.settle(); now = AppScreens.texts(activity) } }
        assertTrue("tracker: $now", "Waiting for driver" in now)
    }

    @Test
    fun confirmationScreen_showsTheOrder_andTakesARating() {
        val token = login()
        val order = placeOrder(token, PICKUP)
        signIn(token)
        val activity = launchWith("android-app://androidx.navigation/order_confirm_route/${order.code}")

        val shown = AppScreens.texts(activity)
        assertTrue("confirm: $shown", "Order Confirmed" in shown && "Order #${order.id}" in shown)
        if ("Do you like this app?" in shown) AppScreens.click(activity, "No")

        // Five stars, then Submit: the fifth star is the clickable just before Submit; above 3 is sent at once.
        val nodes = clickables(activity)
        nodes[nodes.indexOfFirst { "Submit" in it.texts() } - 1].config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
        AppScreens.click(activity, "Submit")
        assertTrue(AppScreens.texts(activity).toString(), "Thanks for your rating!" in AppScreens.texts(activity))
    }

    // ------------------------------------------------------------------ helpers

    private data class Placed(val code: String, val id: String, val trackingId: String)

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

    /** Cart at store 1 with one product 101, placed with cash; a delivery goes to 1600 Market St. */
    private fun placeOrder(token: String, orderTypeId: Int): Placed {
        val address = mapOf("address1" to "1600 Market St", "city" to "Philadelphia", "state" to "PA", "postcode" to "19103", "country" to "US", "countryId" to 1, "lat" to 39.953, "lng" to -75.168)
        val cart = mutableMapOf<String, Any?>("storeId" to "1", "orderTypeId" to orderTypeId, "shippingMethod" to "1")
        if (orderTypeId == DELIVERY) cart["address"] = address
        val code = ((graphql("mutation(\$d: CreateCartInput!) { createCart(data: \$d) { code } }", mapOf("d" to cart), token)["createCart"]) as Map<*, *>)["code"] as String
        graphql(
            "mutation(\$c: String!, \$d: OrderProductInput!) { addProductToOrderV2(orderCode: \$c, data: \$d) { code } }",
            mapOf("c" to code, "d" to mapOf("product" to "101", "quantity" to 1)), token,
        )
        graphql(
            "mutation(\$c: String!, \$p: PaymentCredential, \$k: CartContactInput!) { completeOrderV2(orderCode: \$c, paymentCredential: \$p, contact: \$k) }",
            mapOf("c" to code, "p" to mapOf("paymentMethodId" to 1), "k" to emptyMap<String, Any?>()), token,
        )
        val placed = graphql("query(\$c: String!) { order(orderCode: \$c) { id trackingID } }", mapOf("c" to code), token)["order"] as Map<*, *>
        return Placed(code, placed["id"].toString(), placed["trackingID"] as String)
    }

    /** Stores the session the way a sign-in does, before the app starts. */
    private fun signIn(token: String) = runBlocking {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)
            .preferencesRepository().clearSession(token)
    }

    /** AppScreens.launch, with MainActivity started by a link (a deep link, or a route's own link). */
    private fun launchWith(link: String): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            EntryPointAccessors.fromApplication(application, AppEntryPoint::class.java).preferencesRepository().setApiUrl(server.url())
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), application, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppScreens.settle()
        return activity
    }

    private fun SemanticsNode.texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            n.children.forEach(::walk)
        }
        walk(this)
        return out
    }

    private fun clickables(activity: MainActivity): List<SemanticsNode> {
        fun root(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) out += n
            n.children.forEach(::walk)
        }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private companion object {
        const val DELIVERY = 2
        const val PICKUP = 3
    }
}
