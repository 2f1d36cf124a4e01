/*
 * Repeats a duration-based spec without end by mapping each absolute play time onto a position
 * inside one iteration. An iteration lasts the delay plus the duration. In any mode other than
 * Restart, odd iterations are mirrored. Value and velocity queries pass this iteration time to the
 * wrapped spec. The initial velocity is swapped for the wrapped spec's velocity at the end of the
 * first iteration once that point is passed.
 */
package animation

class InfiniteRepeatableSpec<T>(
    private val spec: DurationBasedSpec,
    private val repeatMode: RepeatMode,
    initialStartOffset: Long,
) : VectorizedSpec<T> {

    override val isInfinite: Boolean
        get() = true

    /**
     * The start offset is given in milliseconds and moves play time forward. It is converted to
     * nanoseconds so it can be added to playTimeNanos.
     */
    private val startOffsetNanos = initialStartOffset * 1_000_000
    /**
     * An iteration of zero length makes the division in getIterationPlayTime throw
     * ArithmeticException.
     */
    private val iterationDurationNanos = ((spec.delayMillis + spec.durationMillis) * 1_000_000L)

    private fun getIterationPlayTime(playTimeNanos: Long): Long {
        // A shifted play time of zero or less is clamped to the start of the first iteration.
        if (playTimeNanos + startOffsetNanos <= 0L) {
            return 0L
        }

        val playTime = playTimeNanos + startOffsetNanos
        // Example: with a 1,000 ms iteration and a shifted time of 2,500 ms, this gives iteration
        // 2. That is even, so the result is 500 ms. In Reverse mode, 1,500 ms gives iteration 1,
        // which is odd, so the result is 2,000 - 1,500 = 500 ms, counting back from the end.
        val iteration: Long = playTime / iterationDurationNanos

        // In reverse mode every odd iteration runs backwards
        val playTime1 = if (
            repeatMode == RepeatMode.Restart || iteration % 2 == 0L
        ) {
            playTime - iteration * iterationDurationNanos
        } else {
            (iteration + 1) * iterationDurationNanos - playTime
        }

        return playTime1
    }

    private fun getRepeatEndVelocity(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        // Before the shifted time passes one full iteration, the caller's initial velocity is
        // used. After that, the wrapped spec's velocity at iterationDurationNanos minus the offset
        // is used.
        return if (playTimeNanos + startOffsetNanos > iterationDurationNanos) {
            spec.getVelocityFromNanos(
                iterationDurationNanos - startOffsetNanos,
                initialValue,
                targetValue,
                initialVelocity,
            )
        } else {
            initialVelocity
        }
    }

    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): Long {
        // Reports no finite end, which matches isInfinite.
        return Long.MAX_VALUE
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        val iterationPlayTime = getIterationPlayTime(playTimeNanos)
        return spec.getValueFromNanos(
            iterationPlayTime,
            initialValue,
            targetValue,
            getRepeatEndVelocity(
                playTimeNanos,
                initialValue,
                targetValue,
                initialVelocity,
            ),
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        return spec.getVelocityFromNanos(
            getIterationPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getRepeatEndVelocity(
                playTimeNanos,
                initialValue,
                targetValue,
                initialVelocity,
            ),
        )
    }

    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector {
        return super.getEndVelocity(initialValue, targetValue, initialVelocity)
    }
}
