/*
 * sizeOrDefault forwards the iterable and the fallback to another helper and returns that helper's
 * result.
 */
package collectionutils

object CollectionSizes {
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = t6.m_2.N(iterable, default)
}
