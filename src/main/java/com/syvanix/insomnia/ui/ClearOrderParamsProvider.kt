package com.syvanix.insomnia.ui

/**
 * Each call returns a one-entry map holding only the clear_order key.
 */
internal object ClearOrderParamsProvider : () -> Map<String, String> {
    override operator fun invoke(): Map<String, String> = mapOf("clear_order" to "")
}
