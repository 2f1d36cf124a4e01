/*
 * Sets up Datadog in the background on the process scope. It first loads the application id,
 * client token and RUM flag from site settings; if that request errors, it falls back to values
 * stored from an earlier sync. If loading succeeds, it initializes the SDK, enables logs and
 * tracing, and registers the global tracer, then enables RUM only when the flag is on. A failed
 * load is captured as a Result and ignored, so Datadog then stays uninitialized with no retry.
 */
package app.init

import app.init.Initializer
import android.app.Application
import android.util.Log
import app.result.ApiResult
import app.util2.orFalse
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import io.opentracing.util.GlobalTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository

class DatadogInitializer(
    private val processScope: CoroutineScope,
    private val siteSettingRepository: SiteSettingRepository,
    private val preferencesRepository: PreferencesRepository
) : Initializer {
    /**
     * runCatching turns both the explicit throws below and any repository exception into a failed
     * Result. On success it holds Triple(applicationId, clientToken, rumEnabled).
     */
    private suspend fun loadDatadogSettings() = runCatching {
        val keys = listOf(
            "datadog_rum_android_enabled",
            "datadog_android_application_id",
            "datadog_android_client_token"
        )

        // These defaults survive when a success response lacks a setting, so an absent id or token
        // stays empty.
        var datadogApplicationId = ""
        var datadogClientToken = ""
        var isDatadogRumEnabled = false

        // On Error the load fails when there is no stored user data, or when either the stored id
        // or the token is empty.
        when (val settings = siteSettingRepository.getSiteSettings(keys)) {
            is ApiResult.Error -> {
                // Fall back to the values stored from the last successful sync
                val user = preferencesRepository.userDataFlow().first()
                    ?: throw Exception("syncDatadogSiteSettings failed - $settings.errorMessage")
                datadogApplicationId = user.ddApplicationId.orEmpty()
                datadogClientToken = user.ddClientToken.orEmpty()
                isDatadogRumEnabled = user.isRumApiEnabled.orFalse
                if (datadogApplicationId.isEmpty() || datadogClientToken.isEmpty())
                    throw Exception("syncDatadogSiteSettings failed - $settings.errorMessage")
            }
            is ApiResult.Success -> {
                // Names other than the three keys are ignored, and a repeated name overwrites the
                // earlier value. Any flag value other than "0", such as "1", turns RUM on.
                settings.data.orEmpty().forEach { response ->
                    val value = response.value.orEmpty()
                    when (response.name) {
                        "datadog_rum_android_enabled" -> isDatadogRumEnabled = value != "0"
                        "datadog_android_application_id" -> datadogApplicationId = value
                        "datadog_android_client_token" -> datadogClientToken = value
                    }
                }
                // Values are persisted without an emptiness check, so an empty id or token is
                // stored and can make a later error fallback throw.
                preferencesRepository.setDatadogApplicationId(datadogApplicationId)
                preferencesRepository.setDatadogClientToken(datadogClientToken)
                preferencesRepository.setDatadogRumEnabled(isDatadogRumEnabled)
            }
        }

        Triple(datadogApplicationId, datadogClientToken, isDatadogRumEnabled)
    }

    override fun initialize(application: Application) {
        // initialize returns at once; SDK setup happens asynchronously after the settings load
        // completes.
        processScope.launch {
            val environment = "production"
            val activityTrackingStrategy = ActivityViewTrackingStrategy(
                trackExtras = true,
                componentPredicate = ActivityFilter()
            )

            // Only a successful load configures Datadog; a failure is dropped here.
            loadDatadogSettings().onSuccess { (applicationId, clientToken, isRumEnabled) ->
                // init api
                Datadog.setVerbosity(Log.VERBOSE)

                val configuration = Configuration.Builder(
                    clientToken = clientToken,
                    env = environment,
                    variant = "prod",
                    service = "storefront-android"
                )
                    .useSite(DatadogSite.US1)
                    .setAdditionalConfiguration(mapOf(
                        "build.type" to "release"
                    )).build()

                // The core is initialized before the log, trace and RUM features below are
                // enabled.
                Datadog.initialize(
                    application.baseContext,
                    configuration,
                    TrackingConsent.GRANTED
                )

                // init logging
                val loggerConfig = LogsConfiguration.Builder().build()
                val traceConfig = TraceConfiguration.Builder().build()
                val tracerConfig = AndroidTracer.Builder().build()
                Logs.enable(loggerConfig)
                Trace.enable(traceConfig)
                // registerIfAbsent keeps any tracer already registered globally.
                GlobalTracer.registerIfAbsent(tracerConfig)

                // init rum

                if (isRumEnabled) {
                    // The application id is used only here, and a sample rate of 100 keeps every
                    // session.
                    Rum.enable(
                        RumConfiguration.Builder(applicationId)
                            .trackUserInteractions()
                            .trackLongTasks()
                            .useViewTrackingStrategy(activityTrackingStrategy)
                            .setSessionSampleRate(100f)
                            .build()
                    )
                }
            }
        }
    }
}
