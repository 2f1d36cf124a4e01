// Stand-in for the Datadog Android SDK (dd-sdk-android-okhttp), which the registry here does not
// serve: only what the app calls. The listener records nothing.
package com.datadog.android.okhttp

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        /**
         * The real listener times each call's phases for RUM; this one records nothing.
         */
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
