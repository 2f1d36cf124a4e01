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
import org.junit.Before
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

/** Delivery and shipping checkout: the server's totals on screen, then the order placed at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    private lateinit var server: BackendServer
    private val gson = Gson()

    @Before fun start() { server = BackendServer.start(0) }

    @After fun stop() { server.stop() }

    @Test fun deliveryCheckoutShowsTotalsWithDeliveryFeeAndPlacesOrder() {
        val token = login()
        val code = cart(token, "1", DELIVERY, product = "101", quantity = 2)
        signIn(token)
        val activity = launchWith("android-app://androidx.navigation/delivery_checkout_route/$code")

        // 2 x 3.25 = 6.50, tax 8% = 0.52, the delivery fee 2.99: the rows the server totals give.
        val shown = AppScreens.texts(activity)
        assertTrue(shown.toString(), "Delivery" in shown && shown.any { "2.99" in it } && shown.any { "6.50" in it })

        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Cash")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        assertEquals(order.toString(), 1.0, order["status"])
        assertEquals("1", order["paymentMethodId"].toString())
    }

    @Test fun shippingCheckoutPlacesOrderWithChosenShippingMethod() {
        val token = login()
        // Shipping needs a subtotal of 25: 8 x 3.25 = 26.
        val code = cart(token, "99", SHIPPING, product = "101", quantity = 8)
        signIn(token)
        val activity = launchWith("android-app://androidx.navigation/shipping_checkout_route/$code")

        val shown = AppScreens.texts(activity)
        assertTrue(shown.toString(), "Shipping" in shown || shown.any { "Ground" in it })

        // The methods come from ShippingOptionsQuery for the cart's zip code; choose 2-Day and save it.
        AppScreens.click(activity, AppScreens.texts(activity).first { "Ground" in it || "shipping method" in it.lowercase() })
        AppScreens.click(activity, AppScreens.texts(activity).first { "2-Day" in it })
        AppScreens.click(activity, "Save")
        assertTrue(AppScreens.texts(activity).toString(), AppScreens.texts(activity).any { "2-Day" in it })

        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Credit / Debit Card")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        assertEquals(order.toString(), 1.0, order["status"])
        assertEquals("2", (order["shippingMethod"] as Map<*, *>)["id"].toString())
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
    private fun cart(token: String, storeId: String, orderTypeId: Int, product: String, quantity: Int): String {
        val address = mapOf(
            "address1" to "1600 Market St", "city" to "Philadelphia", "state" to "PA", "postcode" to "19103",
            "country" to "US", "countryId" to 1, "lat" to 39.953, "lng" to -75.168,
        )
        val cart = mapOf("storeId" to storeId, "orderTypeId" to orderTypeId, "shippingMethod" to "1", "address" to address)
        val code = ((graphql("mutation(\$d: CreateCartInput!) { createCart(data: \$d) { code } }", mapOf("d" to cart), token)["createCart"]) as Map<*, *>)["code"] as String
        graphql(
            "mutation(\$c: String!, \$d: OrderProductInput!) { addProductToOrderV2(orderCode: \$c, data: \$d) { code } }",
            mapOf("c" to code, "d" to mapOf("product" to product, "quantity" to quantity)), token,
        )
        return code
    }

    private fun order(token: String, code: String): Map<*, *> =
        graphql("query(\$c: String!) { order(orderCode: \$c) { status paymentMethodId shippingMethod { id } } }", mapOf("c" to code), token)["order"] as Map<*, *>

    /** Stores the session the way a sign-in does, before the app starts. */
    private fun signIn(token: String) = runBlocking {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)
            .preferencesRepository().clearSession(token)
    }

    /** AppScreens.launch, with MainActivity started by the route's own link. */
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
        const val SHIPPING = 1
        const val DELIVERY = 2
    }
}
