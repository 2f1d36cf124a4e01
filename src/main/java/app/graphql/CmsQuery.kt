/*
 * Describes the Cms GraphQL query, which fetches key/value content entries filtered by a list of
 * keys and a locale id. A caller builds CmsQuery with the variables. serializeVariables hands
 * variable writing to LocaleInputSerializer, and the response is parsed into Data through
 * CmsDataAdapter. Data holds a nullable list whose entries may also be null, and each entry has a
 * non-null key and a nullable value.
 */
package app.graphql

import app.graphql.adapter.CmsDataAdapter
import app.graphql.adapter.LocaleInputSerializer
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class CmsQuery(
    val keys: Optional<List<String>?>,
    val localeId: Int
) : Query<CmsQuery.Data> {
    override fun name(): String {
        return "Cms"
    }
    override fun rootField(): CompiledField = compiledRootField("Query")

    override fun document(): String {
        return document
    }

    override fun id(): String {
        return "f582f9a16c6f0ce731a758e2f682f5611c69eeed8d577e93fb68b2dee5a6e850"
    }

    override fun adapter(): Adapter<Data> {
        return CmsDataAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // The whole query instance is passed in, so the serializer reads keys and localeId itself,
        // and withDefaults is forwarded unchanged.
        LocaleInputSerializer.write(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * cmsData is nullable at both levels, so callers must handle a missing list as well as null
     * entries inside it.
     */
    data class Data(
        val cmsData: List<CmsDatum?>?
    ) : Query.Data

    data class CmsDatum(
        val key: String,
        val value: String?
    )

    companion object {
        /**
         * $keys is a nullable list, which is why keys is wrapped in Optional. $localeId is Int!, so
         * localeId is always sent.
         */
        val document: String = "query Cms(\$keys: [String!], \$localeId: Int!) { cmsData(where: { keys: \$keys localeId: \$localeId } ) { key value } }"

    }
}
