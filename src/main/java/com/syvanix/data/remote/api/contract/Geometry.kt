/*
 * Bundles a Location point with ViewPort bounds, place id, PlusCode and type tags.
 */
package com.syvanix.data.remote.api.contract

data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: ViewPort,
    val place_id: String,
    val plus_code: PlusCode,
    val types: List<String>
)
