/*
 * Tests store selection from the app's start: the location picker reached from Featured, the
 * Locations store finder, and the prompt when changing store with items in the cart. Location
 * permissions are granted in init, before any activity launches, so the picker asks for nothing.
 * Each test types a partial address, taps a suggestion, then taps a store row's button through
 * clickAfter, which looks only at nodes after an anchor text. Results are checked in the app's
 * stored cart (store id, menu type, order code) and in the stub backend server's order status.
 */
package com.syvanix.insomnia

import android.Manifest
import androidx.compose.ui.semantics.SemanticsNode
import app.checkout.DeliveryType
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

/** Store selection: the location picker, the store finder and the delivery address screen. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectionJobsTest {
    /**
     * Each test instance gets its own server.
     */
    private val server = BackendServer.start(0)

    /**
     * init runs before any activity is launched, so the permissions are in place when the picker
     * first checks them.
     */
    init {
        // The user has allowed location, so the picker asks nothing (the device has no fix).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @After
    fun tearDown() {
        AppScreens.close()
        server.stop()
    }

    /** Clicks the first [label] shown after the text [anchor] (e.g. a store row's button). */
    private fun clickAfter(anchor: String, label: String, nodes: List<SemanticsNode>) {
        // Only nodes after the anchor are searched, so a button with the same label on an earlier
        // row is not hit.
        AppScreens.click(AppScreens.after(nodes, anchor).first { label in AppScreens.textsOf(it) })
    }

    @Test
    fun featuredWithoutALocation_opensThePicker_whichOffersShippingOutOfDeliveryRange_andItsMenu() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Featured")
        val picker = AppScreens.texts(activity)
        // With no stored location, Featured opens the picker instead of the menu.
        assertTrue("picker: $picker", picker.containsAll(listOf("Delivery", "Pickup", "Warm, delicious cookies right to your door.")))

        AppScreens.type(activity, "Norristown")
        AppScreens.click(activity, "500 Main St, Norristown, PA 19401")
        val outOfRange = AppScreens.texts(activity)
        // An address beyond delivery range offers shipping in place of delivery.
        assertTrue("out of range: $outOfRange", "Shipping" in outOfRange && "Get your cookies delivered by a courier." in outOfRange)
        // Shipping: the cart at the stand-in's shipping store (99), and its menu.
        clickAfter("Shipping", "View menu", AppScreens.nodes(activity))
        AppScreens.await(activity, "Shipping to", "Ship a Box")
        // The stored cart now points at shipping store 99 with the shipping menu type.
        assertEquals("99", AppScreens.cart().storeId)
        assertEquals(DeliveryType.SHIPPING, AppScreens.cart().menuType)
    }

    @Test
    fun storeFinder_listsTheStoresNearTheChosenAddress_andViewMenuMakesAPickupCartThere() {
        val activity = AppScreens.launch(server)
        // The main menu is opened through its icon, which has no text to click.
        AppScreens.clickMenuIcon(activity) // the main menu
        AppScreens.click(activity, "Locations")
        AppScreens.type(activity, "Chestnut")
        AppScreens.click(activity, "3300 Chestnut St, Philadelphia, PA 19104")
        // The nearest store first (the rows below it are not composed in the test window).
        val stores = AppScreens.texts(activity)
        // Only the nearest store is checked, since rows below it are not composed in the test
        // window.
        assertTrue("stores: $stores", stores.containsAll(listOf("University City", "3400 Lancaster Ave, Philadelphia, PA 19104", "View Menu")))
        // View Menu opens the picker on that store's pickup card; choosing it makes the cart there and shows its menu.
        clickAfter("University City", "View Menu", AppScreens.nodes(activity))
        AppScreens.click(activity, "View Pickup Menu")
        AppScreens.await(activity, "Picking up from", "3400 Lancaster Ave, Philadelphia, PA 19104", "Cookies")
        assertEquals("2", AppScreens.cart().storeId)
        // The pickup card makes the cart at store "2" with the pickup menu type.
        assertEquals(DeliveryType.STORE_PICKUP, AppScreens.cart().menuType)
    }

    @Test
    fun pickupAtAStore_createsTheCartWithThatStore_andTheTabsWorkAfter() {
        val activity = AppScreens.launch(server)
        AppScreens.click(activity, "Featured")
        AppScreens.click(activity, "Pickup")
        AppScreens.type(activity, "Market")
        AppScreens.click(activity, "1600 Market St, Philadelphia, PA 19103")
        assertTrue(AppScreens.texts(activity).toString(), "Center City" in AppScreens.texts(activity))
        clickAfter("Center City", "View menu", AppScreens.nodes(activity))

        val cart = AppScreens.cart()
        assertEquals("1", cart.storeId)
        assertEquals(DeliveryType.STORE_PICKUP, cart.menuType)
        // Status 0 means the new cart exists on the server as an unplaced order.
        assertEquals(0, server.orderStatus(cart.cartOrderCode))
        // The new cart ends on its store's menu.
        val menu = AppScreens.texts(activity)
        assertTrue("menu: $menu", "Cookies" in menu)
        // The address bar: "Picking up from" over the store's address.
        assertEquals("menu: $menu", "1500 Walnut St, Philadelphia, PA 19102", menu.getOrNull(menu.indexOf("Picking up from") + 1))

        // Each tab shows its screen: no picker is left under a tab to come back.
        for ((tab, shows) in listOf("Home" to "Hello, Night Owl", "Orders" to "We can fix that.", "Rewards" to "Earn points.", "Menu" to "Cookies")) {
            AppScreens.click(activity, tab)
            assertTrue("$tab: ${AppScreens.texts(activity)}", AppScreens.texts(activity).any { it.startsWith(shows) })
        }
        // The picker again, from the Menu tab's address bar: a delivery cart, on the menu; then home, and Back leaves.
        AppScreens.click(activity, "1500 Walnut St, Philadelphia, PA 19102")
        AppScreens.type(activity, "Market")
        AppScreens.click(activity, "1600 Market St, Philadelphia, PA 19103")
        // Picking a deliverable address here makes a delivery cart and returns to the menu.
        AppScreens.await(activity, "Delivering to", "Cookies")
        AppScreens.click(activity, "Home")
        assertTrue(AppScreens.texts(activity).toString(), AppScreens.texts(activity).any { it.startsWith("Hello, Night Owl") })
        activity.onBackPressedDispatcher.onBackPressed()
        AppScreens.settle()
        // Back from home finishes the activity, which shows no picker is left on the back stack.
        assertTrue("Back from home", activity.isFinishing)
    }

    @Test
    fun choosingAStoreWithItemsInTheCart_asksFirst_thenStartsANewCart() {
        val activity = AppScreens.launch(server)
        // A stored cart with two items and a known code is set up, so changing store must ask
        // first.
        runBlocking { AppScreens.preferences().saveCart(AppScreens.cart().copy(cartTotalItems = 2, cartOrderCode = "OLDCART")) }
        AppScreens.click(activity, "Featured")
        AppScreens.click(activity, "Pickup")
        AppScreens.type(activity, "Market")
        AppScreens.click(activity, "1600 Market St, Philadelphia, PA 19103")
        clickAfter("Center City", "View menu", AppScreens.nodes(activity))
        val dialog = AppScreens.dialogTexts()
        assertTrue("dialog: $dialog", "Confirm Changing Store" in dialog)
        // While the dialog is open the old cart code is still stored.
        assertEquals("OLDCART", AppScreens.cart().cartOrderCode)

        // The dialog's nodes are searched apart from the screen's, and the Okay after its title is
        // tapped.
        clickAfter("Confirm Changing Store", "Okay", AppScreens.dialogNodes())
        val cart = AppScreens.cart()
        assertEquals("1", cart.storeId)
        assertEquals(0, cart.cartTotalItems)
        // Okay replaces the old cart with an empty one at store 1 that exists on the server as an
        // unplaced order.
        assertEquals(0, server.orderStatus(cart.cartOrderCode))
    }
}
