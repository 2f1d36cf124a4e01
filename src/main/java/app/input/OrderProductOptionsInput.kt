/*
 * Same shape as OrderProductData; both fields lack defaults and must be passed.
 */
package app.input

import com.apollographql.apollo.api.Optional
data class OrderProductOptionsInput(
    val productIds: Optional<List<kotlin.String?>?>,
    val groupOptionId: Optional<kotlin.String?>,
)
