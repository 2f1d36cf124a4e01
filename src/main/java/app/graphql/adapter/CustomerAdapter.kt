/*
 * Maps a user profile of MeQuery, twelve fields, between JSON and MeQuery.Me. fromJson reads keys
 * in any order into nullable locals, choosing a nullable or non-null scalar adapter per field. It
 * checks the three required fields (firstname, lastname, email) only when building the result.
 * toJson writes every key in RESPONSE_NAMES order. Neither method opens or closes the object
 * braces, so the adapter is meant to run inside an obj() wrapper or on an object already open.
 */
package app.graphql.adapter

import app.graphql.MeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CustomerAdapter: Adapter<MeQuery.Me> {
    /**
     * Each name's index is its branch number in fromJson: "id" is 0 and "schoolId" is 11. Adding a
     * field needs a new name here, a matching branch and a matching write in toJson.
     */
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "firstname",
            "lastname",
            "telephone",
            "prefixTelephone",
            "phoneTelephone",
            "email",
            "birthday",
            "isStudent",
            "graduationYear",
            "schoolName",
            "schoolId",
        )

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): MeQuery.Me {
        // All locals start null, so after the loop null means the key never appeared or carried
        // JSON null.
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var telephone: String? = null
        var prefixTelephone: String? = null
        var phoneTelephone: String? = null
        var email: String? = null
        var birthday: Any? = null
        var isStudent: Boolean? = null
        var graduationYear: Int? = null
        var schoolName: String? = null
        var schoolId: Int? = null
        // Keys not in RESPONSE_NAMES are skipped by selectName. The loop stops when it returns -1
        // at the end of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike firstname, id accepts null and is not checked after the loop.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstname = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastname = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> telephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> prefixTelephone =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> phoneTelephone =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                6 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                // birthday has no typed adapter. NullableAnyAdapter keeps whatever JSON value
                // arrives, such as a string or a number, as an untyped Any?.
                7 -> birthday = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                8 -> isStudent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> graduationYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> schoolName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> schoolId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws for firstname, lastname or email left null. For example
        // {"firstname":"A","lastname":"B"} fails on email. The nine other fields pass through as
        // read.
        return MeQuery.Me(
            id = id,
            firstname = firstname ?: missingField(reader, "firstname"),
            lastname = lastname ?: missingField(reader, "lastname"),
            telephone = telephone,
            prefixTelephone = prefixTelephone,
            phoneTelephone = phoneTelephone,
            email = email ?: missingField(reader, "email"),
            birthday = birthday,
            isStudent = isStudent,
            graduationYear = graduationYear,
            schoolName = schoolName,
            schoolId = schoolId
        )
    }

    /**
     * Optional fields are written even when null, so the output carries all twelve keys.
     */
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Me,
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("firstname")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstname)
        writer.name("lastname")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastname)
        writer.name("telephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.telephone)
        writer.name("prefixTelephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.prefixTelephone)
        writer.name("phoneTelephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneTelephone)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("birthday")
        // The untyped birthday value is written back through NullableAnyAdapter, in the shape it
        // was read.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthday)
        writer.name("isStudent")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isStudent)
        writer.name("graduationYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.graduationYear)
        writer.name("schoolName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.schoolName)
        writer.name("schoolId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.schoolId)
    }
}
