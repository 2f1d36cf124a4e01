/*
 * Passes each analytics event through unchanged, as an event processor that does no mapping.
 */
package app.events

import app.analytics.AnalyticsEvent

class IdentityEventMapper : EventProcessor<AnalyticsEvent> {
    override fun process(event: AnalyticsEvent): AnalyticsEvent = event
}
