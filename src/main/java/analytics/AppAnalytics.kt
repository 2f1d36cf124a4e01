/*
 * Declares the event-logging contract that analytics callers depend on.
 */
package analytics

/**
 * The app's analytics events: an event name with parameters built lazily (callers pass a
 * map-building lambda such as ItemCategoryMapProvider).
 */
interface AppAnalytics {
    /**
     * The default lambda yields no parameters.
     */
    fun logEvent(name: String, params: () -> Map<String, Any?> = { emptyMap() })
}
