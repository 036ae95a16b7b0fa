package reflection

import java.util.Arrays

/**
 * Shared empty Object array returned for collections without elements.
 */
private val emptyArray = arrayOf<Any?>()

/**
 * Copies this collection into a new Object array sized to the number of elements actually read,
 * or returns a shared empty array when there is nothing to copy.
 */
public fun Collection<*>.toArray(): Array<Any?> {
    // The size is only used to size the first buffer. The loop follows the iterator, so the result
    // holds exactly the elements read, even if the count differs from size.
    val count = size
    if (count != 0) {
        val iterator = iterator()
        // A non-zero size with an empty iterator falls through to the shared empty array.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(count)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = next * 3 + 1 ushr 1
                    // For example, next 10 grows to (31 ushr 1) = 15. If next * 3 + 1 goes past
                    // the unsigned 32-bit range, newSize drops to next or below, so the cap is
                    // used instead.
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The buffer had spare room, so it is trimmed to the count read. For example,
                    // size 5 with 3 elements read gives a length-3 array.
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }
    }
    return emptyArray
}

/**
 * Copies this collection into the given array if it has enough capacity or allocates a new array of the same type otherwise.
 * When the given array is used and has room left, the slot after the last element is set to null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val target = array as Array<Any?>
    val count = size
    // An empty collection leaves the given array unchanged except for a null in its first slot.
    if (count == 0) {
        if (target.size > 0) {
            target[0] = null
        }
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = if (count <= target.size) {
                target
            } else {
                // The new array keeps the runtime component type of the given array, so the later
                // cast back to Array<T> holds.
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, count) as Array<Any?>
            }
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result as Array<T>
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = next * 3 + 1 ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Only the caller's own array gets a null after the last element. Here next <
                    // result.size, so the index is in range.
                    if (result === target) {
                        target[next] = null
                        return array
                    }
                    return Arrays.copyOf(result, next) as Array<T>
                }
                index = next
            }
        }
        // A non-zero size with an empty iterator is treated like an empty collection.
        if (target.size > 0) {
            target[0] = null
        }
    }
    return array
}
