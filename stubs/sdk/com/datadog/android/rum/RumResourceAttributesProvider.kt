// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not
// serve: only what the app calls.
package com.datadog.android.rum

import okhttp3.Request
import okhttp3.Response

/** Extra attributes for a RUM resource event, built from a finished request. */
interface RumResourceAttributesProvider {
    fun onProvideAttributes(request: Request, response: Response?, throwable: Throwable?): Map<String, Any?>
}
