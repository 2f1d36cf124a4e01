/*
 * Picks the account tab from the saved navigation argument.
 */
package account.state

import androidx.lifecycle.SavedStateHandle

class TabArgument(val tab: AccountUiState.AccountTab) {
    constructor(savedStateHandle: SavedStateHandle) : this(
        tab = checkNotNull(savedStateHandle.get<String>(signInRoute)).let { value ->
            AccountUiState.AccountTab.entries.first {
                it.label == value
            }
        }
    )
}
