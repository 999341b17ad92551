/*
 * Holds a debug feature flag's title, key and optional description.
 */
package unnamed

public data class DebugFeatureFlag(
    public val title: String,
    public val key: String,
    public val description: String?
)
