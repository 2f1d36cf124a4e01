/*
 * Stores the android entry of a JSON flags object as a boolean preference.
 */
package com.syvanix.insomnia.ui

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class AndroidFlagUpdateLambda(
    private val viewModel: AccountViewModel,
    private val flags: JSONObject?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Null flags, a missing key, or any value other than 1 (for example 2) all store false.
        val enabled = this.flags != null && this.flags.optInt("android", 0) == 1
        this.viewModel.preferencesRepository().setAndroidFlag(enabled)
    }
}
