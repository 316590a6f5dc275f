/*
 * Computes the last element that an Int or Long progression reaches. Both bounds are reduced
 * modulo the step first, so no subtraction can overflow.
 */
package app.progression

@PublishedApi
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // For start 0, end 10 and step 3, differenceModulo gives 1, so the result is 9. A start at or
    // past end returns end.
    step > 0 -> if (start >= end) end else end - differenceModulo(
        end,
        start,
        step
    )
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

@PublishedApi
internal fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(
        end,
        start,
        step
    )
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

internal fun differenceModulo(a: Int, b: Int, c: Int): Int = positiveMod(positiveMod(a, c) - positiveMod(b, c), c)
internal fun differenceModulo(a: Long, b: Long, c: Long): Long = positiveMod(positiveMod(a, c) - positiveMod(b, c), c)

/**
 * Shifts a negative remainder into [0, b). For example, -1 % 3 is -1, which is returned as 2.
 */
internal fun positiveMod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod < 0) mod + b else mod
}

internal fun positiveMod(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod < 0L) mod + b else mod
}
