package com.syvanix.insomnia

import android.util.Log
import androidx.work.Configuration
import app.di.BaseApplication
import decoding.ContentDecoder
import images.BaseRemoteSource
import images.Components
import images.ProductRepository
import images.RequestListener
import jobs.ExistingJobPolicy
import jobs.JobManager
import jobs.ProductAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import recaptcha.RecaptchaRepository
import reporting.ErrorReporter
import requests.LoadError
import requests.LoadRequest
import startup.AppInitializers
import workers.AppWorkerFactory

/**
 * These lateinit fields must be injected before onCreate runs; reading one unset throws.
 */
class InsomniaApp: BaseApplication(), Configuration.Provider, ProductRepository {

    lateinit var initializers: AppInitializers

    lateinit var workerFactory: AppWorkerFactory

    lateinit var firebaseTokenRequest: ProductAction

    lateinit var workManager: JobManager

    lateinit var okHttpClientBuilder: OkHttpClient.Builder

    lateinit var recaptchaRepository: RecaptchaRepository

    /**
     * Builds a new client from the shared builder on every call, so per-call settings stay
     * separate.
     */
    override fun createRemoteSource(): BaseRemoteSource {
        return BaseRemoteSource
            .Builder(this)
            .okHttpClient(okHttpClientBuilder.build())
            .enabled(true)
            .components(Components.Builder().add(ContentDecoder.Factory()).build())
            .listener(ImageRequestListener())
            .build()
    }

    /**
     * WorkManager reads this config, so workers are created by workerFactory instead of the
     * default factory.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration
            .Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()
    }

    /**
     * Initializers run before enqueueing work, so the job sees a set-up app.
     */
    override fun onCreate() {
        super.onCreate()
        initializers.initialize(this)
        // REPLACE keeps at most one pending token job under this name across app starts.
        workManager.enqueueUniqueJob(
            "FirebaseTokenWorker",
            ExistingJobPolicy.REPLACE,
            firebaseTokenRequest
        )
        // Initialise reCAPTCHA in the background.
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher so startup does not wait for reCAPTCHA.
            recaptchaRepository.initialize(this@InsomniaApp)
        }
    }

    /**
     * Image load failures go only to the error reporter; the request is not retried.
     */
    class ImageRequestListener: RequestListener {
        override fun onError(request: LoadRequest, result: LoadError) {
            ErrorReporter().report(request, result.throwable)
        }
    }
}
