/*
 * Checks delivery and shipping checkout end to end, plus one plain time-slot unit case. Each UI
 * test signs in, seeds a cart on the stub backend server with the needed store, order type and
 * items, then launches the app on home and navigates to the checkout route through the activity's
 * own NavController, found by reflection. After the screen taps, the order helper queries the
 * server to check status, payment, shipping method, comment and discounts. start sets up the
 * server and the exception handler before each test, and stop tears them down after.
 */
package com.syvanix.insomnia

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import app.store.StoreDaySchedule
import app.util.buildTimeSlots
import com.syvanix.insomnia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Delivery and shipping checkout: the server's totals on screen, then the order placed at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    /**
     * This is assigned in start, so it is never read before a test begins.
     */
    private lateinit var server: BackendServer

    @Before fun start() {
        // Each test gets a new server, started before anything in the test runs.
        server = BackendServer.start(0)
        // Crashlytics ends the VM on an uncaught exception unless a default handler is there to hand
        // it to; this one prints it, so a crash shows in the output and the assertions decide.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    @After fun stop() {
        // The screens are closed before the server stops.
        AppScreens.close()
        server.stop()
    }

    @Test fun deliveryCheckoutShowsTotalsWithDeliveryFeeAndPlacesOrder() {
        val token = AppScreens.login(server)
        // Store "1", delivery, and two of product 101, so the subtotal is 6.50.
        val code = AppScreens.seedCart(server, token, "1", AppScreens.DELIVERY, product = "101", quantity = 2)
        AppScreens.signIn(token)
        // The route carries the cart's order code, which is how the checkout knows which cart to
        // load.
        val activity = open("delivery_checkout_route/$code")

        // 2 x 3.25 = 6.50, tax 8% = 0.52, the delivery fee 2.99: the rows the server totals give.
        val shown = AppScreens.texts(activity)
        // Texts are matched as substrings because the amounts are embedded in formatted money
        // strings.
        assertTrue(shown.toString(), "Delivery" in shown && shown.any { "2.99" in it } && shown.any { "6.50" in it })

        // The delivery notes go to the order's comment, not its apartment (address2).
        AppScreens.type(activity, "Ring twice", field = "Anything we should know?")
        // A coupon applied, then removed (Remove sends the code the card shows).
        AppScreens.type(activity, "SWEET10", field = "Enter code")
        AppScreens.click(activity, "Apply")
        // Removing the coupon right after applying it is what the empty discounts assertion below
        // depends on.
        AppScreens.click(activity, "Remove")
        AppScreens.click(activity, "Payment method")
        AppScreens.click(activity, "Cash")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        // 2.0 rather than 2, because the JSON number comes back as a Double.
        assertEquals(order.toString(), 2.0, (order["status"] as Map<*, *>)["status"])
        // Payment method "1" is the cash choice tapped above.
        assertEquals("1", (order["paymentMethod"] as Map<*, *>)["id"])
        assertEquals(order.toString(), "Ring twice", order["comment"])
        // The notes must not also end up in the apartment field.
        assertTrue(order.toString(), order["shippingAddress2"] != "Ring twice")
        assertEquals(order.toString(), emptyList<Any>(), order["discounts"])
    }

    @Test fun shippingCheckoutPlacesOrderWithChosenShippingMethod() {
        val token = AppScreens.login(server)
        // Shipping needs a subtotal of 25: two 6-packs (18.00 each) of the shipping menu.
        val sixOf501 = listOf(mapOf("groupOptionId" to "201", "productIds" to List(6) { "501" }))
        // Store 99 with product 110 and six of option 501 in group 201 per box, two boxes.
        val code = AppScreens.seedCart(server, token, "99", AppScreens.SHIPPING, product = "110", quantity = 2, options = sixOf501)
        AppScreens.signIn(token)
        val activity = open("shipping_checkout_route/$code")

        val shown = AppScreens.texts(activity)
        // Either the Shipping label or a ground method text proves the shipping checkout loaded.
        assertTrue(shown.toString(), "Shipping" in shown || shown.any { "ground" in it })

        // The methods come from ShippingOptionsQuery for the cart's zip code (titled by class); choose express and save it.
        AppScreens.click(activity, "Shipping method")
        // The express method's switch is toggled, not its text.
        clickBeside(activity, "express")
        AppScreens.click(activity, "Save")
        // The saved choice shows as "express - " on the card, with its 14.99 price.
        assertTrue(AppScreens.texts(activity).toString(), AppScreens.texts(activity).any { "express - " in it } && "$14.99" in AppScreens.texts(activity))

        AppScreens.click(activity, "Payment method")
        // The card method can be chosen here without entering a card, and the order still reaches
        // status 2.
        AppScreens.click(activity, "Credit / Debit Card")
        AppScreens.click(activity, "Place order")

        val order = order(token, code)
        assertEquals(order.toString(), 2.0, (order["status"] as Map<*, *>)["status"])
        // The express method chosen above is stored on the order as shipping method "2".
        assertEquals("2", (order["shippingMethod"] as Map<*, *>)["id"])
    }

    @Test fun aClosedFirstDayStillOffersTheNextDaysSlots() {
        // A day whose only slot is "CLOSED" is skipped, and the next day's 3:05 PM slot is kept.
        val slots = buildTimeSlots(listOf(StoreDaySchedule("2024-05-01", listOf("CLOSED")), StoreDaySchedule("2024-05-02", listOf("3:05 PM"))))
        // The slot value joins the day with a 24-hour time that includes seconds.
        assertEquals(listOf("2024-05-02 15:05:00"), slots.map { it.value })
    }

    // ------------------------------------------------------------------ helpers

    private fun order(token: String, code: String): Map<*, *> =
        AppScreens.graphql(server, "query(\$c: String!) { order(orderCode: \$c) { status { status } paymentMethod { id } shippingMethod { id } comment shippingAddress2 discounts { title } } }", mapOf("c" to code), token)["order"] as Map<*, *>

    /**
     * Starts the app on home, then opens [route] through the app's NavController, as the cart's
     * checkout button does (the route's own link does not reach a destination).
     */
    private fun open(route: String): MainActivity {
        // The app starts on home so the nav graph exists before navigate is called.
        val activity = AppScreens.launch(server)
        // navigate fails if the route is not in the graph, so this also checks the route's
        // pattern.
        navController(activity).navigate(route)
        AppScreens.settle()
        return activity
    }

    /** Clicks the switch on the same row as the text [label]: the first switch after the text. */
    private fun clickBeside(activity: MainActivity, label: String) {
        val nodes = AppScreens.nodes(activity)
        // The last node with the label is used, so an earlier occurrence, such as a header, does
        // not win.
        val at = nodes.indexOfLast { label in AppScreens.textsOf(it) }
        // drop(at) keeps the label node itself; the first node after it that is both toggleable
        // and clickable is taken.
        AppScreens.click(nodes.drop(at).first { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config })
    }

    /** The NavController the nav host observes the activity's lifecycle with. */
    private fun navController(activity: MainActivity): NavController {
        // The private observerMap of the activity's LifecycleRegistry is read by reflection and
        // iterated as key/value entries.
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val observers = field.get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>
        // Every declared field of every lifecycle observer is checked, and the first one holding a
        // NavController is returned.
        for ((observer, _) in observers) {
            for (f in observer.javaClass.declaredFields) {
                f.isAccessible = true
                (f.get(observer) as? NavController)?.let { return it }
            }
        }
        // This is reached only when no observer holds a NavController, which fails the test.
        error("no NavController observes the activity")
    }
}
