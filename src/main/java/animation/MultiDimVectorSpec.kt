/*
 * Animates a vector by giving each dimension its own spec, chosen by index from dimensionSpecs.
 * The total duration is the longest of the per-dimension durations. Value, velocity and end
 * velocity are written into three vectors that are created on first use and then reused. Each
 * method therefore returns the same instance on every call, and that instance is overwritten by
 * the next call.
 */
package animation

import kotlin.math.max

class MultiDimVectorSpec(
    private val dimensionSpecs: VectorSpecProvider,
) : VectorizedAnimationSpec<AnimationVector> {

    /**
     * Wraps the single spec in a provider whose lambda returns that same spec for every dimension.
     */
    constructor(spec: DimensionSpec) : this(VectorSpecProvider { spec })

    override val isInfinite: Boolean
        get() = super.isInfinite

    private lateinit var valueVector: AnimationVector
    private lateinit var velocityVector: AnimationVector
    private lateinit var endVelocityVector: AnimationVector

    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): Long {
        // Starts at 0, so a vector with no dimensions reports zero duration. Example: dimensions
        // that take 300 ms and 500 ms give 500 ms.
        var latest: Long = 0
        for (i in 0 until initialValue.size) {
            latest = max(
                latest,
                dimensionSpecs[i].getDurationNanos(
                    initialValue[i],
                    targetValue[i],
                    initialVelocity[i],
                ),
            )
        }
        return latest
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // The size is fixed by the first initialValue. Later calls loop over that size, whatever
        // the size of the vectors passed in.
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.createZeroVector()
        }
        for (i in 0 until valueVector.size) {
            valueVector[i] = dimensionSpecs[i].getValueFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i],
            )
        }
        return valueVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // This vector is shaped from initialVelocity, not from initialValue.
        if (!::velocityVector.isInitialized) {
            velocityVector = initialVelocity.createZeroVector()
        }
        for (i in 0 until velocityVector.size) {
            velocityVector[i] = dimensionSpecs[i].getVelocityFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i],
            )
        }
        return velocityVector
    }

    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // The end velocity gets its own buffer, so it is not clobbered by getVelocityFromNanos.
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.createZeroVector()
        }
        for (i in 0 until endVelocityVector.size) {
            endVelocityVector[i] = dimensionSpecs[i].getEndVelocity(
                initialValue[i],
                targetValue[i],
                initialVelocity[i],
            )
        }
        return endVelocityVector
    }
}
