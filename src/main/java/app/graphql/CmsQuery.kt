package app.graphql

import app.graphql.adapter.CmsDataAdapter
import app.graphql.adapter.LocaleInputSerializer

data class CmsQuery(
    val keys: M2.B_2<List<String>?>,
    val localeId: Int
) : M2.E_2<CmsQuery.Data> {
    override fun name(): String {
        return "Cms"
    }

    override fun c(): String {
        return document
    }

    override fun b(): String {
        return "f582f9a16c6f0ce731a758e2f682f5611c69eeed8d577e93fb68b2dee5a6e850"
    }

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(CmsDataAdapter, false, 1, null)
    }

    override fun d(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        withDefaults: Boolean
    ) {
        LocaleInputSerializer.write(writer, this, customScalarAdapters, withDefaults)
    }

    data class Data(
        val cmsData: List<CmsDatum>?
    ) : M2.z_2.a_2

    /**
     * key is always present, but value may be null for a key with no content.
     */
    data class CmsDatum(
        val key: String,
        val value: String?
    )

    companion object {
        /**
         * $keys is a nullable list, which is why keys is wrapped in M2.B_2. $localeId is Int!, so
         * localeId is always sent.
         */
        val document: String = "query Cms(\$keys: [String!], \$localeId: Int!) { cmsData(where: { keys: \$keys localeId: \$localeId } ) { key value } }"

    }
}
