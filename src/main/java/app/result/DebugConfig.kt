package app.result

/**
 * Build-type switch (BuildConfig.DEBUG in a Gradle build). This build is the release app, so log
 * lines go to the crash/log services (LogTreeInitializer plants CrashlyticsTree), not to Logcat.
 */
object DebugConfig {
    @JvmStatic
    fun isDebug(): Boolean = false
}
