/*
 * A mutable integer count, changed by adding a signed delta or by overwriting it.
 */
package app.counter

data class DeltaCounter(private var count: Int = 0) {
    fun getCount(): Int {
        return count
    }

    fun add(delta: Int) {
        count += delta
    }

    fun setCount(count: Int) {
        this.count = count
    }
}
