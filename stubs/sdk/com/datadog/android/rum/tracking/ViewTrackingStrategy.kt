// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not serve: only what the app calls.
package com.datadog.android.rum.tracking

/** How RUM would name and track views; the stand-in tracks nothing. */
interface ViewTrackingStrategy
