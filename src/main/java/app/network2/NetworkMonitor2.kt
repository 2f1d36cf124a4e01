/*
 * Contract for online status: state emits true when online, and observe hands back that same flow.
 */
package app.network2

import kotlinx.coroutines.flow.Flow

/** Whether the device is online; NetworkMonitor implements it over ConnectivityManager. */
interface NetworkMonitor2 {
    val state: Flow<Boolean>

    /** The same flow, for callers that ask for it by this name (AppState). */
    fun observe(): Flow<Boolean> = state
}
