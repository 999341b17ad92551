package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/**
 * What the loading screen's model tells its screen once (EditionViewModel.edition, handled by
 * WorkflowEventHandler kind 0): [Start] when the editions are known, [Loading] when they could
 * not be had.
 */
sealed class Event

object Start : Event()

object Loading : Event()

/**
 * The loading screen's next step (EditionViewModel.editionState, handled by WorkflowEventHandler
 * kind 1). [None] is the state once a step was handled.
 */
sealed class Action

object None : Action()

/** No downloaded edition to open: the kiosk is shown. */
object EditionsReady : Action()

/** The current edition expired: the editions are loaded again. */
object Refresh : Action()

/** The loader has been shown long enough once the editions are loaded: the edition is picked. */
object Delayed : Action()

/** The edition's selection is complete: its kept articles open. */
class OpenEdition(val edition: Edition) : Action()

/** The edition has no complete selection: its selection opens. */
class OpenEditionInReader(val edition: Edition) : Action()
