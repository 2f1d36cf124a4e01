/*
 * Exposes a UserData flow as country id strings. Every collect starts a new collection of the
 * source through MappedCardCollector.
 */
package com.syvanix.insomnia.ui

import app.user.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedCardFlow(
    private val source: Flow<UserData>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this.source.collect(MappedCardCollector(collector))
    }
}
