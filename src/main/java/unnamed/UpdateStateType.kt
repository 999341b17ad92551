package unnamed

/**
 * What the update screen shows; its ordinal travels in the "update_state_type" extra.
 */
enum class UpdateStateType {
    SOFT_UPDATE,
    HARD_UPDATE,
    FORCED_WEBSITE;

    companion object {
        @JvmField
        val VALUES: List<UpdateStateType> = values().toList()
    }
}
