/*
 * Posts an action string onto a channel without suspending.
 */
package app.tracking.headers

import kotlinx.coroutines.channels.SendChannel

/** Sends an app action ("action_clear_cart", "action_logout"); never suspends, the channel is conflated. */
fun SendChannel<Any>.sendAction(action: String) {
    // The ChannelResult returned by trySend is not checked.
    trySend(action)
}
