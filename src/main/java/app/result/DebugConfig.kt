/*
 * Answers build-type questions with constants. Every switch returns false, so code that checks
 * these calls takes its non-debug, non-UI-test and non-review-account branch.
 */
package app.result

/**
 * Build-type switch (BuildConfig.DEBUG in a Gradle build). This build is the release app, so log
 * lines go to the crash/log services (LogTreeInitializer plants CrashlyticsTree), not to Logcat.
 */
object DebugConfig {
    @JvmStatic
    fun isDebug(): Boolean = false

    /** The same switch under the name the account screens use. */
    @JvmStatic
    fun isDebugBuild(): Boolean = isDebug()

    /** UI-test credentials: never in this build. */
    @JvmStatic
    fun isUiTestEnabled(): Boolean = false

    /** App-review credentials: never in this build. */
    @JvmStatic
    fun useJudgeAccount(): Boolean = false
}
