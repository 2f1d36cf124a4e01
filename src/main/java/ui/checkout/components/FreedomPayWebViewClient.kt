/*
 * Adapts an embedded payment page inside a WebView in three ways. Once content becomes visible, it
 * strips the body margins. When loading finishes, it injects listeners that relay three page
 * events to the JavaScript object FreedomPayListeners. While resources are requested, it watches
 * their URLs to toggle the caller's isAwaitingToken state. That state is a Compose value, so
 * changing it here recomposes whatever reads it, such as the progress dialog in GooglePayCard.
 */
package ui.checkout.components

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class FreedomPayWebViewClient(
    private val onFreedomPayOTPViewLoaded: () -> Unit,
    private val isAwaitingToken: MutableState<Boolean>,
    private val webView: WebView,
) : WebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // Runs script against the held webView, not the callback's view argument; setting top and
        // bottom margins to zero on every body element lets the page sit flush in its host.
        webView.loadUrl(
            "javascript:(function() {" +
                    "collection = document.getElementsByTagName('body');" +
                    "for (let i = 0; i < collection.length; i++) {" +
                    "collection[i].style.marginTop = '0px';" +
                    "collection[i].style.marginBottom = '0px';" +
                    "}})()"
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        /**
         * Attach listeners to get callbacks for the payment events sent by the page
         *
         */
        webView.loadUrl(
            "javascript:(function() {" +
                    "window.addEventListener('onPaymentCredentialsReceived', function(event) {" +
                    "FreedomPayListeners.onPaymentCredentialsReceived(JSON.stringify(event.detail));" +
                    "});})()"
        )

        // Each listener sends event.detail through JSON.stringify because a single string is what
        // crosses to the bridge. The object name must match the one given to
        // addJavascriptInterface.
        webView.loadUrl(
            "javascript:(function() {" +
                    "window.addEventListener('onPaymentError', function(event) {" +
                    "FreedomPayListeners.onPaymentError(JSON.stringify(event.detail));" +
                    "});})()"
        )

        webView.loadUrl(
            "javascript:(function() {" +
                    "window.addEventListener('onPaymentChangeHeight', function(event) {" +
                    "FreedomPayListeners.onPaymentChangeHeight(JSON.stringify(event.detail));" +
                    "});})()"
        )
    }

    /**
     * Only inspects the request URL and always returns the default result, so no request is
     * replaced.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {

        val apm_token_string = "apm-token"
        val order_jwt_continue = "Order/JWT/Continue"

        val requestUrl = request?.url?.toString()

        // A request without a URL changes nothing.
        if (requestUrl != null) {

            // A URL such as one containing apm-token marks the start of token retrieval: the
            // waiting flag goes up and the caller is told the OTP view loaded. A URL holding both
            // substrings would set the flag and then clear it again.
            if (requestUrl.contains(apm_token_string)) {
                isAwaitingToken.value = true
                onFreedomPayOTPViewLoaded()
            }

            if (requestUrl.contains(order_jwt_continue)) {

                /** Hide the waiting dialog */
                isAwaitingToken.value = false
            }
        }

        return super.shouldInterceptRequest(view, request)
    }
}
