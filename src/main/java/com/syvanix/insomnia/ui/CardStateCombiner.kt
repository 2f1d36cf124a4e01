/*
 * Builds the main screen state from eight separately supplied inputs. Most of them pass through to
 * MainUiState unchanged.
 */
package com.syvanix.insomnia.ui

import app.checkout.AppUpdateStatus
import app.content.RibbonBanner
import app.main.MainUiState
import app.ui.menu.MainMenuUiState
import app.user.BiometricState
import app.content.ContentCard

/**
 * Parameters are positional in the function type, so callers must supply them in exactly this
 * order.
 */
internal class CardStateCombiner : suspend (Boolean, RibbonBanner?, AppUpdateStatus?, List<ContentCard>, Boolean, MainMenuUiState, Boolean, BiometricState) -> MainUiState {
    override suspend operator fun invoke(
        darkTheme: Boolean,
        ribbonBanner: RibbonBanner?,
        appUpdateStatus: AppUpdateStatus?,
        contentCards: List<ContentCard>,
        isBrazeInitialized: Boolean,
        mainMenuUiState: MainMenuUiState,
        isPushNotificationSettingEnabled: Boolean,
        biometricState: BiometricState
    ): MainUiState {
        // darkTheme and biometricState are also written into the menu state, so the menu and the
        // top-level darkTheme always match.
        return MainUiState(
            mainMenuUiState = mainMenuUiState.copy(
                darkTheme = darkTheme,
                biometricState = biometricState
            ),
            isBrazeInitialized = isBrazeInitialized,
            ribbonBanner = ribbonBanner,
            appUpdateStatus = appUpdateStatus,
            contentCards = contentCards,
            darkTheme = darkTheme,
            isPushNotificationSettingEnabled = isPushNotificationSettingEnabled
        )
    }
}
