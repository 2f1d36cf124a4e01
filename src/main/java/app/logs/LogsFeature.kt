/*
 * Registers logs with an SDK core by wrapping the configuration's endpoint and event mapper in a
 * LogsRegistrationTask.
 */
package app.logs

import app.core.SdkCore
import app.core.internal.InternalSdkCore
import app.logs.internal.LogsRegistrationTask
import app.registry.CoreHolder

object LogsFeature {

    @JvmStatic
    fun register(logsConfiguration: LogsConfiguration, sdkCore: SdkCore = CoreHolder.requireCore()) {
        // The core must also be an InternalSdkCore, or this cast throws ClassCastException.
        val internalSdkCore = sdkCore as InternalSdkCore
        internalSdkCore.registerFeature(
            LogsRegistrationTask(
                sdkCore = internalSdkCore,
                customEndpointUrl = logsConfiguration.customEndpointUrl,
                eventType = logsConfiguration.eventMapper
            )
        )
    }
}
