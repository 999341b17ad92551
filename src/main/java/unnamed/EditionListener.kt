package unnamed

/**
 * A listener a view model registers on a source (the user, the configuration, the editions) and
 * removes when cleared; [kind] says which view model's reaction it runs, on [target]: 0, a change
 * of the user, and 1, a new configuration (old, new), load the editions of EditionViewModel again.
 */
open class EditionListener(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Unit, (Any?, Any?) -> Unit {

    constructor(target: Any?, kind: Int) : this(kind, target)

    override fun invoke() {
        when (kind) {
            0 -> (target as EditionViewModel).refreshEdition()
        }
    }

    override fun invoke(old: Any?, new: Any?) {
        when (kind) {
            1 -> (target as EditionViewModel).refreshEdition()
        }
    }
}
