/*
 * Runs a one-shot suspend step over an ArticleModel. When the current selection is not collapsed
 * and a mode is available, it extracts content from the current state and, if showErrors is set,
 * collapses the selection. It then hands the converted entry to the model's target callback,
 * suspending once if that callback suspends.
 */
package unnamed

class StateRefreshCoroutine(
    val viewModel: ArticleModel,
    val showErrors: Boolean,
    completion: Completion?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first run, 1 after the callback has suspended.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Completion?): Completion =
        StateRefreshCoroutine(viewModel, showErrors, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as Completion?) as StateRefreshCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var accessResult: TextContent? = null
        when (label) {
            0 -> {
                ResultUtil.throwOnFailure(result)
                val model = viewModel
                // Solo con una selección no colapsada y un modo disponible.
                if (!Meta.isCollapsed(model.current().selection) && model.mode !is Unavailable) {
                    // Extraction runs before the collapse below, so it sees the original
                    // selection.
                    accessResult = Mapper.extract(model.current())

                    // Colapsa la selección al final y reinicia la señal.
                    if (showErrors) {
                        val end = Meta.end(model.current().selection)
                        // Example: a selection ending at 8 becomes the range 8 to 8, which keeps
                        // the text and leaves the caret at the end.
                        val value = ArticleModel.buildValue(model.current().text, Ranges.of(end, end))
                        model.onChange.invoke(value)
                        model.setSignal(Signal.None)
                    }
                }

                // If either condition above was false there is no extraction, so the callback is
                // skipped and the step returns Unit.
                val authState = accessResult ?: return Unit
                val callback = model.target
                if (callback != null) {
                    val access = EntryMapper.toEntry(authState)
                    label = 1
                    if ((callback as Consumer2).accept(access) == suspended) {
                        return suspended
                    }
                }
            }
            1 -> ResultUtil.throwOnFailure(result)
            else -> {
                Checks.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
