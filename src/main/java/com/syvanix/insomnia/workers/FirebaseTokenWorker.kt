package com.syvanix.insomnia.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.braze.Braze
import com.google.firebase.messaging.FirebaseMessaging
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.repository.PreferencesRepository
import java.util.concurrent.CountDownLatch

/**
 * Worker class that handles the retrieval of the Firebase Cloud Messaging (FCM) token and updates it in the user's
 * preferences and Braze SDK instance.
 *
 * @property preferencesRepository The repository that manages user preferences.
 */
@HiltWorker
class FirebaseTokenWorker @AssistedInject constructor(
  @Assisted
  context: Context,
  @Assisted
  workerParameters: WorkerParameters,
  private val preferencesRepository: PreferencesRepository
) : CoroutineWorker(context, workerParameters) {
  companion object {}

  /**
   * Executes the background work to retrieve the FCM token and update it in preferences and Braze.
   *
   * @return A `ListenableWorker.Result` object indicating whether the work was successful or failed.
   */
  override suspend fun doWork(): ListenableWorker.Result {
    // Gets the Firebase Messaging instance
    val firebaseMessaging = FirebaseMessaging.getInstance()

    // Get a reference to the FCM token
    val fcmToken = firebaseMessaging.token

    // Create a CountDownLatch to wait for the success or failure of the FCM token retrieval
    val lock = CountDownLatch(1)

    // Add a listener to handle the FCM token retrieval
    var key: String? = null
    // Only a successful task counts down here; a failed one returns early and the failure listener
    // below releases the latch instead.
    fcmToken
      .addOnCompleteListener { task ->
        // If the FCM token retrieval was not successful, return
        if (!task.isSuccessful) return@addOnCompleteListener

        // Otherwise, keep the FCM token and release the CountDownLatch
        key = task.result
        // The key is assigned before counting down, so the read after await sees the token.
        lock.countDown()
      }.addOnFailureListener {
        // Release the CountDownLatch if the FCM token retrieval fails
        lock.countDown()
      }

    // Wait for the success or failure of the FCM token retrieval
    lock.await()

    // Update the app as needed based on whether an FCM key present
    return key?.let {
      // Update the FCM token in the user's preferences
      preferencesRepository.updateFirebaseToken(it)

      // Update the FCM token in the Braze SDK
      val braze = Braze.getInstance(applicationContext)
      braze.registeredPushToken = it

      // Returns a success result when the FCM token is successfully retrieved and saved
      ListenableWorker.Result.success()
    } ?: ListenableWorker.Result.failure() // Returns a failure result indicating that the FCM token retrieval failed
  }
}
