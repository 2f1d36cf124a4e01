package com.syvanix.insomnia

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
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
 * The order screens from the app's start, for an order placed at the stand-in by the demo customer:
 * the tracker link shows its status and follows the stand-in's advanceOrder; the card's "View Order
 * Details" opens the order detail.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private val server = BackendServer.start(0)
    private val gson = Gson()

    @After
    fun tearDown() = server.stop()

    @Test
    fun placedOrder_opensItsDetail_fromTheTrackerCard() {
        val token = login()
        val order = placeOrder(token, DELIVERY)
        signIn(token)
        val activity = launchWith("shopapp://checkout/order-tracker/${order.trackingId}")

        AppScreens.click(activity, "View Order Details")
        val detail = AppScreens.texts(activity)
        assertTrue("detail: $detail", "Order # ${order.id}" in detail && "Preparing order" in detail)
        assertTrue("detail: $detail", "Delivery Details" in detail && "1600 Market St" in detail && "Edit" in detail)
        assertTrue("detail: $detail", "1 items" in detail) // the order's one Chocolate Chunk
    }

    @Test
    fun trackerLink_showsTheStatus_andFollowsAdvanceOrder() {
        val token = login()
        val order = placeOrder(token, DELIVERY)
        val activity = launchWith("shopapp://checkout/order-tracker/${order.trackingId}")

        val before = AppScreens.texts(activity)
        assertTrue("tracker: $before", "Your order from Center City" in before && "Preparing order" in before)

        assertEquals(3, server.advanceOrder(order.code))
        // The tracker asks for the driver's location (and status) every 15 seconds.
        var now = AppScreens.texts(activity)
        repeat(12) { if ("Waiting for driver" !in now) { AppScreens.settle(); now = AppScreens.texts(activity) } }
        assertTrue("tracker: $now", "Waiting for driver" in now)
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

    private companion object {
        const val DELIVERY = 2
        const val PICKUP = 3
    }
}
