/*
 * Limit and offset have no defaults; pass Optional.Absent to omit either.
 */
package app.input

import com.apollographql.apollo.api.Optional
data class PaginationInput(
    val limit: Optional<kotlin.Int?>,
    val offset: Optional<kotlin.Int?>,
)
