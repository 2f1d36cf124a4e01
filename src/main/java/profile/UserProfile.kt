/*
 * Holds a user's profile fields and derives a display name and a single contact number from them.
 */
package profile

import java.util.Date

data class UserProfile(
    val id: String,
    val firstName: String,
    val lastName: String,
    val telephone: String?,
    val phoneTelephone: String?,
    val prefixTelephone: String?,
    val birthDay: Date?,
    val email: String,
    val isStudent: Boolean?,
    val graduationYear: Int,
    val schoolName: String,
    val schoolId: Int,
) {
    /**
     * Computed once per instance, so a copy with new names gets its own value.
     */
    val fullName: String = "$firstName $lastName"

    /**
     * Uses telephone when it is present and non-empty. Otherwise it joins prefix and phone, where
     * a null part appears as the text "null". Example: "+1" and "5550100" give "+15550100".
     */
    val contactNumber: String =
        if (telephone.isNullOrEmpty()) {
            "${prefixTelephone}${phoneTelephone}"
        } else {
            telephone
        }

    /**
     * Prefixes the output with "Me" and leaves out the derived fields.
     */
    override fun toString(): String {
        return "Me(id=$id, firstName=$firstName, lastName=$lastName, telephone=$telephone, " +
            "phoneTelephone=$phoneTelephone, prefixTelephone=$prefixTelephone, birthDay=$birthDay, " +
            "email=$email, isStudent=$isStudent, graduationYear=$graduationYear, " +
            "schoolName=$schoolName, schoolId=$schoolId)"
    }
}
