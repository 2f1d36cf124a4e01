package com.syvanix.insomnia.fcm

import app.work.ExistingWorkPolicy
import app.work.FirebaseTokenWorkerRequest
import app.work.WorkManager
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/**
 * Every incoming push is handed to Braze; nothing else here processes it.
 */
class InsomniaPushService : BaseMessagingService() {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var firebaseTokenWorkerRequest: FirebaseTokenWorkerRequest

    override fun onMessageReceived(message: RemoteMessage) {
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
    }

    override fun onNewToken(token: String) {
        // REPLACE cancels any pending token upload under this name, so only the newest request
        // runs.
        workManager.enqueueUniqueWork(
            "FirebaseTokenWorker",
            ExistingWorkPolicy.REPLACE,
            firebaseTokenWorkerRequest
        )
    }
}
