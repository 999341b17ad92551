package unnamed

/** Whether two texts are equal, ignoring case when asked; two nulls are equal (as Kotlin's String?.equals). */
fun equalsText(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)
