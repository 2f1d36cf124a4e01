package app.upload.config

import app.upload.UploadFrequency

/**
 * Data upload configuration based on the given [frequency] you want to upload your data.
 */
class UploadConfiguration(private val frequency: UploadFrequency) {

    /**
     * Base interval timeout in milliseconds
     */
    val baseIntervalMs: Long = frequency.getIntervalMs()

    /**
     * Long interval timeout in milliseconds
     */
    val longIntervalMs: Long = NUMBER_TEN * frequency.getIntervalMs()

    /**
     * Medium interval timeout in milliseconds
     */
    val mediumIntervalMs: Long = NUMBER_FIVE * frequency.getIntervalMs()

    /**
     * Equality and hash depend only on frequency, because all three intervals are derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadConfiguration) return false

        if (frequency != other.frequency) return false

        return true
    }

    override fun hashCode(): Int {
        return frequency.hashCode()
    }

    override fun toString(): String {
        return "DataUploadConfiguration(frequency=$frequency)"
    }

    /**
     * Multipliers over the base interval. For example, a 1000 ms base gives medium 5000 ms and
     * long 10000 ms.
     */
    internal companion object {
        private const val NUMBER_TEN = 10L
        private const val NUMBER_FIVE = 5L
    }
}
