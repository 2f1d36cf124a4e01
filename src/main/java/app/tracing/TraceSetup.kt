/*
 * Registers a tracing feature on the SDK core and hands it each field of the given configuration,
 * using the shared Datadog instance by default.
 */
package app.tracing

object TraceSetup {

    @JvmStatic
    fun register(
        traceConfiguration: TraceConfiguration,
        sdkCore: SdkCore = Datadog.getInstance(),
    ) {
        // The cast throws ClassCastException if the core passed in is not an InternalSdkCore.
        val core: InternalSdkCore = sdkCore as InternalSdkCore
        core.registerFeature(
            TracingFeature(
                core,
                traceConfiguration.customEndpointUrl,
                traceConfiguration.eventMapper,
                traceConfiguration.networkInfoEnabled,
            )
        )
    }
}
