package com.syvanix.insomnia

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.checkout.DeliveryType
import app.di.AppEntryPoint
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/** Store selection: the location picker, the store finder and the delivery address screen. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalComposeUiApi::class)
class StoreSelectionJobsTest {
    private val server = BackendServer.start(0)

    init {
        // The user has allowed location, so the picker asks nothing (the device has no fix).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @After
    fun tearDown() = server.stop()

    private fun cart() = runBlocking {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)
            .preferencesRepository().cartFlow().first()
    }

    private fun root(view: View): RootForTest {
        fun find(v: View): RootForTest? = (v as? RootForTest)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(view)!!
    }

    private fun root(activity: MainActivity) = root(activity.window.decorView)

    private fun allNodes(view: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root(view).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun allNodes(activity: MainActivity) = allNodes(activity.window.decorView)

    /**
     * The test window reports itself GONE, so no frame lays the screen out after launch: content
     * composed while measuring (tab rows, lazy list items) shows only after a layout pass, run here
     * by hand between slices of the looper.
     */
    private fun settle(activity: MainActivity) = repeat(25) {
        root(activity).measureAndLayoutForTest()
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
    }

    private fun click(activity: MainActivity, label: String) {
        AppScreens.click(activity, label)
        settle(activity)
    }

    /** Clicks the first [label] shown after the text [anchor] (e.g. a store row's button). */
    private fun clickAfter(activity: MainActivity, anchor: String, label: String, nodes: List<SemanticsNode> = allNodes(activity)) {
        val from = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == anchor } }
        var node: SemanticsNode? = nodes.drop(from).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** The nodes of the dialog on top (a window of its own, outside the activity's views). */
    private fun dialogNodes() = allNodes(ShadowDialog.getLatestDialog()!!.window!!.decorView)

    /** Types [text] into the first text field on screen. */
    private fun type(activity: MainActivity, text: String) {
        allNodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(activity)
    }

    @Test
    fun featuredWithoutALocation_opensThePicker() {
        val activity = AppScreens.launch(server)
        click(activity, "Featured")
        val picker = AppScreens.texts(activity)
        assertTrue("picker: $picker", picker.containsAll(listOf("Delivery", "Pickup", "Warm, delicious cookies right to your door.")))
    }

    @Test
    fun pickupAtAStore_createsTheCartWithThatStore() {
        val activity = AppScreens.launch(server)
        click(activity, "Featured")
        click(activity, "Pickup")
        type(activity, "Market")
        click(activity, "1600 Market St, Philadelphia, PA 19103")
        assertTrue(AppScreens.texts(activity).toString(), "Center City" in AppScreens.texts(activity))
        clickAfter(activity, "Center City", "View menu")

        val cart = cart()
        assertEquals("1", cart.storeId)
        assertEquals(DeliveryType.STORE_PICKUP, cart.menuType)
        assertEquals(0, server.orderStatus(cart.cartOrderCode))
        // The new cart ends on its store's menu.
        val menu = AppScreens.texts(activity)
        assertTrue("menu: $menu", "Cookies" in menu)
        // The address bar: "Picking up from" over the store's address.
        assertEquals("menu: $menu", "1500 Walnut St, Philadelphia, PA 19102", menu.getOrNull(menu.indexOf("Picking up from") + 1))
    }

    @Test
    fun choosingAStoreWithItemsInTheCart_asksFirst_thenStartsANewCart() {
        val activity = AppScreens.launch(server)
        val preferences = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java).preferencesRepository()
        runBlocking { preferences.saveCart(cart().copy(cartTotalItems = 2, cartOrderCode = "OLDCART")) }
        click(activity, "Featured")
        click(activity, "Pickup")
        type(activity, "Market")
        click(activity, "1600 Market St, Philadelphia, PA 19103")
        clickAfter(activity, "Center City", "View menu")
        val dialog = dialogNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue("dialog: $dialog", "Confirm Changing Store" in dialog)
        assertEquals("OLDCART", cart().cartOrderCode)

        clickAfter(activity, "Confirm Changing Store", "Okay", dialogNodes())
        val cart = cart()
        assertEquals("1", cart.storeId)
        assertEquals(0, cart.cartTotalItems)
        assertEquals(0, server.orderStatus(cart.cartOrderCode))
    }
}
