package app.ui.changepassword

import androidx.lifecycle.SavedStateHandle

/** The reset key from the link in the reset email (the {key} of change_password_route). */
class ChangePasswordArgs(val key: String) {
    constructor(savedStateHandle: SavedStateHandle) : this(checkNotNull(savedStateHandle.get<String>("key")))
}
