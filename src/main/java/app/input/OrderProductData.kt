/*
 * Neither field has a default, so callers must pass Absent explicitly.
 */
package app.input

import com.apollographql.apollo.api.Optional
data class OrderProductData(
    val productIds: Optional<List<kotlin.String?>?>,
    val groupOptionId: Optional<kotlin.String?>,
)
