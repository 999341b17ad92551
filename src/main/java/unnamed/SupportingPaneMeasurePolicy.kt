/*
 * Builds a supporting-pane scene from the trailing entries of the list that share the first
 * entry's scene key. Entries are scanned from the end for as long as their metadata holds a
 * SupportingPaneRole. Matching entries are collected in forward order, together with their indexes
 * and pane destinations. The scene is returned only when its scaffold value expands more than one
 * pane, and null otherwise.
 */
package unnamed

class SupportingPaneMeasurePolicy(
    val layoutMeasurer: ScaffoldDirective,
    val density: PaneAdaptStrategies,
    val scaffoldPolicy: PaneScaffoldPolicy
) : PaneSceneStrategy {
    override fun calculateScene(
        scope: TaggedWrapper,
        measurables: List<PaneEntry>
    ): PaneScene? {
        // first() throws NoSuchElementException on an empty list. A first entry without a
        // SupportingPaneRole makes the method return null.
        val firstRole = measurables.first().metadata["androidx.compose.material3.adaptive.layout.SupportingPaneScaffoldRole"]
        val role = when (firstRole) {
            is SupportingPaneRole -> firstRole.sceneKey()
            else -> return null
        }

        val collectedMeasurables = ArrayList<PaneEntry>()
        val indexes = SupportingPaneIndexes()
        val roles = ArrayList<PaneDestination>()
        // The scan stops at the first entry from the end that has no role. Entries with a
        // different scene key are skipped without stopping it. For example, keys [A,A,B,A] with
        // the first entry A collect indexes 3, 1 and 0.
        for (index in measurables.indices.reversed()) {
            val measurable = measurables[index]
            val measurableRole = when (
                val itemRole = measurable.metadata["androidx.compose.material3.adaptive.layout.SupportingPaneScaffoldRole"]
            ) {
                is SupportingPaneRole -> itemRole
                else -> break
            }

            if (measurableRole.sceneKey() == role) {
                indexes.add(index)
                // Inserting at position 0 while scanning backward keeps the measurables and roles
                // in forward order, whereas indexes are added in descending order.
                collectedMeasurables.add(0, measurable)
                roles.add(0, PaneDestination(measurableRole.paneRole(), measurable.contentKey))
            }
        }

        if (collectedMeasurables.isEmpty()) {
            return null
        }

        val windowInfo = scope.payload as AdaptiveWindowInfo
        val callback = PaneCallback(23)
        val measureResult = SupportingPaneScene(
            role,
            windowInfo,
            layoutMeasurer,
            density,
            measurables,
            collectedMeasurables,
            indexes,
            roles,
            callback,
            scaffoldPolicy
        )
        CommonUtils.expandedPaneCount(measureResult.scaffoldValue(roles))
        val panesSize = CommonUtils.expandedPaneCount(measureResult.scaffoldValue(roles))
        // A scene with only one expanded pane yields null.
        return if (panesSize > 1) measureResult else null
    }
}
