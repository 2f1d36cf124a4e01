package app.hash

import com.datadog.android.api.InternalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class Sha256Hasher : StringHasher {
    /**
     * Hashes a string to a hexadecimal SHA-256 digest.
     *
     * @param input The input string.
     * @return A hexadecimal SHA-256 digest if successful; otherwise null if the SHA-256 algorithm is not available.
     */
    override fun sha256Hex(input: String): String? {
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray() encodes as UTF-8, so non-ASCII text hashes its UTF-8 bytes.
            md.update(input.toByteArray())
            val bytes: ByteArray = md.digest()

            // Each of the 32 digest bytes becomes two zero-padded lowercase hex digits, giving 64
            // characters. A negative byte such as -1 prints as "ff".
            bytes.joinToString("") {
                "%02x".format(Locale.US, it)
            }
        } catch (e: NoSuchAlgorithmException) {
            InternalLogger.UNBOUND.log(
                InternalLogger.Level.ERROR,
                InternalLogger.Target.USER,
                { "Cannot generate SHA-256 hash." },
                e
            )
            null
        }
    }

    companion object
}
