package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a URL in a Custom Tab, showing the error message as a toast on failure.
 */
fun Context.openUrl(url: String) {
    // Malformed URLs or a missing handler are caught and surfaced as a toast with the exception
    // message.
    try {
        val uri = Uri.parse(url)
        CustomTabsIntent.Builder().build().launchUrl(this, uri)
    } catch (e: Exception) {
        showToast(e.message)
    }
}

fun Context.showToast(message: String?, length: Int = Toast.LENGTH_SHORT) {
    // A null message is shown as an empty toast rather than throwing.
    Toast.makeText(this, message ?: "", length).show()
}

fun Context.openPlayStoreListing() {
    try {
        val uri = Uri.parse("market://details?id=com.example.shopapp")
        // Restricting to the Play Store package makes the launch fail when it is absent,
        // triggering the web fallback.
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.android.vending"), null)
    } catch (e: ActivityNotFoundException) {
        // Fallback to browser opening the page URL
        try {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.shopapp")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: ActivityNotFoundException) {
            // With neither the store nor a browser available, the failure is only logged.
            ex.printStackTrace()
        }
    }
}

/**
 * The same helpers for callers that pass the Context explicitly.
 */
object LinkUtils {
    fun openUrl(context: Context, url: String) = context.openUrl(url)

    fun openPlayStoreListing(context: Context) = context.openPlayStoreListing()
}
