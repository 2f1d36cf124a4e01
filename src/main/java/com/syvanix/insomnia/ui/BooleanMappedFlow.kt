/*
 * Exposes a UserData flow as dark-theme booleans. Every collect starts a new collection of the
 * source through BooleanMappedCollector.
 */
package com.syvanix.insomnia.ui

import app.user.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedFlow(
    private val source: Flow<UserData>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(BooleanMappedCollector(collector))
    }
}
