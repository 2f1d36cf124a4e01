/*
 * Receives payment callbacks that JavaScript in a WebView calls, and passes the parsed results to
 * the two functions given at construction. Credentials and errors arrive as JSON strings, are
 * parsed with Moshi adapters, and reach the callbacks as null when parsing fails or throws. Each
 * method answers true to the page.
 */
package app.checkout2

import android.webkit.JavascriptInterface
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayCredentialsJsonAdapter
import com.syvanix.core.ui.data.FreedomPayError
import com.syvanix.core.ui.data.FreedomPayErrorJsonAdapter
import com.squareup.moshi.Moshi

class FreedomPayJsBridge(
    private val onFreedomPayCredentialsReceived: (FreedomPayCredentials?) -> Unit,
    private val onFreedomPayError: (FreedomPayError?) -> Unit
) {
    @JavascriptInterface
    fun onPaymentCredentialsReceived(data: String): Boolean {
        val moshi = Moshi.Builder().build()
        // runCatching turns malformed JSON into null, so no exception goes back to the page.
        val credentials = runCatching {
            FreedomPayCredentialsJsonAdapter(moshi).fromJson(data)
        }.getOrNull()
        onFreedomPayCredentialsReceived(credentials)
        return true
    }

    @JavascriptInterface
    fun onPaymentError(data: String): Boolean {
        val moshi = Moshi.Builder().build()
        val error = runCatching {
            FreedomPayErrorJsonAdapter(moshi).fromJson(data)
        }.getOrNull()
        onFreedomPayError(error)
        return true
    }

    @JavascriptInterface
    fun onPaymentChangeHeight(data: String): Boolean {
        // Height changes are only logged; nothing resizes the view here.
        timber.log.Timber.tag("FreedomPay").d("onPaymentChangeHeight: $data")
        return true
    }
}
