package unnamed

/**
 * Implemented by the application that owns the graph; its companion gives the current graph to
 * screens.
 */
interface ComponentProvider {

    companion object {
        @JvmStatic
        fun appComponent(): AppComponent = AppComponentProvider.component()
    }
}

fun requireAppComponent(): AppComponent = ComponentProvider.appComponent()
