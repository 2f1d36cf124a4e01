package com.syvanix.insomnia

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkout.CartItemModel
import app.checkout.DeliveryType
import app.di.AppEntryPoint
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Menu browsing and the product screens, from the app's start: a pickup cart at store 1 is made
 * at the stand-in and stored as the location picker stores it, then the Menu tab is tapped through.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuProductsJobsTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun menuCategory_singleProduct_addToOrderPutsTheLineInTheCart() {
        val (activity, code) = launchWithPickupCart()
        click(activity, "Menu")
        click(activity, "Cookies")
        await(activity, "Classic", "Deluxe", "Chocolate Chunk", "Deluxe S'mores")

        clickBefore(activity, "Chocolate Chunk", back = 2) // the product's image
        await(activity, "Warm, gooey classic.", "Add to order")
        click(activity, "Add to order")

        assertEquals(listOf("101 x1"), lines(code))
        await(activity, "Deluxe") // back on the category
        assertEquals(1, cart().cartTotalItems)

        // Featured lists the menu's "for-you" products; a "+" adds one.
        click(activity, "Featured")
        await(activity, "Chocolate Chunk", "Deluxe Triple Chocolate", "Chocolate Milk")
        val nodes = allNodes(activity)
        // Its "+" (the clickable just before the name), tapped without settling: the spinner shown
        // while it adds never stops animating, and Robolectric's looper would never get past it.
        val at = nodes.indexOfLast { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Chocolate Milk" } }
        nodes.subList(0, at).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        var tries = 0
        while (lines(code).size < 2 && tries++ < 50) Thread.sleep(200)
        assertEquals(listOf("101 x1", "121 x1"), lines(code))
    }

    @Test
    fun categoryProducts_seeAllThenAProductOfTheCategory() {
        val (activity, code) = launchWithPickupCart()
        click(activity, "Menu")
        click(activity, "Cookies")
        click(activity, "See all 2") // the last section: Deluxe
        val products = await(activity, "Deluxe", "Deluxe Triple Chocolate", "Deluxe S'mores")
        assertTrue("category products: $products", "Chocolate Chunk" !in products)

        clickBefore(activity, "Deluxe S'mores", back = 2) // the product's image
        await(activity, "Marshmallow and graham.", "Add to order")
        click(activity, "Add to order")
        assertEquals(listOf("104 x1"), lines(code))
    }

    @Test
    fun boxProduct_sixPackWithAPresetOfGroup201() {
        val (activity, code) = launchWithPickupCart()
        click(activity, "Menu")
        click(activity, "Boxes")
        clickBefore(activity, "6-Pack", back = 2)
        await(activity, "Classic Mix", "Chocolate Lover", "Chocolate Chunk", "Pick 6 more")

        click(activity, "Classic Mix")
        click(activity, "Add to order")

        assertEquals(listOf("110 x1 [201:501x2, 201:502x2, 201:503x2]"), lines(code))
    }

    // ---- helpers ----

    /** Settles until all of [labels] show (a screen's data arrives from the stand-in), for at most ~20 s; returns the texts. */
    private fun await(activity: MainActivity, vararg labels: String): List<String> {
        var tries = 0
        layout(activity)
        while (!AppScreens.texts(activity).containsAll(labels.toList()) && tries++ < 10) {
            AppScreens.settle()
            layout(activity)
        }
        val texts = AppScreens.texts(activity)
        assertTrue("${labels.toList()} not all in $texts", texts.containsAll(labels.toList()))
        return texts
    }

    private fun click(activity: MainActivity, label: String) {
        await(activity, label)
        AppScreens.click(activity, label)
    }

    private fun prefs() = EntryPointAccessors
        .fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java).preferencesRepository()

    private fun cart(): CartItemModel = runBlocking { prefs().cartFlow().first() }

    /** Starts the app, then creates a pickup cart at store 1 at the stand-in and stores it as the location picker does. */
    private fun launchWithPickupCart(): Pair<MainActivity, String> {
        val activity = AppScreens.launch(server)
        val created = graphql(
            "mutation { createCart(data: { storeId: \"1\" orderTypeId: 3 shippingMethod: \"\" }) { code } }"
        ).getAsJsonObject("createCart")
        val code = created["code"].asString
        runBlocking {
            prefs().saveCart(
                cart().copy(
                    menuType = DeliveryType.STORE_PICKUP,
                    storeId = "1",
                    storeAddress = "1500 Walnut St, Philadelphia, PA 19102",
                    cartOrderCode = code,
                )
            )
        }
        AppScreens.settle()
        return activity to code
    }

    /** The cart's lines at the stand-in: "productId xQuantity [group:option xQuantity, ...]". */
    private fun lines(code: String): List<String> {
        val order = graphql(
            "{ order(orderCode: \"$code\") { items { quantity product { id } productOptions { quantity groupOptionId productOption { id } } } } }"
        ).getAsJsonObject("order")
        return order.getAsJsonArray("items").map { it.asJsonObject }.map { item ->
            val options = item["productOptions"].takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
                .map { "${it["groupOptionId"].asInt}:${it.getAsJsonObject("productOption")["id"].asString}x${it["quantity"].asInt}" }
                .sorted()
            "${item.getAsJsonObject("product")["id"].asString} x${item["quantity"].asInt}" +
                if (options.isEmpty()) "" else options.joinToString(", ", " [", "]")
        }
    }

    private fun graphql(query: String): JsonObject {
        val connection = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        val body = JsonObject().apply { addProperty("query", query) }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val response = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        assertTrue("stand-in: $response", !response.has("errors"))
        return response.getAsJsonObject("data")
    }

    /**
     * Clicks the [back]th clickable node before the node showing [label], in the semantics tree's
     * order: on a product card the image comes before the "+" button and then the name (so 2 is
     * the image, 1 the "+"); an option's radio button comes just before its name.
     */
    private fun clickBefore(activity: MainActivity, label: String, back: Int) {
        await(activity, label)
        val nodes = allNodes(activity)
        val at = nodes.indexOfLast { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        assertTrue("no $label in ${AppScreens.texts(activity)}", at >= 0)
        val clickables = nodes.subList(0, at).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickables[clickables.size - back].config[SemanticsActions.OnClick].action!!.invoke()
        AppScreens.settle()
    }

    private fun root(v: android.view.View): androidx.compose.ui.node.RootForTest? {
        if (v is androidx.compose.ui.node.RootForTest) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Measures and lays out the screen: lazy lists compose their rows only then, and no frame may have come yet. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layout(activity: MainActivity) {
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    private fun allNodes(activity: MainActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach { walk(it) }
        }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }
}
