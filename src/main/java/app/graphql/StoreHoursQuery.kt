/*
 * Declares an Apollo Kotlin query for a store's hours on one date, identified by an order code.
 * StoreHoursQueryAdapter writes the variables, StoreHoursAdapter2 reads the response into Data,
 * and document holds the query text.
 */
package app.graphql

import app.graphql.adapter.StoreHoursAdapter2
import app.graphql.adapter.StoreHoursQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Both variables are non-null because the document declares them as String! and Date!. date is
 * typed Any, so its JSON form depends on the CustomScalarAdapters passed in for the custom Date
 * scalar.
 */
data class StoreHoursQuery(val orderCode: String,val date: Any):
        Query<StoreHoursQuery.Data> {

    data class Data(val storeHours: List<StoreHour>): Query.Data

    /**
     * hours is a nullable list of nullable strings, so a day may carry no list at all or gaps
     * inside it.
     */
    data class StoreHour(val date: Any,val hours: List<String?>?,val holiday: Boolean?,val message: String?)

    override fun name(): String = "StoreHours"
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * The writer must emit orderCode and date under the same names that document declares.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = StoreHoursQueryAdapter.write(writer, this, customScalarAdapters, withDefaults)

    override fun adapter(): Adapter<Data> {
        return StoreHoursAdapter2.obj()
    }

    /**
     * A fixed identifier string that is returned as the operation's id.
     */
    override fun id(): String = "ee4c9df3034926cd4f9b45281a34f9d45436632bba35ed1ad7e09b51f8788cc3"

    override fun document(): String = document

    companion object {
        val document: String = "query StoreHours(\$orderCode: String!, \$date: Date!) { storeHours(orderCode: \$orderCode, date: \$date) { date hours holiday message } }"
    }
}
