/*
 * A rectangular area given by its northeast and southwest Location corners.
 */
package com.syvanix.data.remote.api.contract

data class ViewPort(
    val northeast: Location,
    val southwest: Location
)
