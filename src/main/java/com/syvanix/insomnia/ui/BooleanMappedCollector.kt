/*
 * Forwards each UserData emission downstream as its isDarkTheme value, one for one, without
 * dropping repeats.
 */
package com.syvanix.insomnia.ui

import app.user.UserData
import kotlinx.coroutines.flow.FlowCollector

class BooleanMappedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UserData> {
    override suspend fun emit(value: UserData) {
        this.collector.emit(value.isDarkTheme)
    }
}
