/*
 * Applies one float spec to every component of a vector, each component independently. Results are
 * written into vectors that are created lazily from initialValue and then reused, so each returned
 * instance is overwritten by the next call. getDurationNanos and getVelocityFromNanos share
 * velocityVector. Whichever runs first fixes the component count that the other loops over.
 */
package animation

import kotlin.math.max

// This vectorized spec is used for wrapping a FloatAnimationSpec
internal class VectorizedFloatSpec(private val spec: FloatAnimationSpec) :
    VectorizedDurationSpec {
    private lateinit var valueVector: AnimationVector
    private lateinit var velocityVector: AnimationVector
    private lateinit var targetVector: AnimationVector

    /**
     * Read once at construction from the wrapped spec.
     */
    override val duration: Float = spec.duration

    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector
    ): Long {
        // Created here only to fix the loop size. getVelocityFromNanos later writes its results
        // into this same vector.
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.createZeroVector()
        }
        // Example: components that need 200 ms and 350 ms report 350 ms. No components reports 0.
        var latest: Long = 0
        for (i in 0 until velocityVector.size) {
            latest = max(
                latest,
                spec.getDurationNanos(
                    initialValue[i],
                    targetValue[i]
                )
            )
        }
        return latest
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector
    ): AnimationVector {
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.createZeroVector()
        }
        for (i in 0 until valueVector.size) {
            valueVector[i] =
                spec.getValueFromNanos(playTimeNanos, initialValue[i], targetValue[i])
        }
        return valueVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.createZeroVector()
        }
        for (i in 0 until velocityVector.size) {
            velocityVector[i] =
                spec.getVelocityFromNanos(playTimeNanos, initialValue[i], initialVelocity[i])
        }
        return velocityVector
    }

    override fun getTargetVector(
        initialValue: AnimationVector,
        targetValue: AnimationVector
    ): AnimationVector {
        if (!::targetVector.isInitialized) {
            targetVector = initialValue.createZeroVector()
        }
        for (i in 0 until targetVector.size) {
            // Each component's target comes from the wrapped spec, which may differ from the
            // targetValue that was passed in.
            targetVector[i] =
                spec.getTargetValue(initialValue[i], targetValue[i])
        }
        return targetVector
    }
}
