package app.di

/**
 * String ids the screens refer to by role. Each screen's package declares the ones it uses as
 * extension properties (val StringKeys.name: Int get() = R.string.name).
 */
object StringKeys
