/*
 * Wraps a list of Result entries with a PlusCode and a status string.
 */
package com.syvanix.data.remote.api.contract

data class AddressFromLatLngResponse(
    val plus_code: PlusCode,
    val results: List<Result>,
    val status: String
)
