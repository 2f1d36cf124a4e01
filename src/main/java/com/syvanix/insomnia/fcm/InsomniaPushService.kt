/*
 * Sends incoming push messages straight to the Braze handler and enqueues the injected one-time
 * work request whenever the token changes. Hilt fills both fields before any callback runs.
 */
package com.syvanix.insomnia.fcm

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class InsomniaPushService : Hilt_InsomniaPushService() {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var firebaseTokenWorkerRequest: OneTimeWorkRequest

    override fun onMessageReceived(message: RemoteMessage) {
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
    }

    /**
     * The new token is not passed on. REPLACE under the fixed unique name cancels any pending or
     * running copy, so only the latest request goes ahead.
     */
    override fun onNewToken(token: String) {
        workManager.enqueueUniqueWork(
            "FirebaseTokenWorker",
            ExistingWorkPolicy.REPLACE,
            firebaseTokenWorkerRequest
        )
    }
}
