package app.checkout

/**
 * A CMS entry: a key and its optional value.
 */
data class Cms(val key: String, val value: String?)
