package core.ui.validation.error

/** A phone-number field error: the app's GenericError. */
typealias PhoneNumberError = app.error.GenericError
