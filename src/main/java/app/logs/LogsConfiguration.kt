/*
 * Holds the logs settings, an optional custom endpoint URL and an event mapper; the nested builder
 * starts with no endpoint and an IdentityEventMapper.
 */
package app.logs

import app.serialization.EventMapper
import app.serialization.IdentityEventMapper

data class LogsConfiguration(
    val customEndpointUrl: String?,
    val eventMapper: EventMapper
) {
    class Builder {
        private var customEndpointUrl: String? = null
        private var eventMapper: EventMapper = IdentityEventMapper()

        fun build(): LogsConfiguration {
            return LogsConfiguration(
                customEndpointUrl = customEndpointUrl,
                eventMapper = eventMapper
            )
        }
    }
}
