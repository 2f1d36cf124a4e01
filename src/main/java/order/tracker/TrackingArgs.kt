/*
 * Holds the tracking id and throws IllegalStateException when saved state lacks it.
 */
package order.tracker

import androidx.lifecycle.SavedStateHandle

class TrackingArgs(val trackingId: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle.get<String>("trackingId")))
}
