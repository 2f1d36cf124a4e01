package app.graphql

import app.graphql.adapter.StoreHoursAdapter2
import app.graphql.adapter.StoreHoursQueryAdapter

/**
 * Both arguments are required because the document declares $orderCode as String! and $date as
 * Date!.
 */
data class StoreHoursQuery(val orderCode: String,val date: Any):
        M2.E_2<StoreHoursQuery.Data> {

    data class Data(val storeHours: List<StoreHour>): M2.z_2.a_2

    /**
     * date is typed Any because Date is a custom scalar. Its encoding depends on the
     * customScalarAdapters handed to the writer.
     */
    data class StoreHour(val date: Any,val hours: List<String>?,val holiday: Boolean?,val message: String?)

    override fun name(): String = "StoreHours"

    override fun d(writer: Q2.g_2, customScalarAdapters: M2.k_2, withDefaults: Boolean) = StoreHoursQueryAdapter.write(writer, this, customScalarAdapters, withDefaults)

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(StoreHoursAdapter2)
    }

    override fun b(): String = "ee4c9df3034926cd4f9b45281a34f9d45436632bba35ed1ad7e09b51f8788cc3"

    override fun c(): String = document

    companion object {
        /**
         * The fields date, hours, holiday and message must match StoreHour and StoreHoursAdapter2.
         */
        val document: String = "query StoreHours(\$orderCode: String!, \$date: Date!) { storeHours(orderCode: \$orderCode, date: \$date) { date hours holiday message } }"
    }
}
