/*
 * Holds the tracing settings: an optional custom endpoint, an event mapper and a network-info
 * flag. The Builder defaults to no endpoint, an IdentityEventMapper and network info turned on.
 */
package app.tracing

import app.events.EventMapper
import app.events.IdentityEventMapper

data class TraceConfiguration(
    val customEndpointUrl: String?,
    val eventMapper: EventMapper,
    val networkInfoEnabled: Boolean,
) {

    class Builder {
        private var customEndpointUrl: String? = null
        private var eventMapper: EventMapper = IdentityEventMapper()
        private var networkInfoEnabled: Boolean = true

        fun build(): TraceConfiguration =
            TraceConfiguration(customEndpointUrl, eventMapper, networkInfoEnabled)
    }
}
