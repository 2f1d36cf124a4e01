package com.syvanix.insomnia

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The app starts as a phone starts it, against the backend stand-in, on home with its bars. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        AppScreens.close()
        server.stop()
    }

    @Test
    fun startsOnHome_andTheBottomBarChangesTheScreen() {
        val activity = AppScreens.launch(server)
        val home = AppScreens.texts(activity)
        val bar = listOf("Home", "Menu", "Featured", "Orders", "Rewards")
        assertTrue("home: $home", home.containsAll(bar))
        assertTrue("home: $home", home.any { it.startsWith("Hello, Night Owl") })
        assertTrue("home: $home", "Join Now" in home)

        AppScreens.click(activity, "Orders")
        val orders = AppScreens.texts(activity)
        assertTrue("orders: $orders", "We can fix that." in orders && orders.containsAll(bar))

        AppScreens.click(activity, "Menu")
        val menu = AppScreens.texts(activity)
        assertTrue("menu: $menu", menu.none { it.startsWith("Hello, Night Owl") } && "We can fix that." !in menu)

        AppScreens.click(activity, "Home")
        assertTrue(AppScreens.texts(activity).any { it.startsWith("Hello, Night Owl") })

        // One copy of each tab: home is at the bottom of the back stack, so Back from it leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        AppScreens.settle()
        assertTrue("Back from home", activity.isFinishing)
    }
}
