/*
 * Walks the Menu tab, its categories and the product screens, and checks what each Add to order
 * writes into the cart on the stub backend server. launchWithPickupCart starts the app, seeds a
 * pickup cart and stores it, then settles so the menu knows the store. Tests find targets by their
 * position in the Compose semantics tree: clickBefore counts clickable nodes back from a label.
 * The lines helper turns the server's cart into sorted strings such as "110 x1 [201:501x2]", which
 * makes option sets comparable. The fixed screen size and native graphics mode keep the layout,
 * and so the node order, the same from run to run.
 */
package com.syvanix.insomnia

import androidx.compose.ui.semantics.SemanticsActions
import com.syvanix.insomnia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Menu browsing and the product screens, from the app's start: a pickup cart at store 1 is made
 * at the stand-in and stored as the location picker stores it, then the Menu tab is tapped through.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuProductsJobsTest {
    /**
     * Each test instance gets its own server.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        AppScreens.close()
        server.stop()
    }

    @Test
    fun menuCategory_singleProduct_addToOrderPutsTheLineInTheCart() {
        // The cart is made after launch, unlike the checkout tests.
        val (activity, code) = launchWithPickupCart()
        AppScreens.click(activity, "Menu")
        AppScreens.click(activity, "Cookies")
        // This waits until all four names are on screen, two section headers and two products.
        AppScreens.await(activity, "Classic", "Deluxe", "Chocolate Chunk", "Deluxe S'mores")

        // Counting two clickables back from the name lands on the image, which opens the product
        // screen.
        clickBefore(activity, "Chocolate Chunk", back = 2) // the product's image
        AppScreens.await(activity, "Warm, gooey classic.", "Add to order")
        AppScreens.click(activity, "Add to order")

        // One line, product 101, quantity 1, no options.
        assertEquals(listOf("101 x1"), lines(code))
        AppScreens.await(activity, "Deluxe") // back on the category
        // The locally stored cart count follows the server-side add.
        assertEquals(1, AppScreens.cart().cartTotalItems)

        // Featured lists the menu's "for-you" products; a "+" (the clickable just before the name) adds one.
        AppScreens.click(activity, "Featured")
        AppScreens.await(activity, "Chocolate Chunk", "Deluxe Triple Chocolate", "Chocolate Milk")
        val nodes = AppScreens.nodes(activity)
        // The last node showing the name is used, then the nearest clickable before it, which is
        // that card's "+".
        val at = nodes.indexOfLast { "Chocolate Milk" in AppScreens.textsOf(it) }
        AppScreens.click(nodes.subList(0, at).last { SemanticsActions.OnClick in it.config })
        // The plus adds the product straight to the cart, without opening its screen.
        assertEquals(listOf("101 x1", "121 x1"), lines(code))
    }

    @Test
    fun categoryProducts_seeAllThenAProductOfTheCategory() {
        val (activity, code) = launchWithPickupCart()
        AppScreens.click(activity, "Menu")
        AppScreens.click(activity, "Cookies")
        // "See all 2" belongs to the second section, so only that section's products are listed.
        AppScreens.click(activity, "See all 2") // the last section: Deluxe
        val products = AppScreens.await(activity, "Deluxe", "Deluxe Triple Chocolate", "Deluxe S'mores")
        // A product of the other section must be absent.
        assertTrue("category products: $products", "Chocolate Chunk" !in products)

        clickBefore(activity, "Deluxe S'mores", back = 2) // the product's image
        AppScreens.await(activity, "Marshmallow and graham.", "Add to order")
        AppScreens.click(activity, "Add to order")
        assertEquals(listOf("104 x1"), lines(code))
    }

    @Test
    fun boxProduct_sixPackWithAPresetOfGroup201() {
        val (activity, code) = launchWithPickupCart()
        AppScreens.click(activity, "Menu")
        AppScreens.click(activity, "Boxes")
        // The box opens its builder, where a preset fills the picks.
        clickBefore(activity, "6-Pack", back = 2)
        AppScreens.await(activity, "Classic Mix", "Chocolate Lover", "Chocolate Chunk", "Pick 6 more")

        AppScreens.click(activity, "Classic Mix")
        AppScreens.click(activity, "Add to order")

        // The preset puts two each of options 501, 502 and 503 in group 201 on one 6-pack line;
        // the options are sorted, so their order does not matter.
        assertEquals(listOf("110 x1 [201:501x2, 201:502x2, 201:503x2]"), lines(code))
    }

    @Test
    fun customizeProduct_pickASizeFromTheProductsList() {
        val (activity, code) = launchWithPickupCart()
        AppScreens.click(activity, "Menu")
        AppScreens.click(activity, "Drinks") // no sub-categories: the products list
        AppScreens.await(activity, "Drinks", "Whole Milk", "Chocolate Milk")

        clickBefore(activity, "Whole Milk", back = 2)
        AppScreens.await(activity, "Small", "Large", "Pick 1 more")
        // One back from the size name is its radio button, which picks option 522 in group 204.
        clickBefore(activity, "Large", back = 1) // its radio button
        AppScreens.click(activity, "Add to order")

        assertEquals(listOf("120 x1 [204:522x1]"), lines(code))
    }

    // ---- helpers ----

    /** Starts the app, then creates a pickup cart at store 1 at the stand-in and stores it as the location picker does. */
    private fun launchWithPickupCart(): Pair<MainActivity, String> {
        // The activity starts first; the cart is then seeded and stored as the picker would store
        // it.
        val activity = AppScreens.launch(server)
        val code = AppScreens.seedCart(server)
        AppScreens.saveCart(code)
        // Settling lets the app react to the stored cart before any tap.
        AppScreens.settle()
        return activity to code
    }

    /** The cart's lines at the stand-in: "productId xQuantity [group:option xQuantity, ...]". */
    private fun lines(code: String): List<String> {
        // The query sends no token, and the code is inlined in the query text.
        val order = AppScreens.graphql(
            server, "{ order(orderCode: \"$code\") { items { quantity product { id } productOptions { quantity groupOptionId productOption { id } } } } }"
        )["order"] as Map<*, *>
        fun int(v: Any?) = v.toString().toDouble().toInt() // ids and numbers alike
        // Each item becomes "id xQty", plus a bracketed sorted options list only when options
        // exist.
        return (order["items"] as List<*>).map { it as Map<*, *> }.map { item ->
            val options = (item["productOptions"] as? List<*>).orEmpty().map { it as Map<*, *> }
                .map { "${int(it["groupOptionId"])}:${int((it["productOption"] as Map<*, *>)["id"])}x${int(it["quantity"])}" }
                .sorted()
            "${int((item["product"] as Map<*, *>)["id"])} x${int(item["quantity"])}" +
                if (options.isEmpty()) "" else options.joinToString(", ", " [", "]")
        }
    }

    /**
     * Clicks the [back]th clickable node before the node showing [label], in the semantics tree's
     * order: on a product card the image comes before the "+" button and then the name (so 2 is
     * the image, 1 the "+"); an option's radio button comes just before its name.
     */
    private fun clickBefore(activity: MainActivity, label: String, back: Int) {
        // Waiting first keeps the label's node in the tree that is read next.
        AppScreens.await(activity, label)
        val nodes = AppScreens.nodes(activity)
        val at = nodes.indexOfLast { label in AppScreens.textsOf(it) }
        val clickables = nodes.subList(0, at).filter { SemanticsActions.OnClick in it.config }
        // back counts from the end: with back = 1 the last clickable is taken, with 2 the one
        // before it; fewer clickables than back throws.
        AppScreens.click(clickables[clickables.size - back])
    }
}
