// Stand-in for the Datadog Android SDK (dd-sdk-android-core), which the registry here does not serve: only what the app calls.
package com.datadog.android

/** The Datadog region a configuration names; the stand-in only records it. */
enum class DatadogSite {
    US1,
    US3,
    US5,
    EU1,
    AP1,
    US1_FED,
}
