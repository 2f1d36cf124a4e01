// Stand-in for the Datadog Android SDK (dd-sdk-android-core), which the registry here does not serve: only what the app calls.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING,
}
