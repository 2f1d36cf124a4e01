/*
 * One entry of a response: its address parts, formatted address text and Geometry.
 */
package com.syvanix.data.remote.api.contract

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry
)
