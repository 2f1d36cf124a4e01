/*
 * Registers one custom scalar, mapping the GraphQL DateTime type to java.util.Date.
 */
package app.input

import com.apollographql.apollo.api.CustomScalarType

abstract class CustomScalars {
    companion object {
        val dateTimeType: CustomScalarType = CustomScalarType("DateTime", "java.util.Date")
    }
}
