/*
 * Application class that Hilt injects with dependencies. It then gives WorkManager a Hilt worker
 * factory and gives Coil an image loader that can decode SVG. At startup it initialises Firebase,
 * runs the injected initializers, queues a one-shot token work request and starts reCAPTCHA setup
 * in the background.
 */
package com.syvanix.insomnia

import android.util.Log
import androidx.work.Configuration
import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.OneTimeWorkRequest
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import coil.decode.SvgDecoder
import coil.ImageLoader
import coil.ComponentRegistry
import coil.ImageLoaderFactory
import coil.request.ImageRequest
import coil.EventListener
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import recaptcha.RecaptchaRepository
import reporting.ErrorReporter
import coil.request.ErrorResult
import app.init.AppInitializers
import com.google.firebase.FirebaseApp

@HiltAndroidApp(Application::class)
class InsomniaApp: Hilt_InsomniaApp(), Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var initializers: AppInitializers

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var firebaseTokenRequest: OneTimeWorkRequest

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var okHttpClientBuilder: OkHttpClient.Builder

    @Inject
    lateinit var recaptchaRepository: RecaptchaRepository

    /**
     * Coil calls this to build its loader, using a fresh OkHttp client built from the injected
     * builder and reporting failures through ImageRequestListener.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(this)
            .okHttpClient(okHttpClientBuilder.build())
            .networkObserverEnabled(true)
            .components(ComponentRegistry.Builder().add(SvgDecoder.Factory()).build())
            .eventListener(ImageRequestListener())
            .build()
    }

    /**
     * WorkManager reads this to create workers through Hilt's factory, with debug-level logging
     * enabled.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration
            .Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()
    }

    override fun onCreate() {
        // Hilt fills the injected fields during this call, so every use of them must come after
        // it.
        super.onCreate()
        // FirebaseInitProvider (manifest) has normally done this already; then this returns the
        // same default app. Where providers are not run (Robolectric), this initialises it.
        FirebaseApp.initializeApp(this)
        initializers.initialize(this)
        // REPLACE cancels any pending or running work of the same name, so each start leaves one
        // fresh token request queued.
        workManager.enqueueUniqueWork(
            "FirebaseTokenWorker",
            ExistingWorkPolicy.REPLACE,
            firebaseTokenRequest
        )
        // Initialise reCAPTCHA in the background.
        CoroutineScope(Dispatchers.IO).launch {
            // The scope is created inline and not stored, and onCreate returns without waiting for
            // this setup.
            recaptchaRepository.initialize(this@InsomniaApp)
        }
    }

    /**
     * Hands each failed image request and its throwable to a newly created ErrorReporter.
     */
    class ImageRequestListener: EventListener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            ErrorReporter().report(request, result.throwable)
        }
    }
}
