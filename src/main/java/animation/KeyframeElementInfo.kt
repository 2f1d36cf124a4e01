/*
 * Holds the vector value, easing and arc mode of one keyframe, with value equality and hashing
 * over all three fields.
 */
package animation

internal class KeyframeElementInfo(
    val vectorValue: AnimationVector,
    val easing: Easing,
    val arcMode: ArcMode,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyframeElementInfo) return false

        if (vectorValue != other.vectorValue) return false
        if (easing != other.easing) return false
        if (arcMode != other.arcMode) return false

        return true
    }

    /**
     * Combines the three field hashes with the usual multiplier of 31, so objects that are equal
     * always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = vectorValue.hashCode()
        result = 31 * result + easing.hashCode()
        result = 31 * result + arcMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, " +
            "easing=$easing, arcMode=$arcMode)"
    }
}
