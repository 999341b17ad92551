/*
 * Bottom-sheet fragment for article reading settings: a theme chooser and text-size controls,
 * shown separately or together according to an ArticleActionType argument. onAttach pulls
 * dependencies, builds the view model and stores the services, and it must run first because
 * onCreate and onViewCreated read those lateinit fields. onViewCreated binds views, seeds the
 * device-scale switch and the slider from UserSettingsService, then keeps both in sync through the
 * service's LiveData. updateSliderState switches the slider between an active and a greyed look.
 * onResume takes an analytics source from a NavigationInfo argument and writes back a reduced
 * copy.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torralio.morning.R
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import fr.torralio.editorial.features.article.di.EditorialContentActionBottomSheetDialogModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

internal class ArticleTextSettingsFragment : BaseBottomSheetFragment(), AnalyticsAware, AnalyticsSourceHolder {
    /**
     * Read from the arguments on first use; requireArguments throws when the fragment has none,
     * and a missing entry makes the non-null cast throw.
     */
    private val moduleArgumentsLazy = lazy { requireArguments().getSerializable(LMD_EC_ARG_MODULE_ARGUMENTS) as HashMap<*, *> }

    /**
     * Read on first use in onViewCreated, where it decides which sections are visible; a missing
     * argument makes the cast throw.
     */
    private val typeLazy = lazy {
        requireArguments().getSerializable(ARG_TYPE) as ArticleActionType
    }

    lateinit var viewModel: ArticleTextSettingsViewModel

    lateinit var userSettingsService: UserSettingsService

    // Views
    private lateinit var closeButton: ImageButton

    private lateinit var switchTextSize: SwitchMaterial

    private lateinit var themeContainer: ViewGroup

    private lateinit var textSizeContainer: ViewGroup

    private lateinit var systemNightModeButton: ImageView
    private lateinit var systemNightModeLabel: TextView

    private lateinit var lightNightModeButton: ImageView
    private lateinit var lightNightModeLabel: TextView

    private lateinit var darkNightModeButton: ImageView
    private lateinit var darkNightModeLabel: TextView

    private lateinit var sliderTextSize: Slider

    private lateinit var bigTextLabel: ImageView

    private lateinit var smallTextLabel: ImageView

    private lateinit var textViewTextSize: TextView

    private lateinit var titleText: TextView

    /**
     * Hold the slider's active thumb look so updateSliderState can put it back after a disabled
     * phase; all start at zero until first captured.
     */
    private var thumbRadius = 0
    private var haloRadius = 0
    private var thumbElevation = 0f
    /**
     * The 2dp thumb used while disabled; a thumb radius equal to this is taken to be the disabled
     * look and is not saved as the active one.
     */
    private val inactiveThumbRadius = DpConverter.dpToPx(2)

    // region Injections
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each provider result goes through checkNotNull, so a missing dependency fails here with
        // IllegalStateException instead of later in the lifecycle.
        val dependencies = editorialDependencies(this)

        val module = EditorialContentActionBottomSheetDialogModule(moduleArgumentsLazy.value, this)

        lmdEditorialModuleConfiguration = checkNotNull(dependencies.lmdEditorialModuleConfigurationProvider())
        lmdEditorialSchemeService = checkNotNull(dependencies.editorialSchemeServiceProvider())

        val analytics = checkNotNull(dependencies.analyticsProvider())
        val appLaunchInfoHelper = checkNotNull(dependencies.appLaunchInfoHelperProvider())
        val appVisibilityHelper = checkNotNull(dependencies.appVisibilityHelperProvider())

        // ViewModelProvider reuses a stored view model for this fragment when one exists, so this
        // factory runs only when none has been created yet.
        val factory = ViewModelFactory {
            module.provideArticleTextSettingsViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper)
        }

        viewModel = ViewModelProvider(this, factory)[ArticleTextSettingsViewModel::class]

        userSettingsService = checkNotNull(dependencies.userSettingsServiceProvider())
    }

    lateinit var lmdEditorialModuleConfiguration: EditorialModuleConfiguration

    lateinit var lmdEditorialSchemeService: EditorialSchemeService

    /**
     * Stays null until onResume finds a source in the navigation info.
     */
    override var analyticsSource: AnalyticsSource? = null

    override val defaultAnalyticsSource: AnalyticsSource
        get() = ArticleSettingsSource
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the scheme service has not been injected yet
        lmdEditorialSchemeService
        dialog
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lmd_editorial_fragment_article_actions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton = view.findViewById(R.id.close_button)
        switchTextSize = view.findViewById(R.id.settings_text_size)
        themeContainer = view.findViewById(R.id.settings_night_mode)
        textSizeContainer = view.findViewById(R.id.text_size)
        textViewTextSize = view.findViewById(R.id.text_view_text_size)
        systemNightModeButton = view.findViewById(R.id.night_mode_system)
        systemNightModeLabel = view.findViewById(R.id.night_mode_system_label)
        lightNightModeButton = view.findViewById(R.id.night_mode_light)
        lightNightModeLabel = view.findViewById(R.id.night_mode_light_label)
        darkNightModeButton = view.findViewById(R.id.night_mode_dark)
        darkNightModeLabel = view.findViewById(R.id.night_mode_dark_label)
        sliderTextSize = view.findViewById(R.id.range_slider_text_size)
        bigTextLabel = view.findViewById(R.id.small_text_label)
        smallTextLabel = view.findViewById(R.id.big_text_label)
        titleText = view.findViewById(R.id.title)

        // THEME shows only the theme section, TEXT_SIZE only the size section, DEFAULT both.
        when (typeLazy.value ) {
            ArticleActionType.THEME -> {
                themeContainer.visibility = View.VISIBLE
                textSizeContainer.visibility = View.GONE
            }

            ArticleActionType.TEXT_SIZE -> {
                textSizeContainer.visibility = View.VISIBLE
                themeContainer.visibility = View.GONE
            }

            ArticleActionType.DEFAULT -> {
                themeContainer.visibility = View.VISIBLE
                textSizeContainer.visibility = View.VISIBLE
            }
        }

        titleText.text = "Réglages"
        textViewTextSize.text = "Taille du texte"
        switchTextSize.text = "Conserver le réglage de l’appareil"
        systemNightModeLabel.text = "Automatique"
        lightNightModeLabel.text = "Clair"
        darkNightModeLabel.text = "Sombre"

        // Seeded before the listener is attached, so setting the initial state does not write the
        // setting back.
        switchTextSize.isChecked = userSettingsService.lastSystemFontScale
        switchTextSize.setOnCheckedChangeListener { _, isChecked ->
            // Checked keeps the device's text size: the choice is stored, and the slider serves
            // only the size picked in the app.
            (userSettingsService as UserSettingsServiceImpl).setSystemFontScale(isChecked)
            updateSliderState(!isChecked)
        }
        // Last valid slider index: five available scales give a rail from 0 to 4. With a single
        // scale max is 0 and no range can be built, so the switch and slider are both disabled.
        val max = userSettingsService.availableFontScales.size - 1
        if (max == 0) {
            Logger.w("Article - Text size inconsistent slider rails >=2")

            switchTextSize.isEnabled = false
            updateSliderState(false)
        } else {
            sliderTextSize.valueFrom = 0.0f
            sliderTextSize.valueTo = max.toFloat()
            updateSliderState(!switchTextSize.isChecked)
        }

        // The slider position is the index of the current scale in availableFontScales, e.g. the
        // second of three scales puts the thumb at 1; a scale not in the list (index -1) leaves
        // the slider where it is.
        val userSettingsIndex = userSettingsService.availableFontScales.indexOf(userSettingsService.userSettings)

        if (userSettingsIndex != -1) {
            sliderTextSize.value = userSettingsIndex.toFloat()
        }

        // text size slider
        val sliderChangeListener = SliderChangeListener(this)
        // Added after the initial value is set, so seeding the position does not reach the
        // listener.
        sliderTextSize.addOnChangeListener(sliderChangeListener)

        // Both observers follow viewLifecycleOwner and stop with the view. Setting isChecked below
        // fires the switch listener when the value actually changes, which stores the setting
        // again and restyles the slider.
        userSettingsService.fontScaleLiveData.observe(viewLifecycleOwner) {
            val index = userSettingsService.availableFontScales.indexOf(userSettingsService.userSettings)
            if (index != -1) {
                sliderTextSize.value = index.toFloat()
            }
        }
        userSettingsService.systemFontScaleLiveData.observe(viewLifecycleOwner) {
            switchTextSize.isChecked = userSettingsService.lastSystemFontScale
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        // Replaces the top padding with the large margin and clears left and right padding,
        // keeping the bottom padding as it was.
        val textSizeContainerPaddingTop = resources.getDimensionPixelSize(R.dimen.uikit_margin_large)
        textSizeContainer.setPadding(0, textSizeContainerPaddingTop, 0, textSizeContainer.paddingBottom)

        // The automatic option starts selected whatever the stored theme is; each button gets its
        // own code, 1 to 3, in its click listener.
        systemNightModeButton.isSelected = true
        systemNightModeLabel.isActivated = true

        systemNightModeButton.setOnClickListener(ArticleSettingsClickListener(this, 1))

        lightNightModeButton.setOnClickListener(ArticleSettingsClickListener(this, 2))

        darkNightModeButton.setOnClickListener(ArticleSettingsClickListener(this, 3))

        // Throws when the module configuration has not been injected yet
        lmdEditorialModuleConfiguration
        lmdEditorialModuleConfiguration
        lmdEditorialModuleConfiguration
    }

    override fun onResume() {
        super.onResume()

        // Only runs when the arguments hold a NavigationInfo. Its current analytics source, when
        // present, replaces analyticsSource; the argument is then overwritten by a NavigationInfo
        // that keeps only a copy of the deeplink info, so later resumes see that reduced value.
        arguments?.let {
            getParcelable(it, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
        }?.let { navigationInfo ->
            lmdEditorialModuleConfiguration
            navigationInfo.currentAnalyticsSourceForNavigationInfo()?.let {
                analyticsSource = it
            }

            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null)
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Removes the scheme handler registered under this fragment's tag.
        lmdEditorialSchemeService.unregisterSchemeHandler(tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The window animation style is changed before super.onDismiss, so it is already set while
        // the dialog closes.
        this.dialog?.window?.attributes?.windowAnimations = android.R.style.Theme_Panel

        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // The view model is disposed before the fragment's own teardown in super.onDestroy.
        viewModel.dispose()
        super.onDestroy()
    }
    // endregion

    private fun updateSliderState(enabled: Boolean) {

        // First moves the thumb back to the stored scale, so turning the device-scale switch off
        // or on never leaves the slider on a stale index.
        val index = userSettingsService.availableFontScales.indexOf(userSettingsService.userSettings)
        if (index != -1) {
            sliderTextSize.value = index.toFloat()
        }

        sliderTextSize.isEnabled = enabled
        bigTextLabel.isEnabled = enabled
        smallTextLabel.isEnabled = enabled

        // The active look is captured only while the slider is not showing disabled values, so two
        // disable calls in a row keep the real values: a 10px thumb is saved, replaced by 2dp, and
        // restored as 10px when enabled again.
        if (sliderTextSize.thumbRadius != inactiveThumbRadius) thumbRadius = sliderTextSize.thumbRadius
        if (sliderTextSize.haloRadius != 0) haloRadius = sliderTextSize.haloRadius
        if (sliderTextSize.thumbElevation != 0.0f) thumbElevation = sliderTextSize.thumbElevation

        // Enabled: restore the saved thumb, use the active thumb and track colours and show the
        // tick marks.
        if (enabled) {
            sliderTextSize.thumbRadius = thumbRadius
            sliderTextSize.haloRadius = haloRadius
            sliderTextSize.thumbElevation = thumbElevation

            sliderTextSize.thumbTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_thumb_color_active))

            sliderTextSize.trackActiveTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_track_color_active))
            sliderTextSize.trackInactiveTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_track_color_inactive))

            sliderTextSize.isTickVisible = true
        } else {
            // Disabled: small flat thumb with no halo, both tracks in the inactive colour and no
            // tick marks.
            sliderTextSize.thumbRadius = inactiveThumbRadius
            sliderTextSize.haloRadius = 0
            sliderTextSize.thumbElevation = 0.0f

            sliderTextSize.thumbTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_thumb_color_inactive))

            sliderTextSize.trackActiveTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_track_color_inactive))
            sliderTextSize.trackInactiveTintList = ColorStateList.valueOf(requireContext().getColor(R.color.lmd_editorial_article_text_size_track_color_inactive))

            sliderTextSize.isTickVisible = false
        }

        // The two size icons fade to half opacity while the slider is disabled.
        val alpha = if (enabled) 1.0f else 0.5f

        bigTextLabel.alpha = alpha
        smallTextLabel.alpha = alpha
    }
}
