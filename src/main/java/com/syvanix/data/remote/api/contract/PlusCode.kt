/*
 * Holds two code strings, compound and global, used by the response and Geometry.
 */
package com.syvanix.data.remote.api.contract

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
