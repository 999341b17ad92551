package unnamed

/**
 * Told when the reader leaves the kept articles for their edition (the error layout's button).
 */
interface ElementsListSelectionListener {
    fun navigateToEdition()
}
