/*
 * Exercises the order tracker, order detail editing and the Orders tab against orders placed
 * directly on the stub backend server. placeOrder seeds a cart and completes it with cash through
 * GraphQL before the app is launched, and returns the order's code, id and tracking id. Tests then
 * open the app on the tracker link or on home and read the screen. Status is moved on with the
 * server's advanceOrder, and the app must show each new status on its own. Saved edits are checked
 * by querying the server with the same token.
 */
package com.syvanix.insomnia

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The order screens from the app's start, for an order placed at the stand-in by the demo customer:
 * the tracker link shows its status and follows the stand-in's advanceOrder; the card's "View Order
 * Details" opens the order detail, whose Edit saves a new apartment line, notes and phone; the Orders tab
 * lists the active and the completed orders.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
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
    fun placedOrder_opensItsDetail_fromTheTrackerCard() {
        val token = AppScreens.login(server)
        val order = placeOrder(token)
        AppScreens.signIn(token)
        // The tracker link carries the tracking id, not the order code.
        val activity = AppScreens.launch(server, "shopapp://checkout/order-tracker/${order.trackingId}")

        AppScreens.click(activity, "View Order Details")
        val detail = AppScreens.texts(activity)
        // The header uses the order's id and shows status text for a freshly placed order.
        assertTrue("detail: $detail", "Order # ${order.id}" in detail && "Preparing order" in detail)
        assertTrue("detail: $detail", "Delivery Details" in detail && "1600 Market St" in detail && "Edit" in detail)
        assertTrue("detail: $detail", "1 items" in detail) // the order's one Chocolate Chunk

        // Edit: the phone field holds the order's phone ("+1 2155550100") under its selected prefix.
        AppScreens.click(activity, "Edit")
        // The text of editable fields is read from their EditableText semantics, since they hold
        // values rather than labels.
        val fields = AppScreens.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue("fields: $fields", "(215) 555-0100" in fields && "+1 " in AppScreens.texts(activity))
        // Typing into the field whose text is empty targets the first empty one; once it is
        // filled, the next call finds the notes field.
        AppScreens.type(activity, "Apt 4B", field = "") // the empty apartment line, then the empty notes
        AppScreens.type(activity, "Ring twice", field = "")
        // The phone is found by its formatted value and replaced with raw digits.
        AppScreens.type(activity, "2155550199", field = "(215) 555-0100")
        AppScreens.click(activity, "Save")
        val saved = AppScreens.texts(activity)
        // Save leaves edit mode, so the Save button is gone and the new values are shown.
        assertTrue("saved: $saved", "Apt 4B" in saved && "Ring twice" in saved && "+1 2155550199" in saved && "Save" !in saved)
        val held = AppScreens.graphql(server, "query(\$c: String!) { order(orderCode: \$c) { shippingAddress2 comment recipient { phone } } }", mapOf("c" to order.code), token)
        // The server holds the phone with its "+1 " prefix joined on.
        assertEquals(mapOf("shippingAddress2" to "Apt 4B", "comment" to "Ring twice", "recipient" to mapOf("phone" to "+1 2155550199")), held["order"])
    }

    @Test
    fun trackerLink_showsTheStatus_andFollowsAdvanceOrder() {
        val token = AppScreens.login(server)
        val order = placeOrder(token)
        val activity = AppScreens.launch(server, "shopapp://checkout/order-tracker/${order.trackingId}")

        val before = AppScreens.texts(activity)
        assertTrue("tracker: $before", "Your order from Center City" in before && "Preparing order" in before)

        // Advancing returns the new status, 3, which the tracker shows as waiting for a driver.
        assertEquals(3, server.advanceOrder(order.code))
        // The tracker asks for the driver's location (and status) every 15 seconds.
        AppScreens.await(activity, "Waiting for driver")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the completed order's card shows below the active one
    fun ordersTab_listsTheActiveAndTheCompletedOrders() {
        val token = AppScreens.login(server)
        placeOrder(token)
        // The second order is a pickup of product 103.
        val done = placeOrder(token, AppScreens.PICKUP, "103")
        // Advancing returns 5, the picked-up status, which moves it to the completed orders.
        assertEquals(5, server.advanceOrder(done.code)) // picked up
        AppScreens.signIn(token)
        val activity = AppScreens.launch(server)

        AppScreens.click(activity, "Orders")
        val orders = AppScreens.await(activity, "View Order Details", "1 Deluxe Triple Chocolate")
        // The completed card's status line starts with "Picked Up", with more text after it.
        assertTrue("orders: $orders", "Preparing order" in orders && orders.any { it.startsWith("Picked Up") })
    }

    // ------------------------------------------------------------------ helpers

    private data class Placed(val code: String, val id: String, val trackingId: String)

    /** A delivery cart (or one of [orderTypeId]) at store 1 to 1600 Market St with one [product], placed with cash. */
    private fun placeOrder(token: String, orderTypeId: Int = AppScreens.DELIVERY, product: String = "101"): Placed {
        /**
         * By default this is a delivery order of product 101.
         */
        val code = AppScreens.seedCart(server, token, orderTypeId = orderTypeId, product = product)
        /**
         * The order is completed with payment method 1 and an empty contact input.
         */
        AppScreens.graphql(
            server,
            "mutation(\$c: String!, \$p: PaymentCredential, \$k: CartContactInput!) { completeOrderV2(orderCode: \$c, paymentCredential: \$p, contact: \$k) }",
            mapOf("c" to code, "p" to mapOf("paymentMethodId" to 1), "k" to emptyMap<String, Any?>()), token,
        )
        /**
         * After completion, the order id and trackingID are read back with a second query.
         */
        val placed = AppScreens.graphql(server, "query(\$c: String!) { order(orderCode: \$c) { id trackingID } }", mapOf("c" to code), token)["order"] as Map<*, *>
        return Placed(code, placed["id"].toString(), placed["trackingID"] as String)
    }
}
