package com.syvanix.insomnia

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppEntryPoint
import com.syvanix.insomnia.ui.MainActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit

/** Starts the app the way a phone does, against the backend stand-in, and reads what its screen shows. */
object AppScreens {

    /** Stores the stand-in's URL as the API setting, then launches MainActivity (by [link], if given) and lets it settle. */
    fun launch(server: BackendServer, link: String? = null): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        // Robolectric's network has no internet capability unless told, and the app would show its offline snackbar.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            EntryPointAccessors.fromApplication(application, AppEntryPoint::class.java)
                .preferencesRepository().setApiUrl(server.url())
        }
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it), application, MainActivity::class.java) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /** Lets coroutines, network calls and frames run for a while; never idles to the end (loading animations loop). */
    fun settle() {
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun root(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(n: SemanticsNode, out: MutableList<SemanticsNode>) {
        out += n
        n.children.forEach { nodes(it, out) }
    }

    private fun allNodes(activity: MainActivity): List<SemanticsNode> {
        val r = root(activity.window.decorView) ?: return emptyList()
        return mutableListOf<SemanticsNode>().also { nodes(r.semanticsOwner.unmergedRootSemanticsNode, it) }
    }

    fun texts(activity: MainActivity): List<String> =
        allNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the first clickable node whose own text, or a child's, is [label]. */
    fun click(activity: MainActivity, label: String) {
        var node: SemanticsNode? = allNodes(activity).last { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    fun savePng(activity: MainActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
