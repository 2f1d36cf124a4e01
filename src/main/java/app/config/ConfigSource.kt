/*
 * Converts AppConfig protobuf messages to and from DataStore's stored bytes, and reports bytes
 * that fail to parse as a corrupt file rather than as a parse error.
 */
package app.config

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class UserPreferencesSerializer : Serializer<AppConfig> {
    private val defaultInstance: AppConfig = AppConfig.getDefaultInstance()
    override val defaultValue = defaultInstance

    override suspend fun writeTo(t: AppConfig, output: OutputStream) = t.writeTo(output)

    /**
     * An empty file parses to an all-default message, so only malformed bytes reach the catch.
     */
    override suspend fun readFrom(input: InputStream) = try {
        AppConfig.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }
}
