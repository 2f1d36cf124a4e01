/*
 * Drives the app under Robolectric for end-to-end tests. launch stores the BackendServer's URL as
 * the API setting, sets the shadow network's internet capability and starts MainActivity, keeping
 * its controller in launched. The test window draws no frames, so settle and runLooperFor step the
 * main looper by its clock and lay the Compose root out after each slice. await, click and type
 * build on that: they read the unmerged semantics tree and invoke its actions. The graphql helpers
 * seed data at the same server over HTTP, outside the app, and every test must end with close so
 * no Compose dispatch stays pending for the next one.
 */
package com.syvanix.insomnia

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.checkout.CartItemModel
import app.checkout.DeliveryType
import app.di.AppEntryPoint
import com.google.gson.Gson
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Starts the app the way a phone does, against the backend stand-in, and reads and works its screen. */
@OptIn(ExperimentalComposeUiApi::class)
object AppScreens {
    /** The order types, as the stand-in's orderTypeId numbers them. */
    const val SHIPPING = 1
    /**
     * seedCart sends an address for every type except PICKUP, so DELIVERY and SHIPPING carts both
     * get one.
     */
    const val DELIVERY = 2
    const val PICKUP = 3

    /** The activity [launch] started last: [settle] lays out its screen, [close] ends it. */
    private var launched: ActivityController<MainActivity>? = null

    /**
     * Stores the stand-in's URL as the API setting, then starts MainActivity (by [link] if given, as a tapped link does;
     * on a network without internet unless [online]) and settles.
     */
    fun launch(server: BackendServer, link: String? = null, online: Boolean = true): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        // Robolectric's network has no internet capability unless told, and the app would show its offline snackbar.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        // A fresh capabilities object starts with no capabilities, so with online false the active
        // network reports no internet at all.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Binds the capabilities to the network the shadow reports as active, which is the one a
        // lookup by activeNetwork gets.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The URL is written before the activity is built, and runBlocking waits for the write, so
        // whatever the activity reads at start already finds it.
        runBlocking { preferences().setApiUrl(server.url()) }
        // With no link the intent is null, and buildActivity then makes its own default launch
        // intent for MainActivity.
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it), application, MainActivity::class.java) }
        // setup() runs create, start, postCreate, resume and visible in one go; the controller is
        // kept so settle, layOut and close reach this same activity.
        launched = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return launched!!.get()
    }

    /**
     * Lets coroutines, network calls and frames run for a while, laying the screen out after each slice: the test
     * window draws no frames, so content composed at layout (lazy list rows, tab rows) shows only then.
     */
    fun settle() {
        // Each call is 40 slices of 50 ms real sleep and 100 ms of looper clock: about 2 s of wall
        // time and 4 s of looper time. The real sleep lets background threads, such as the network
        // calls to the server, finish while the looper's clock moves only as runLooperFor moves
        // it.
        repeat(40) {
            Thread.sleep(50)
            runLooperFor(100)
            // Layout after every slice, so content composed only at layout exists before the next
            // slice runs tasks that may depend on it.
            launched?.let { layOut(it.get()) }
        }
    }

    /**
     * Runs the main looper's tasks due within the next [ms] of its clock. Unlike idleFor, it stops there even while an
     * animation (a loading spinner) asks for frame after frame: each frame moves the clock on, and idleFor would chase
     * them for ever, with no layout in between to let the screen go on.
     */
    private fun runLooperFor(ms: Long) {
        // The paused looper runs tasks only when the test drives it, which is what lets this loop
        // decide where to stop.
        val looper = shadowOf(Looper.getMainLooper())
        // end is on the looper's clock, SystemClock under Robolectric, not on wall time.
        val end = SystemClock.uptimeMillis() + ms
        // Runs on while tasks are due now (looper not idle) or the next scheduled one falls at or
        // before end; a next time of 0 means nothing is scheduled. runOneTask moves the clock to
        // each task's time, so with now 1000 and end 1100, frames at 1016, 1032 and so on run
        // until one due after 1100 stops the loop.
        while (SystemClock.uptimeMillis() <= end &&
            (!looper.isIdle || looper.nextScheduledTaskTime.toMillis().let { it != 0L && it <= end })
        ) looper.runOneTask()
        // Moves the clock the rest of the way when tasks ran out early, so each call advances at
        // least ms: a last task at 1060 with end 1100 leaves 40 ms to add.
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /**
     * Ends the launched activity and runs what that leaves on the main looper; every job test calls it when it ends.
     * Compose's dispatcher for the main thread outlives the test, and Robolectric drops the looper's messages between
     * tests: a dispatch (a spinner's next frame, a late network answer) still waiting then stays "scheduled" in it for
     * good, and no composition of the next test would run: its window would stay empty.
     */
    fun close() {
        // The lifecycle goes down in order; the ?. chain does nothing when nothing was launched,
        // so close may follow a test that never launched.
        launched?.pause()?.stop()?.destroy()
        launched = null
        // Runs the callbacks the teardown posted, and any pending Compose dispatch, before the
        // test ends and Robolectric drops the looper's messages.
        runLooperFor(100)
    }

    /** Measures and lays out [activity]'s screen once, without letting time pass. */
    fun layOut(activity: MainActivity) {
        // Only the Compose root is measured and laid out; when no Compose root is found this does
        // nothing.
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    /** The Compose root in [view]'s tree, or null. */
    fun root(view: View): RootForTest? {
        if (view is RootForTest) return view
        // Depth-first with children in order, returning the first root met; a view that is itself
        // a root is not searched further.
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Every semantics node of [view]'s Compose tree (unmerged), in the tree's order. */
    fun allNodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Pre-order: a parent comes before its children, the tree order that after, click's last
        // pick and clickMenuIcon rely on.
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        // The unmerged tree keeps each node's own Text, so a button's label sits on an inner node
        // and click climbs from there to the clickable parent.
        root(view)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** Every semantics node of [activity]'s screen. */
    fun nodes(activity: MainActivity): List<SemanticsNode> = allNodes(activity.window.decorView)

    /** The nodes of the dialog on top, a window of its own outside the activity's views; none when no dialog shows. */
    fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { allNodes(it.window!!.decorView) }.orEmpty()

    /** [nodes] from the first that shows [anchor] on, as a row's controls follow its text; asserts one shows it. */
    fun after(nodes: List<SemanticsNode>, anchor: String): List<SemanticsNode> {
        // indexOfFirst gives -1 when no node shows anchor; the assert message lists every text
        // shown, so a failure shows what was on screen.
        val at = nodes.indexOfFirst { anchor in textsOf(it) }
        assertTrue("no $anchor: ${nodes.flatMap(::textsOf)}", at >= 0)
        // drop keeps the anchor node itself as the first element.
        return nodes.drop(at)
    }

    /** The texts [node] itself shows. */
    fun textsOf(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts [activity]'s screen shows, in the tree's order. */
    fun texts(activity: MainActivity): List<String> = nodes(activity).flatMap(::textsOf)

    /** The texts of the dialog on top. */
    fun dialogTexts(): List<String> = dialogNodes().flatMap(::textsOf)

    /** Settles until all of [labels] show (a screen's data comes from the stand-in), for up to ~2 minutes; asserts they do and returns the texts. */
    fun await(activity: MainActivity, vararg labels: String): List<String> {
        // waitFor may give up with labels still missing; the check below turns that into a failed
        // assertion with the texts seen.
        waitFor { texts(activity).containsAll(labels.toList()) }
        val texts = texts(activity)
        assertTrue("${labels.toList()} not all in $texts", texts.containsAll(labels.toList()))
        return texts
    }

    /** Lays the screen out, then settles until [shows] holds, at most 20 times. */
    private fun waitFor(shows: () -> Boolean) {
        // The first check comes after one layout, so labels already composed cost no settle.
        launched?.let { layOut(it.get()) }
        var tries = 0
        // tries++ is post-increment, so settle runs at most 20 times, 40 s of sleep alone plus the
        // work each slice runs, with a check before each.
        while (!shows() && tries++ < 20) settle()
    }

    /** Waits for [label], then clicks the last node showing it (or the clickable node holding it) and settles. */
    fun click(activity: MainActivity, label: String) {
        await(activity, label)
        // When the label shows more than once, the node latest in tree order is the one clicked.
        click(nodes(activity).last { label in textsOf(it) })
    }

    /** Clicks [node], or the nearest clickable node holding it, and settles. */
    fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        // Climbs parents until one carries OnClick; if none does, clickable ends null and the !!
        // below throws.
        while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
        // Invoking the semantics action calls the click handler directly, with no touch events.
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Opens the main menu by the top bar's menu icon: on home, the last clickable node without text (the profile icon comes before it). */
    fun clickMenuIcon(activity: MainActivity) {
        // A node counts as having text if it or any descendant shows some, so a clickable row
        // whose label sits in a child is left out.
        fun hasText(n: SemanticsNode): Boolean = textsOf(n).isNotEmpty() || n.children.any(::hasText)
        // The pick rests on tree order alone: the latest clickable node with no text anywhere
        // beneath it.
        click(nodes(activity).last { SemanticsActions.OnClick in it.config && !hasText(it) })
    }

    /**
     * Types [text] into the text field that shows [field] (its label, placeholder or current text), or into the
     * only field of the dialog on top (else of the screen) when [field] is null; settles.
     */
    fun type(activity: MainActivity, text: String, field: String? = null) {
        // A field matches by a Text entry, which covers a label or placeholder, or by
        // EditableText, the value it now holds.
        fun shows(n: SemanticsNode) = field in textsOf(n) || n.config.getOrNull(SemanticsProperties.EditableText)?.text == field
        var node: SemanticsNode? = if (field == null) {
            // A showing dialog's nodes take precedence; single throws on zero or several SetText
            // nodes, so this form fits only a screen or dialog with one text field.
            dialogNodes().ifEmpty { nodes(activity) }.single { SemanticsActions.SetText in it.config }
        } else {
            // Waits first, since a screen's fields may show only after its data arrives; first
            // then takes the earliest match in tree order.
            waitFor { nodes(activity).any(::shows) }
            nodes(activity).first(::shows)
        }
        // The match may be a text child of the field, so this climbs to the node that carries
        // SetText.
        while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
        // SetText replaces the whole value, so typing twice into a field leaves only the second
        // text.
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** The app's entry point to its Hilt singletons (repositories). */
    fun entry(): AppEntryPoint =
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppEntryPoint::class.java)

    /** The app's stored preferences (API URL, session, cart). */
    fun preferences() = entry().preferencesRepository()

    /** The cart the app has stored. */
    fun cart(): CartItemModel = runBlocking { preferences().cartFlow().first() }

    /** Stores the stand-in cart [code] as the app's cart at pickup store 1, as the location picker does. */
    fun saveCart(code: String, items: Int = 0, signedIn: Boolean = false) = runBlocking {
        // Starts from the stored cart and overrides only the order type, store, code, item count
        // and sign-in flag, so the cart's other stored fields carry over.
        preferences().saveCart(
            cart().copy(
                menuType = DeliveryType.STORE_PICKUP,
                storeId = "1",
                storeAddress = "1500 Walnut St, Philadelphia, PA 19102",
                cartOrderCode = code,
                cartTotalItems = items,
                isLoggedIn = signedIn,
            )
        )
    }

    /** Stores the session [token] the way a sign-in does. */
    fun signIn(token: String) = runBlocking { preferences().saveAuthToken(token) }

    /** Posts [query] with [variables] (and the session [token]) to the stand-in; asserts no errors and returns the data. */
    fun graphql(server: BackendServer, query: String, variables: Map<String, Any?> = emptyMap(), token: String? = null): Map<*, *> {
        // Plain HttpURLConnection, outside the app, so seeding does not go through the app's own
        // client or session.
        val connection = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The Authorization header is added only when a token is given; otherwise the request goes
        // without one.
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        // The body must be written first: reading inputStream below sends the request, and an HTTP
        // error status there throws instead of returning a body.
        connection.outputStream.use { it.write(Gson().toJson(mapOf("query" to query, "variables" to variables)).toByteArray()) }
        // Parsed into a plain Map, so JSON numbers come back as Double and objects as nested maps.
        val body = Gson().fromJson(connection.inputStream.reader().readText(), Map::class.java)
        // GraphQL reports errors inside the response body under errors, so they are checked here
        // rather than by status.
        assertTrue("graphql: $body", body["errors"] == null)
        return body["data"] as Map<*, *>
    }

    /** Logs the demo customer in at the stand-in; returns the session token. */
    fun login(server: BackendServer): String {
        // The backslash keeps Kotlin from reading $d as a string template, so the query gets its
        // GraphQL variable.
        val data = graphql(
            server, "query(\$d: customerLoginInput!) { login(data: \$d) { token } }",
            mapOf("d" to mapOf("username" to "demo@bakery.example", "password" to "cookies123", "gRepcaptchaResponse" to "test")),
        )
        // The casts expect login to hold a token string; any other shape throws.
        return (data["login"] as Map<*, *>)["token"] as String
    }

    /**
     * Makes a cart at the stand-in as the location picker does (a delivery or shipping one to 1600 Market St), with
     * [quantity] of [product] if given; returns its code.
     */
    fun seedCart(
        server: BackendServer, token: String? = null, storeId: String = "1", orderTypeId: Int = PICKUP,
        product: String? = null, quantity: Int = 1, options: List<Any>? = null,
    ): String {
        val cart = mutableMapOf<String, Any?>("storeId" to storeId, "orderTypeId" to orderTypeId, "shippingMethod" to "1")
        // Only PICKUP carts go without an address; DELIVERY and SHIPPING get the same one.
        if (orderTypeId != PICKUP) cart["address"] = mapOf(
            "address1" to "1600 Market St", "city" to "Philadelphia", "state" to "PA", "postcode" to "19103",
            "country" to "US", "countryId" to 1, "lat" to 39.953, "lng" to -75.168,
        )
        // The token, when given, goes on both the create and the later add, so both calls are made
        // under the same session.
        val created = graphql(server, "mutation(\$d: CreateCartInput!) { createCart(data: \$d) { code } }", mapOf("d" to cart), token)
        val code = (created["createCart"] as Map<*, *>)["code"] as String
        // With product null only an empty cart is made; options are sent as given, null included.
        if (product != null) graphql(
            server, "mutation(\$c: String!, \$d: OrderProductInput!) { addProductToOrderV2(orderCode: \$c, data: \$d) { code } }",
            mapOf("c" to code, "d" to mapOf("product" to product, "quantity" to quantity, "productOptions" to options)), token,
        )
        return code
    }

    /** Draws [activity]'s window into the PNG [file]. */
    fun savePng(activity: MainActivity, file: File) {
        val view = activity.window.decorView
        // Sized to the decor view's current layout; a view not yet laid out has a width or height
        // of 0, and createBitmap throws on that.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates missing parent folders; the result of mkdirs is not checked, so a failure shows
        // only when the stream opens.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on it.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
