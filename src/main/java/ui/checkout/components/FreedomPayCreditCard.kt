/*
 * Renders a card-payment form that hosts a payment page in a WebView and adds a native
 * cardholder-name field and an optional save-credentials switch. The WebView is built once and
 * kept across recompositions, and its URL is loaded in an effect keyed on the remembered url.
 * After each page load, injected scripts relay page events to a JavaScript interface. That
 * interface's callbacks either merge the typed cardholder name and switch value into the received
 * credentials before passing them up, or flag the name field when it is empty. A separate effect
 * dispatches a processing-error event into the page whenever the state asks for it.
 */
package ui.checkout.components

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.syvanix.insomnia.R.string as StringKeys
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import design.components.LoadingIndicator
import design.components.Switch
import design.components.Text
import kotlinx.coroutines.launch
import app.checkout2.FreedomPayJsBridge as FreedomPayJsInterface
import org.json.JSONObject
import textfield.TextField
import app.theme.AppTheme

@Composable
internal fun FreedomPayCreditCard(
    state: FreedomPayCreditCardUiState,
    onFreedomPayCredentialsReceived: (FreedomPayCredentials?) -> Unit,
    onFreedomPayError: (FreedomPayError?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Starts true, so the spinner shows and the native fields stay hidden until the WebView
        // reports full progress.
        var loading: Boolean by remember { mutableStateOf(true) }
        var cardholderName by remember { mutableStateOf("") }
        var showCardholderNameRequired by remember { mutableStateOf(false) }
        // Seeded from whether the switch is shown, so when the switch is hidden the value attached
        // to forwarded credentials is false.
        var saveCredentials by remember { mutableStateOf(state.shouldShowSaveCredentials) }
        // Captured once by remember without a key, so later changes to state.url do not reach this
        // variable or the load effect keyed on it.
        var url by remember { mutableStateOf(state.url) }

        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Remembered so the same WebView, with its page, listeners and interface, survives
        // recompositions; its lambdas read and write the Compose state above through the
        // delegates, so the bridge sees the current name and switch value when an event arrives.
        val webView = remember {

            WebView(context).apply {
                setBackgroundColor(Color.White.toArgb())
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Forwards the payment page's events to the FreedomPayListeners interface
                webViewClient = object : WebViewClient() {
                    // Runs after every page load, so the listeners are registered again on each
                    // navigation; each javascript: URL runs its script in the loaded page instead
                    // of navigating away.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        val jsBridge = "javascript:(function() {" +
                                "window.addEventListener('onPaymentCredentialsReceived', function(event) {" +
                                "FreedomPayListeners.onPaymentCredentialsReceived(JSON.stringify(event.detail));" +
                                "});" +
                                "})()"
                        loadUrl(jsBridge)

                        val jsBridge2 = "javascript:(function() {" +
                                "window.addEventListener('onPaymentError', function(event) {" +
                                "FreedomPayListeners.onPaymentError(JSON.stringify(event.detail));" +
                                "});" +
                                "})()"
                        loadUrl(jsBridge2)

                        val jsBridge3 = "javascript:(function() {" +
                                "window.addEventListener('onPaymentChangeHeight', function(event) {" +
                                "FreedomPayListeners.onPaymentChangeHeight(JSON.stringify(event.detail));" +
                                "});" +
                                "})()"
                        loadUrl(jsBridge3)
                    }
                }

                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Any progress below 100 counts as loading, e.g. 60 gives true and 100
                        // gives false, which toggles both the spinner and the native fields.
                        loading = (newProgress != 100)
                    }
                }

                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Page text is drawn at 90 percent of the default size.
                settings.textZoom = 90

                // Registered under the same name the injected scripts call, so the two strings
                // must match; a null credentials payload and a null error are both dropped.
                addJavascriptInterface(
                    FreedomPayJsInterface(
                        { creds ->
                            if (creds != null) {
                                // Credentials go upward only with a non-empty typed name, which
                                // replaces the page's cardholder name, together with the current
                                // switch value.
                                if (cardholderName.isNotEmpty()) {
                                    onFreedomPayCredentialsReceived(
                                        creds.copy(
                                            data = creds.data.copy(cardHolderName = cardholderName),
                                            saveCredentials = saveCredentials
                                        )
                                    )
                                } else {
                                    // Shows the field's required-name error instead of forwarding
                                    // the credentials.
                                    showCardholderNameRequired = true
                                }
                            }
                        },
                        { err ->
                            if (err != null) onFreedomPayError(err)
                        }
                    ), "FreedomPayListeners"
                )
            }
        }

        // Reruns whenever url changes and loads that address into the remembered WebView.
        LaunchedEffect(key1 = url) {
            coroutineScope.launch {
                webView.loadUrl(url)
            }
        }

        // This runs when the flag turns true or the error changes, not on every recomposition.
        LaunchedEffect(state.shouldExecuteCustomEvent, state.errorMessage, state.reason) {
            // Message and reason pass through JSONObject.quote, so quotes or line breaks in them
            // still form a valid JavaScript string; a null value becomes the text null, e.g.
            // errorCode "null".
            if (state.shouldExecuteCustomEvent) {
                webView.evaluateJavascript(
                    "\n" +
                            "          var event = new CustomEvent(\"onPaymentProcessingError\", {\n" +
                            "          detail: {\n" +
                            "         'message': ${JSONObject.quote(state.errorMessage.toString())},\n" +
                            "        'errorCode':${JSONObject.quote(state.reason.toString())}}});\n" +
                            "        document.dispatchEvent(event);\n" +
                            "        ",
                    null
                )
            }
        }

        // When false, neither the form nor the WebView is shown, yet the remembered WebView and
        // both effects still exist and run.
        if (state.shouldShowWebView) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The native fields wait until the page finishes loading so they appear together
                // with the payment form.
                if (!loading) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (state.shouldShowSaveCredentials) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Switch(
                                    checked = saveCredentials,
                                    onCheckedChange = { saveCredentials = it })
                                Text(
                                    text = stringResource(StringKeys.saveCredentialsLabel),
                                    color = AppTheme.colors.text,
                                    style = AppTheme.typography.body
                                )
                            }
                        }
                        Text("Cardholder Name", style = TextStyle(fontSize = 14.sp))
                        TextField(
                            value = cardholderName,
                            onValueChange = { cardholderName = it },
                            modifier = Modifier.defaultMinSize(minHeight = 36.dp),
                            placeholder = "Enter Cardholder Name",
                            errorMessage = "Cardholder Name is required",
                            isError = showCardholderNameRequired,
                        )
                    }
                }

                // The factory returns the remembered instance, so the existing WebView is attached
                // rather than a new one created.
                AndroidView(
                    factory = { webView },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Placed after the Column in the centred Box, so the spinner is drawn on top while
            // loading.
            if (loading) {
                LoadingIndicator()
            }
        }
    }
}
