package fr.torralio.settings.settings

import unnamed.MenuTarget

/** The state of a screen opened from [source] with its [params] (not yet tagged). */
fun ViewState(status: MenuTarget, source: ViewSource, params: Parameters?): ViewState =
    ViewState(status, source, parameters = params)
