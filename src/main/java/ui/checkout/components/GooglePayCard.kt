/*
 * Shows a payment method's embedded page in a Compose-hosted WebView and overlays a blocking
 * spinner while a token is awaited. The factory builds the WebView once and wires in three pieces:
 * the chrome client for progress and window requests, the web view client that flips the shared
 * isAwaitingToken state, and a JavaScript bridge that turns page events into credential and error
 * callbacks. The update block reloads only when the remembered URL differs from the one stored in
 * the view's tag.
 */
package ui.checkout.components

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import app.checkout2.FreedomPayJsBridge
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import payments.PaymentMethod

@Composable
fun GooglePayCard(
    state: PaymentMethod,
    onProgressChanged: (progress: Int) -> Unit,
    onClick: (currentState: PaymentMethod) -> Unit,
    onFreedomPayOTPViewLoaded: () -> Unit,
    onFreedomPayCredentialsReceived: (data: FreedomPayCredentials) -> Unit,
    onFreedomPayError: (data: FreedomPayError) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered with no keys, so it holds the embeddedLink from the first composition and a later
    // state with a different link does not change it.
    val url by remember {
        mutableStateOf(
            state.embeddedLink.toString()
        )
    }

    // The web view client writes this; reading value below makes the composable recompose when it
    // changes.
    val isAwaitingToken = remember { mutableStateOf(false) }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(Color.Transparent.toArgb())
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The factory runs only when the view is created, so this client keeps the state
                // from that moment.
                webChromeClient = FreedomPayChromeClient(
                    onProgressChanged,
                    onClick,
                    state
                )

                webViewClient = FreedomPayWebViewClient(
                    onFreedomPayOTPViewLoaded,
                    isAwaitingToken,
                    this
                )

                // JavaScript and DOM storage are needed for the page and the injected listeners.
                // Multiple-window support is what routes window requests to onCreateWindow.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.setSupportMultipleWindows(true)
                settings.setSupportZoom(true)

                // The name here must equal FreedomPayListeners as used in the injected scripts.
                // Null payloads from the bridge are dropped instead of being passed on.
                this.addJavascriptInterface(FreedomPayJsBridge({ credentials -> credentials?.let { onFreedomPayCredentialsReceived(it) } }, { error -> error?.let { onFreedomPayError(it) } }), "FreedomPayListeners")

                // The tag records which URL the view has loaded, so update can compare it and
                // reload only on a change.
                this.tag = url
                this.loadUrl(url)
            }
        },
        update = {
            val host = it

            if (host.tag != url) {
                host.tag = url
                host.loadUrl(url)
            }
            /**
             * Keep the parent from intercepting touches while the user touches the web view
             */
            host.setOnTouchListener { _, _ ->
                host.parent.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the touch for the WebView to handle, while the parent has
                // already been asked not to take it for its own scrolling.
                false
            }

            ViewCompat.setNestedScrollingEnabled(it, true)
        },
        modifier = modifier,
    )

    // The empty onDismissRequest and disabled outside-click dismissal mean only the web view
    // client clearing the flag hides the spinner.
    if (isAwaitingToken.value) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ),
            content = { CircularProgressIndicator() }
        )
    }
}
