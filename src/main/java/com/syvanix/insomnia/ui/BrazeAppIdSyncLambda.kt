/*
 * Reads the Braze app id from site settings and saves it. It then asks the view model to
 * initialise Braze, attaching the user profile only when the cart shows a logged-in user.
 */
package com.syvanix.insomnia.ui

import app.checkout.SiteSetting
import app.result.ApiResult
import app.util2.isTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import profile.UserProfile

private class BrazeAppIdSyncLambda(
    private val settings: List<SiteSetting>,
    private val viewModel: AccountViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If no setting has a matching name, or its value is null, nothing is saved or sent.
        val key = this.settings.firstOrNull { it.name == "braze_app_id_android" }?.value ?: return
        this.viewModel.preferencesRepository().saveBrazeApiKey(key)
        val cart = this.viewModel.preferencesRepository()
            .getCartFlow()
            .first()
        // The profile is only fetched for a logged-in user; Braze is initialised either way.
        var result: UserProfile? = null
        if (cart?.isLoggedIn.isTrue()) {
            result = when (val apiResult = this.viewModel.userRepository()
                .getUserProfile()) {
                is ApiResult.Error -> {
                    // A failed profile fetch is reported but does not stop initialisation. The
                    // event then carries a null profile.
                    this.viewModel.errorReporter().report(apiResult)
                    null
                }

                is ApiResult.Success -> apiResult.data
            }
        }

        // trySend does not suspend, and its result is not checked.
        this.viewModel.brazeEvents.trySend(
            AccountViewModel.BrazeEvent.InitBraze(
                key,
                result
            )
        )
    }
}
