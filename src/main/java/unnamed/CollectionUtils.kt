package unnamed

/**
 * The collection helpers compiled code calls (as Kotlin's own): the count overflow failure and the
 * indices of a collection, walked by an [IntProgressionIterator].
 */
object CollectionUtils {

    @JvmStatic
    fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")

    /** 0 until the collection's size, in order. */
    @JvmStatic
    fun indices(collection: Collection<*>): Iterable<Int> = Iterable { IntProgressionIterator(0, collection.size - 1, 1) }
}

/** An iterator of ints that gives them unboxed ([nextInt]). */
abstract class IntIteratorBase : Iterator<Int> {

    final override fun next(): Int = nextInt()

    abstract fun nextInt(): Int
}

/** The ints from [first] to [last] by [step]; [hasNextValue] tells whether one is left. */
class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIteratorBase() {

    @JvmField
    var hasNextValue: Boolean = if (step > 0) first <= last else first >= last

    private var nextValue = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = nextValue
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value
    }
}
