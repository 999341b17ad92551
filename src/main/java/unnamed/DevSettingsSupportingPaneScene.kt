/*
 * Wraps a SceneState as a PaneScene, reading its key, entries and previous entries once at
 * construction and binding a content lambda to this instance.
 */
package unnamed

data class DevSettingsSupportingPaneScene(
    val scene: SceneState,
    val mainEntry: NavEntry,
    val strategy: SceneStrategy,
    val onBack: LambdaWrapper,
) : PaneScene {

    override val key: Any = scene.key

    override val entries: List<NavEntry?> = scene.entries

    override val previousEntries: List<NavEntry?> = scene.history.previousEntries as List<NavEntry?>

    override val content: ComposableLambdaHolder = ComposableLambdaHolder(
        SceneContentLambda(17, this),
        1368409652,
        true,
    )
}
