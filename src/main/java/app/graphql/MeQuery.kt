/*
 * Describes the Me GraphQL query, which takes no arguments, to the Apollo runtime. The query text,
 * fixed operation id and name identify the request. adapter() supplies the parser that builds
 * Data, whose single me object holds name, contact, birthday and school fields and may be null.
 */
package app.graphql

import app.graphql.adapter.MeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

@Suppress("unused")
class MeQuery: com.apollographql.apollo.api.Query<MeQuery.Data> {
    override fun adapter(): Adapter<Data> = MeAdapter.obj()

    override fun id(): String =
      "20ceeba128898f53130dbfba916775b59df35b2294e231e66dd9c50f44c82153"

    override fun document(): String = MeQuery.Companion.document()

    override fun name(): String = "Me"
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * The query has no variables, so nothing is serialized regardless of withKeys.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean,
    ): Unit {
    }

    /**
     * All MeQuery instances describe the identical request, so any two compare equal and share the
     * class-based hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == MeQuery::class

    override fun hashCode(): Int = MeQuery::class.hashCode()

    /**
     * Only firstname, lastname and email are non-null. birthday is held as Any?, so callers must
     * check its runtime type before using it.
     */
    data class Me(
        val id: String?,
        val firstname: String,
        val lastname: String,
        val telephone: String?,
        val prefixTelephone: String?,
        val phoneTelephone: String?,
        val email: String,
        val birthday: Any?,
        val isStudent: Boolean?,
        val graduationYear: Int?,
        val schoolName: String?,
        val schoolId: Int?,
    )

    data class Data(
        val me: Me?,
    ) : Query.Data

    companion object {
        /**
         * The selected fields match the properties of Me one-to-one and in the same order.
         */
        fun document(): String =
          "query Me { me { id firstname lastname telephone prefixTelephone phoneTelephone email birthday isStudent graduationYear schoolName schoolId } }"
    }
}
