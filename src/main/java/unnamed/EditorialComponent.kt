package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.editorial.PagerElement
import javax.inject.Provider

/**
 * The editorial module's own graph, one per application: what the app gives the module
 * ([parentComponent], from [EditorialModuleProvider]) and the module's own services, made once.
 */
class EditorialComponent(val parentComponent: EditorialModule) {

    val editorialModule: EditorialModule
        get() = parentComponent

    private val pagerService: PagerService by lazy { PagerServiceImpl() }
    private val editorialContentCache: EditorialContentCache by lazy { EditorialContentCache() }

    val pagerVisibilityManager: PagerVisibilityManager by lazy { PagerVisibilityManagerImpl() }

    val pagerServiceProvider: Provider<PagerService> = Provider { pagerService }
    val editorialContentCacheProvider: Provider<EditorialContentCache> = Provider { editorialContentCache }
    val editorialServiceProvider: Provider<EditorialService> = Provider { parentComponent.editorialService() }
    val appServiceProvider: Provider<AppService> = Provider { parentComponent.appService() }

    fun lmdEditorialModuleConfiguration(): EditorialModuleConfiguration = parentComponent.moduleConfiguration()

    fun lmdEditorialSchemeService(): EditorialSchemeService = parentComponent.schemeService()

    companion object {
        private val components = java.util.WeakHashMap<EditorialModule, EditorialComponent>()

        /**
         * The component of the module the application gives.
         */
        @JvmStatic
        fun of(module: EditorialModule): EditorialComponent =
            synchronized(components) { components.getOrPut(module) { EditorialComponent(module) } }
    }
}

/**
 * The editorial graph of the application [fragment] is attached to. The application must be an
 * [EditorialModuleProvider] that has its module.
 */
fun editorialComponent(fragment: Fragment): EditorialComponent {
    val provider = fragment.requireContext().applicationContext as EditorialModuleProvider
    return EditorialComponent.of(checkNotNull(provider.editorialModule()) { "No editorial module" })
}

/**
 * The configuration of the editorial module that the app gives it.
 */
interface EditorialModuleConfiguration

/**
 * The app's handling of the editorial links (schemes) the pages open.
 */
interface EditorialSchemeService {

    /**
     * The sheet [tag] is closed: the links it handled are no longer its own.
     */
    fun unregisterSchemeHandler(tag: String?)

    /**
     * The app's theme changed while [fragment] shows its page: the page loads again, in the new
     * theme.
     */
    fun refresh(fragment: Fragment) {
        (fragment as? ArticleFragment)?.viewModel?.reload()
    }
}

/**
 * The editorial content service of the app.
 */
interface EditorialService

/**
 * The app-level services the editorial pages call.
 */
interface AppService

/**
 * The pagers' stored preferences (the tab last shown).
 */
interface PagerPreferences

/**
 * Builds the pages of the editorial pagers for the app's kinds of elements.
 */
interface EditorialXElementAdapterFactory {

    /**
     * The page showing [element], the [position]-th page of its pager.
     */
    fun createFragment(element: PagerElement, position: Int): Fragment
}
