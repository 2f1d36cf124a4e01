/*
 * Reports whether the device has internet connectivity as a Flow of booleans. Each collector
 * registers its own callback and gets the current state first, then a value on every network
 * change. The callback is unregistered when collection stops.
 */
package app.network2

import kotlinx.coroutines.flow.conflate
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import app.util2.isTrue
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkMonitor(private val context: Context) : NetworkMonitor2 {

    /**
     * Conflation keeps only the latest value for slow collectors.
     */
    override val state: Flow<Boolean> = (callbackFlow {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        // With no ConnectivityManager the flow emits false once and completes.
        if (connectivityManager == null) {
            channel.trySend(false)
            channel.close()
            return@callbackFlow
        }

        val callback = ConnectivityCallback(this)

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )

        // The callback only reports changes, so the current state is sent first.
        channel.trySend(connectivityManager.hasActiveConnection())

        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }).conflate()

    private fun ConnectivityManager.hasActiveConnection(): Boolean {
        // On API 23 and above the active network must have the internet capability; older versions
        // use the deprecated isConnected flag.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activeNetwork
                ?.let { getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            activeNetworkInfo?.isConnected
        }).isTrue
    }

    // Tracks every network that is currently available; online while at least one remains.
    private class ConnectivityCallback(
        private val scope: ProducerScope<Boolean>
    ) : NetworkCallback() {

        /**
         * A set, so a network reported twice is counted once.
         */
        private val networks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            networks += network
            scope.channel.trySend(true)
        }

        override fun onLost(network: Network) {
            networks -= network
            // A lost network reports false only when no other tracked network remains.
            scope.channel.trySend(networks.isNotEmpty())
        }
    }
}
