/*
 * Ignores the emitted string. It refetches site settings for the UI state's remote config keys and
 * syncs cards, or reports the error.
 */
package com.syvanix.insomnia.ui

import app.result.ApiResult
import kotlin.jvm.internal.Ref

private class CardSyncLambda(
    private val skipSync: Ref.BooleanRef,
    private val viewModel: AccountViewModel
) : suspend (String) -> Unit {
    override suspend operator fun invoke(value: String) {
        // The shared flag is read on every call, so setting it elsewhere stops later syncs.
        if (skipSync.element) return
        val result = viewModel.siteSettingRepository()
            .getSiteSettingsByKeys(viewModel.getUiState().value.remoteConfigKeys)
        when (result) {
            is ApiResult.Error -> viewModel.errorReporter().report(result)
            is ApiResult.Success -> viewModel.syncCards(result.data)
        }
    }
}
