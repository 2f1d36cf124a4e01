/*
 * Keeps a RumMonitor privately; the companion object declares no members.
 */
package rum

import monitor.RumMonitor

class RumFeature(private val rumMonitor: RumMonitor) {
    companion object
}
