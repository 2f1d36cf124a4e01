/*
 * Holds one named address part in long and short forms, with type tags.
 */
package com.syvanix.data.remote.api.contract

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
