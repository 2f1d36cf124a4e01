/*
 * Helpers that wrap float inputs as animation vectors and wrap a FloatAnimationSpec as a
 * vector-based Animation.
 */
package animation

fun Animation<*, *>.evaluateFloat(fraction: Float, fraction2: Float): Float {
    return (vectorize(Float.Float2VectorConverter).newVector(animationVectorOf(fraction), animationVectorOf(fraction2)) as AnimationVector2D).v1
}

internal fun FloatAnimationSpec.toAnimation(): Animation<Float, AnimationVector1D> {
    return VectorizedFloatAnimation(this)
}
