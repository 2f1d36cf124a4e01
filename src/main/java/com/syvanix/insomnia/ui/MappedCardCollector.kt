/*
 * Forwards each UserData emission downstream as its countryId, one for one, without dropping
 * repeats.
 */
package com.syvanix.insomnia.ui

import app.user.UserData
import kotlinx.coroutines.flow.FlowCollector

class MappedCardCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<UserData> {
    override suspend fun emit(value: UserData) {
        this.collector.emit(value.countryId)
    }
}
