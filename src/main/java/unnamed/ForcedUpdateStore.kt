package unnamed

/**
 * Remembers when the update screen was last shown and says whether the incentive to update may
 * be shown again.
 */
interface ForcedUpdateStore {

    fun isIncentive(): Boolean
}
