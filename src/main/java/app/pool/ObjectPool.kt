/*
 * A fixed-capacity last-in-first-out pool. release pushes onto the top of the array, and acquire
 * pops the most recently released item, or returns null when the pool is empty. Capacity defaults
 * to 256 and must be positive.
 */
package app.pool

open class ObjectPool @JvmOverloads constructor(maxSize: Int = ObjectPool.DEFAULT_POOL_SIZE) :
    LanguageRowBindingBase {
    companion object {
        const val DEFAULT_POOL_SIZE: Int = 256
    }

    var count: Int = 0

    val items: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls(maxSize)
    }

    override fun acquire(): Any? {
        if (this.count > 0) {
            val lastIndex =  this.count - 1
            val instance = items[lastIndex]
            items[lastIndex] = null
            this.count--

            return instance
        }
        return null
    }

    /**
     * @param instance Release an `instance` to the pool.
     * @return Return `true` if the instance is added to the pool; otherwise `false`.
     */
    override fun release(instance: Any): Boolean {
        // Scans the stored items by identity, so each release costs O(count), and releasing the
        // same instance twice throws IllegalStateException.
        check((0 until this.count).none { this.items[it] === instance }) { "Already in the pool!" }

        // When the pool is full, the instance is not kept and false is returned.
        if (this.count < this.items.size) {
            items[count++] = instance
            return true
        }
        return false
    }

    /**
     * 释放对象，可空
     */
    open fun releaseUnchecked(instance: Any?) {
        // Skips the duplicate check and accepts null, which a later acquire returns as if the pool
        // were empty.
        if (count < items.size) {
            items[count++] = instance
        }
    }
}
