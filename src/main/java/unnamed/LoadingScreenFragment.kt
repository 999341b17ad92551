/*
 * Shows the loading screen. At injection it takes an edition repository, a navigation controller,
 * a workflow manager and the twelve services that an EditionViewModelFactory needs from the
 * component that AppComponentProvider returns, and it gets the EditionViewModel from a
 * ViewModelProvider keyed by the class name. When the view is created, it wires the retry button,
 * observes the view model's success and showError streams, restores the flipper page and fades out
 * the logo. Each resume asks the view model to refresh the edition. onStart derives the analytics
 * source from the navigation info and rewrites that info in the arguments. injectDependencies must
 * run before any of these, because they read lateinit fields that it sets.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ViewFlipper
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import com.torralio.morning.refonte.feature.elementslist.ui.FunctionObserver
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent
import com.torralio.morning.transversal.ui.view.LoaderView
import com.torralio.morning.transversal.ui.view.TypefaceTextView
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import com.squareup.otto.Subscribe
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber

/**
 * The fragment that handles the display of the Loading screen.
 */
class LoadingScreenFragment : BaseFragment(), AnalyticsSourceProvider, AnalyticsSourceSetter {

    /**
     * Set only in injectDependencies. Reading it in onViewCreated, onResume or
     * onExtractSuccessEvent before injection throws the lateinit access error.
     */
    lateinit var viewModel: EditionViewModel

    lateinit var navigationController: NavigationController

    lateinit var workflowManager: AppWorkflowManager

    lateinit var editionRepository: EditionRepository

    // Views

    lateinit var loaderView: LoaderView
    lateinit var viewFlipper: ViewFlipper
    private lateinit var bigLogoImageView: ImageView

    override var analyticsSource: AnalyticsSource? = null

    var startTimeMillis = 0L

    override fun injectDependencies() {
        super.injectDependencies()
        MorningApplication.component
        // Each dependency below is taken from this component and passed to igc.o before it is
        // used.
        val component = AppComponentProvider.get()
        val repository = component.editionRepository()
        igc.o(repository)
        editionRepository = repository
        val readLaterService = component.readLaterService()
        igc.o(readLaterService)
        val gson = component.gsonProvider.get()
        igc.o(gson)
        val confManager = component.confManager()
        igc.o(confManager)
        val editionDb = component.editionDb()
        igc.o(editionDb)
        val packageStatusDao = component.packageStatusDao()
        igc.o(packageStatusDao)
        val endpointProvider = component.endpointProvider()
        igc.o(endpointProvider)
        val puzzleService = component.puzzleServiceProvider.get()
        igc.o(puzzleService)
        val memoryStatsRepository = component.memoryStatsRepositoryProvider.get()
        igc.o(memoryStatsRepository)
        val searchService = component.searchService()
        igc.o(searchService)
        val crosswordService = component.crosswordServiceProvider.get()
        igc.o(crosswordService)
        // A second editionRepository() call supplies the factory, separate from the one stored in
        // the field above.
        val viewModelRepository = component.editionRepository()
        igc.o(viewModelRepository)
        val cmsOldApiService = component.cmsOldApiService()
        igc.o(cmsOldApiService)
        val factory = EditionViewModelFactory(
            readLaterService,
            gson,
            confManager,
            editionDb,
            packageStatusDao,
            endpointProvider,
            puzzleService,
            memoryStatsRepository,
            searchService,
            crosswordService,
            viewModelRepository,
            cmsOldApiService,
        )
        val factoryAdapter = ViewModelFactoryAdapter(16, factory)
        // Scoping to this fragment's viewModelStore means that a repeated injection against the
        // same store with the same key returns the existing EditionViewModel instead of building a
        // new one.
        val provider = ViewModelProvider(viewModelStore, factoryAdapter, qfc.A(this))
        val modelClass = EditionViewModel::class
        val qualifiedName = modelClass.f()
        if (qualifiedName != null) {
            // The key is the AndroidX default prefix plus the qualified class name, so it names
            // the same instance that a plain get for EditionViewModel on this store would use.
            viewModel = provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as EditionViewModel
            val controller = component.navigationController()
            igc.o(controller)
            navigationController = controller
            val manager = component.workflowManagerProvider.get()
            igc.o(manager)
            workflowManager = manager
            return
        }
        // Reached only when the class has no qualified name. In that case the navigation
        // controller and the workflow manager stay unset.
        qe.l("Local and anonymous classes can not be ViewModels")
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.loading_screen_fragment, container, false)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onExtractSuccessEvent(event: ExtractSuccessEvent) {
        viewModel
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after creation, so each return to the
        // screen asks for a fresh edition.
        viewModel.refreshEdition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run before onViewCreated has assigned the flipper. Without this
        // check, the lateinit read would throw UninitializedPropertyAccessException.
        if (::viewFlipper.isInitialized) {
            outState.putInt("BUNDLE_VIEW_FLIPPER_POSITION", viewFlipper.displayedChild)
        }
    }

    override fun onStart() {
        super.onStart()
        val info = getNavigationInfo()
        if (info != null) {
            // A null mapping keeps whatever source was already set instead of clearing it.
            val source = AnalyticsSourceMapper.map(info)
            if (source != null) {
                analyticsSource = source
            }
            // Replaces the navigation info stored in the arguments
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(info.deeplinkInfo?.let { DeeplinkInfo.duplicate(it) }, null, null)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bigLogoImageView = view.findViewById(R.id.imageview_big_logo)
        // A missing drawable only logs a warning and leaves the image view without the splash
        // logo, so view creation continues.
        try {
            bigLogoImageView.setImageResource(R.drawable.logo_splash)
        } catch (e: Resources.NotFoundException) {
            Timber.w(null as String?)
        }
        loaderView = view.findViewById(R.id.loader_view)
        viewFlipper = view.findViewById(R.id.view_flipper)

        view.findViewById<TypefaceTextView>(R.id.button_retry_to_retrieve_edition)
            .setOnClickListener(FragmentClickListener(8, this))

        // Callback 0 is attached to success and callback 1 to showError, both under
        // viewLifecycleOwner. A new pair is registered each time a view is created.
        viewModel.success.e(viewLifecycleOwner, FunctionObserver(LoadingScreenStateCallback(this, 0), 2))
        viewModel.showError.e(viewLifecycleOwner, FunctionObserver(LoadingScreenStateCallback(this, 1), 2))

        startTimeMillis = System.currentTimeMillis()

        // Restores the page saved under the same key in onSaveInstanceState. On a first start, the
        // layout's default page stays shown.
        if (savedInstanceState != null) {
            viewFlipper.displayedChild = savedInstanceState.getInt("BUNDLE_VIEW_FLIPPER_POSITION")
        }

        // Both view model flags are cleared on every view creation, not only the first one.
        viewModel.lastEndpointChecked = false
        viewModel.lastEnvironmentChecked = false

        val animatorSet = AnimatorSet()

        // Logo's alpha animation
        val objectLogoAnimator: ObjectAnimator
        // Fades the logo from fully opaque to invisible over 2000 ms. The accelerate interpolator
        // keeps the fade slow at first and fast near the end.
        objectLogoAnimator = ObjectAnimator.ofFloat(bigLogoImageView, "alpha", 1f, 0f)

        objectLogoAnimator.let {
            it.interpolator = AccelerateInterpolator()
            it.duration = 2000L
            it.start()
        }

        animatorSet.let {
            it.play(objectLogoAnimator)
        }
    }

    /**
     * Supplies no fallback analytics source of its own.
     */
    override val defaultAnalyticsSource: AnalyticsSource?
        get() = null
}
