/*
 * Shows a full-screen update prompt whose wording, buttons and click behavior depend on an
 * update-state index passed in the launching intent. onCreate first pulls its collaborators from
 * the application's version-checker component into lateinit fields. It then inflates the layout,
 * picks a CardSize for the device and sizes margins, icon, paddings and text styles from it. The
 * chosen state decides whether one or two buttons show and which listener each gets; openUpdateUrl
 * is the public entry that launches a view intent for an update link. Each creation that gets past
 * the component lookup records the current time in the forced-update store, and back presses are
 * swallowed while the activity lives.
 */
package fr.torralio.versionchecker.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.subscription.ReceiptCheckManagerImpl
import java.util.Date
import com.torralio.android.common.extension.gone
import com.torralio.android.common.extension.setTextAppearanceCompat
import com.torralio.android.common.extension.visible
import unnamed.AppUpdaterActivityCallback
import unnamed.AppUpdaterNavigator
import unnamed.AppUpdaterResources
import unnamed.BaseActivity
import unnamed.CardSize
import unnamed.ComponentErrors
import unnamed.DeviceUtils
import unnamed.ForcedUpdateHelper
import unnamed.ForcedUpdateStoreImpl
import unnamed.InsetsListener
import unnamed.LifecycleTracker
import unnamed.ListUtils
import unnamed.PreferenceUtils
import unnamed.ProviderChecks
import unnamed.UpdateButtonClickListener
import unnamed.UpdateDismissClickListener
import unnamed.UpdateStateType
import unnamed.viewById

class AppUpdaterActivity : BaseActivity() {
    /**
     * Views bound by id through the viewById delegate; the shown code first reads them after
     * setContentView in onCreate.
     */
    private val rootContainer by viewById<View>(R.id.root_container)
    private val relativeLayout by viewById<View>(R.id.relativeLayout)
    private val titleView by viewById<TextView>(R.id.update_screen_title)
    private val descriptionView by viewById<TextView>(R.id.update_screen_description)
    private val primaryButton by viewById<MaterialButton>(R.id.update_screen_button_download_now)
    private val secondaryButton by viewById<MaterialButton>(R.id.update_screen_button_download_later)
    private val iconView by viewById<ImageView>(R.id.update_screen_icon)

    /**
     * Starts as S and is replaced in onCreate by DeviceUtils.getCardSize, so the dimension getters
     * below give device-specific values only when called after that point.
     */
    private var screenSize = CardSize.S

    /**
     * This field and the next three are lateinit and assigned in onCreate; reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var appUpdaterActivityCallback: AppUpdaterActivityCallback

    lateinit var appUpdaterNavigator: AppUpdaterNavigator

    lateinit var appUpdaterResources: AppUpdaterResources

    lateinit var forcedUpdateHelper: ForcedUpdateHelper

    /**
     * Created enabled (true) and with an empty handler, so once registered, a back press neither
     * finishes the activity nor reaches any other callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            /* Do nothing */
        }
    }

    override fun onResume() {
        val callback = appUpdaterActivityCallback
        // Re-applies the managers' current state
        val silentLoginManager = callback.silentLoginManager as SilentLoginManagerImpl
        // Self-assignment goes through the property setter, so whatever that setter does reruns on
        // every resume. The cast throws ClassCastException if the callback supplies a different
        // implementation.
        silentLoginManager.state = silentLoginManager.state
        val receiptCheckManager = callback.receiptCheckManager as ReceiptCheckManagerImpl
        receiptCheckManager.state = receiptCheckManager.state
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Reports the start to LifecycleTracker with the callback's tracker and this activity,
        // after the superclass has started.
        LifecycleTracker.onStart(appUpdaterActivityCallback.tracker, this)
    }

    private fun checkResources() {
        // Only reads the lateinit field, so a call throws if appUpdaterResources was never
        // assigned and does nothing otherwise.
        appUpdaterResources
    }

    /**
     * Maps the screen size to a dimension resource in pixels; S and M share one value, and so do L
     * and XL. For example, an XS device gets the xs padding.
     */
    private fun getButtonPadding(): Int = resources.getDimensionPixelSize(
        when (screenSize) {
            CardSize.XS -> R.dimen.lmd_version_checker_button_padding_xs
            CardSize.S, CardSize.M -> R.dimen.lmd_version_checker_button_padding_s_m
            CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_button_padding_l_xl
        },
    )

    /**
     * Used for both icon width and height, so the icon stays square; L and XL share a size.
     */
    private fun getIconSize(): Int = resources.getDimensionPixelSize(
        when (screenSize) {
            CardSize.XS -> R.dimen.lmd_version_checker_icon_size_xs
            CardSize.S -> R.dimen.lmd_version_checker_icon_size_s
            CardSize.M -> R.dimen.lmd_version_checker_icon_size_m
            CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_icon_size_l_xl
        },
    )

    /**
     * Each of the five sizes has its own margin, used as left and right padding of the content
     * container.
     */
    private fun getMargin(): Int = resources.getDimensionPixelSize(
        when (screenSize) {
            CardSize.XS -> R.dimen.lmd_version_checker_margin_xs
            CardSize.S -> R.dimen.lmd_version_checker_margin_s
            CardSize.M -> R.dimen.lmd_version_checker_margin_m
            CardSize.L -> R.dimen.lmd_version_checker_margin_l
            CardSize.XL -> R.dimen.lmd_version_checker_margin_xl
        },
    )

    @SuppressLint("SetTextI18n")
    @Suppress("StringLiteralDuplication")
    override fun onCreate(savedInstanceState: Bundle?) {
        // A safe cast, so an application class of another type reports through ComponentErrors and
        // returns before anything else in onCreate runs.
        val application = applicationContext as? MorningApplication
        if (application == null) {
            ComponentErrors.notImplemented(applicationContext, "VersionCheckerComponent not implemented: ")
            return
        }
        // The dependencies are fetched and checked before super.onCreate, so every lateinit field
        // is set before any later step reads it.
        val component = application.versionCheckerComponent
        val callback = component.appUpdaterActivityCallbackProvider.get()
        ProviderChecks.checkNotNullProvided(callback)
        appUpdaterActivityCallback = callback
        val navigator = component.appUpdaterNavigatorProvider.get()
        ProviderChecks.checkNotNullProvided(navigator)
        appUpdaterNavigator = navigator
        val updaterResources = component.appUpdaterResourcesProvider.get()
        ProviderChecks.checkNotNullProvided(updaterResources)
        appUpdaterResources = updaterResources
        // A second get() on the navigator provider feeds ForcedUpdateHelper; whether it returns
        // the same instance as the first call depends on the provider's scoping.
        val helperNavigator = component.appUpdaterNavigatorProvider.get()
        ProviderChecks.checkNotNullProvided(helperNavigator)
        val updateStore = component.forcedUpdateStoreProvider.get()
        ProviderChecks.checkNotNullProvided(updateStore)
        forcedUpdateHelper = ForcedUpdateHelper(helperNavigator, updateStore)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_forced)

        // Must run after setContentView and before any sizing call below, since every getter and
        // applyTextStyles branch on screenSize.
        screenSize = DeviceUtils.getCardSize(this)

        // Apply proper margin to container
        relativeLayout.setPadding(getMargin(), 0, getMargin(), 0)

        // Apply proper icon properties
        iconView.layoutParams.apply {
            // Changes the existing layout params in place rather than assigning new ones.
            this.width = getIconSize()
            this.height = getIconSize()
        }

        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The enclosing as? cast means a parent whose params lack margins just skips this step
            // instead of crashing.
            topMargin = resources.getDimensionPixelSize(
                when (screenSize) {
                    CardSize.XS -> R.dimen.lmd_version_checker_title_top_margin_xs
                    CardSize.S -> R.dimen.lmd_version_checker_title_top_margin_s
                    CardSize.M -> R.dimen.lmd_version_checker_title_top_margin_m
                    CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_title_top_margin_l_xl
                },
            )
        }

        (descriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = resources.getDimensionPixelSize(
                when (screenSize) {
                    CardSize.XS, CardSize.S -> R.dimen.lmd_version_checker_desc_margin_top_xs_s
                    CardSize.M -> R.dimen.lmd_version_checker_desc_margin_top_m
                    CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_desc_margin_top_l_xl
                },
            )
        }

        (primaryButton.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = resources.getDimensionPixelSize(
                when (screenSize) {
                    CardSize.XS -> R.dimen.lmd_version_checker_button_margin_top_xs
                    CardSize.S -> R.dimen.lmd_version_checker_button_margin_top_s
                    CardSize.M -> R.dimen.lmd_version_checker_button_margin_top_m
                    CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_button_margin_top_l_xl
                },
            )
        }
        (secondaryButton.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = resources.getDimensionPixelSize(
                when (screenSize) {
                    CardSize.XS -> R.dimen.lmd_version_checker_second_button_margin_top_xs
                    CardSize.S -> R.dimen.lmd_version_checker_second_button_margin_top_s
                    CardSize.M -> R.dimen.lmd_version_checker_second_button_margin_top_m
                    CardSize.L, CardSize.XL -> R.dimen.lmd_version_checker_second_button_margin_top_l_xl
                },
            )
        }

        primaryButton.apply {
            // Only vertical padding is set, which clears any horizontal padding the layout gave
            // the button.
            setPadding(0, getButtonPadding(), 0, getButtonPadding())
        }
        secondaryButton.apply {
            setPadding(0, getButtonPadding(), 0, getButtonPadding())
        }

        iconView.apply {
            // Each checkResources call in this method throws early if appUpdaterResources was not
            // assigned, before the following text or image is set.
            checkResources()
            setImageResource(R.drawable.lmd_version_checker_icon)
        }
        checkResources()

        // A missing extra yields -1, and a missing URL yields null, which openUpdateUrl replaces
        // with the store page.
        val updateStatus = intent.getIntExtra("update_state_type", -1)
        val updateUrl = intent.getStringExtra("update_url")

        // The int is looked up in UpdateStateType.VALUES; anything that matches none of the three
        // handled cases falls to the else branch and leaves the layout's default texts and
        // listeners.
        when (ListUtils.getOrNull(updateStatus, UpdateStateType.VALUES)) {
            // The only state with two buttons, hence titleSize 2. The primary button gets the URL
            // and 0, the secondary a dismiss listener with 0.
            UpdateStateType.SOFT_UPDATE -> {
                applyTextStyles(titleSize = 2)
                checkResources()
                titleView.text = "Une nouvelle version est disponible"
                checkResources()
                descriptionView.text =
                    "Afin de profiter pleinement de votre application Journal\u00a0Exemple, " +
                    "merci de t\u00e9l\u00e9charger la nouvelle version disponible sur le Play Store."
                checkResources()
                primaryButton.text = "T\u00e9l\u00e9charger maintenant"
                checkResources()
                secondaryButton.text = "Me le rappeler plus tard"
                secondaryButton.visible()
                primaryButton.setOnClickListener(
                    UpdateButtonClickListener(this, updateUrl, 0),
                )
                secondaryButton.setOnClickListener(
                    UpdateDismissClickListener(
                        this,
                        0,
                    ),
                )
            }
            // One-button state: the secondary button is removed from layout, and with back presses
            // swallowed, the primary button is the only action left.
            UpdateStateType.HARD_UPDATE -> {
                applyTextStyles(titleSize = 1)
                checkResources()
                titleView.text = "Veuillez mettre \u00e0 jour votre application Journal Exemple"
                checkResources()
                descriptionView.text =
                    "Cette version de l\u2019application n\u2019est plus support\u00e9e.\n\n" +
                    "Merci de t\u00e9l\u00e9charger la nouvelle version disponible sur le Play Store."
                checkResources()
                primaryButton.text = "T\u00e9l\u00e9charger maintenant"
                secondaryButton.gone()
                primaryButton.setOnClickListener(
                    UpdateButtonClickListener(this, updateUrl, 1),
                )
            }
            // Here the single button gets a dismiss listener with 1 instead of an update listener,
            // so the intent URL is not used in this state.
            UpdateStateType.FORCED_WEBSITE -> {
                applyTextStyles(titleSize = 1)
                checkResources()
                titleView.text = "Une mise \u00e0 jour est requise"
                checkResources()
                descriptionView.text =
                    "Le syst\u00e8me de votre appareil n\u2019est plus compatible. " +
                    "Veuillez mettre \u00e0 jour votre syst\u00e8me et l\u2019application.\n\n" +
                    "Pour continuer \u00e0 suivre l\u2019actualit\u00e9, " +
                    "vous pouvez consulter notre site internet."
                checkResources()
                primaryButton.text = "Continuer sur le site"
                primaryButton.setOnClickListener(
                    UpdateDismissClickListener(
                        this,
                        1,
                    ),
                )
                secondaryButton.gone()
                primaryButton.visible()
            }
            else -> { // Noop
            }
        }

        // Stores the time of this forced update check
        val lastCheckPreference =
            (forcedUpdateHelper.forcedUpdateStore as ForcedUpdateStoreImpl).lastCheckTimePreference
        // Written on every creation that gets past the component lookup, whatever the state,
        // including the else case. The cast throws if the store is another implementation.
        PreferenceUtils.putLong(
            lastCheckPreference.store,
            lastCheckPreference.key,
            Date(System.currentTimeMillis()).time,
        )

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val currentWindow = window
        val rootContainerView = rootContainer
        // The window can be null before the activity is attached; then no insets listener is
        // installed.
        if (currentWindow != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                currentWindow.decorView,
                InsetsListener(6, rootContainerView),
            )
        }
    }

    /**
     * Exposed as a public method that takes the URL to open, as passed into
     * UpdateButtonClickListener along with this activity.
     */
    fun openUpdateUrl(url: String?) {
        // Fails if the navigator was not injected
        appUpdaterNavigator
        // Null, empty or blank URLs all fall back to the store page for the fixed package id.
        val intent = if (!url.isNullOrBlank()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.torralio.morning"),
            )
        }
        // Both paths use the same request code. If no app handles the fallback intent either, the
        // second ActivityNotFoundException propagates to the caller.
        try {
            startActivityForResult(intent, 42889)
        } catch (e: ActivityNotFoundException) {
            // No app can open the given URL: falls back to the store page
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.torralio.morning"),
                ),
                42889,
            )
        }
    }

    /**
     * titleSize matters only on XS screens: SOFT_UPDATE passes 2 and gets the two-button XS title
     * style, while the other states pass 1 and get the one-button style. On S and larger, the
     * value is ignored.
     */
    private fun applyTextStyles(titleSize: Int) {
        if (screenSize == CardSize.XS) {
            when (titleSize) {
                2 -> titleView.setTextAppearanceCompat(
                    R.style.VersionChecker_TextAppearance_Title_TwoButton_XS,
                )
                else -> titleView.setTextAppearanceCompat(
                    R.style.VersionChecker_TextAppearance_Title_OneButton_XS,
                )
            }
        }
        // These checks are separate ifs, not a when, but screenSize holds one value, so at most
        // one title style is applied.
        if (screenSize == CardSize.S) {
            titleView.setTextAppearanceCompat(
                R.style.VersionChecker_TextAppearance_Title_S,
            )
        }
        if (screenSize == CardSize.M) {
            titleView.setTextAppearanceCompat(
                R.style.VersionChecker_TextAppearance_Title_M,
            )
        }
        if (screenSize == CardSize.L || screenSize == CardSize.XL) {
            titleView.setTextAppearanceCompat(
                R.style.VersionChecker_TextAppearance_Title_L_XL,
            )
        }

        // Description and button styles depend on screen size alone, never on titleSize.
        descriptionView.setTextAppearanceCompat(
            when (screenSize) {
                CardSize.XS -> R.style.VersionChecker_TextAppearance_Description_XS
                CardSize.S -> R.style.VersionChecker_TextAppearance_Description_S
                CardSize.M -> R.style.VersionChecker_TextAppearance_Description_M
                CardSize.L, CardSize.XL -> R.style.VersionChecker_TextAppearance_Description_L_XL
            },
        )

        // XS, S and M share one style for each button, L and XL another. The secondary button is
        // styled even in states where it is gone.
        primaryButton.setTextAppearanceCompat(
            when (screenSize) {
                CardSize.XS, CardSize.S, CardSize.M -> R.style.VersionChecker_TextAppearance_Primary_Button_XS_S_M
                CardSize.L, CardSize.XL -> R.style.VersionChecker_TextAppearance_Primary_Button_L_XL
            },
        )
        secondaryButton.setTextAppearanceCompat(
            when (screenSize) {
                CardSize.XS, CardSize.S, CardSize.M -> R.style.VersionChecker_TextAppearance_Secondary_Button_XS_S_M
                CardSize.L, CardSize.XL -> R.style.VersionChecker_TextAppearance_Secondary_Button_L_XL
            },
        )
    }
}
