/*
 * Forwards page load progress from the WebView to a callback, and turns each new-window request
 * into a copy of the payment method carrying the window message instead of opening a window.
 */
package ui.checkout.components

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import payments.PaymentMethod

class FreedomPayChromeClient(
    private val onProgressChanged: (progress: Int) -> Unit,
    private val onClickChangedState: (currentState: PaymentMethod) -> Unit,
    private val paymentMethod: PaymentMethod,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgressChanged(newProgress)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Returning true tells WebView the request is being handled, so whoever receives resultMsg
        // is expected to send it with a new WebView attached.
        onClickChangedState(paymentMethod.copy(resultMessage = resultMsg))
        return true
    }
}
