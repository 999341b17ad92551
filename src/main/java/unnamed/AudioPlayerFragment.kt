/*
 * Shows the audio player as a bottom-sheet modal and binds its controls to the playback state of
 * the hosting MainActivity. onAttach takes its dependencies from the injection component, builds
 * the view model and subscribes to the player's live streams. onViewCreated then finds each
 * control, wires the click and slider listeners, and draws a first speed and timeline from the
 * streams' current values. updateTimeline turns a progress event into the slider range, the slider
 * position and the two time labels. The manager's modal flag is raised in onAttach and lowered in
 * onDetach, where observers are also detached, so those two calls must stay paired.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.Slider
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.analytics.AudioPlayerSource
import fr.torralio.audioplayer.ui.di.AudioPlayerFragmentModule
import fr.torralio.audioplayer.ui.view.TrackDataView
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.illustration.ReusableIllustrationView
import fr.torralio.uikit.view.PopupView
import kotlin.math.max

internal class AudioPlayerFragment : BaseBottomSheetFragment(), AnalyticsSourceProvider, AnalyticsSourceSetter {

    /**
     * Created in onAttach through ViewModelProvider, so it is set before onCreate runs; it is
     * released in onDestroy.
     */
    internal lateinit var viewModel: AudioPlayerViewModel

    internal lateinit var audioPlayerConfiguration: AudioPlayerConfiguration

    internal lateinit var navigator: Navigator

    internal lateinit var audioPlayerManager: AudioPlayerManager

    /**
     * Built in onAttach from the context supplied by the injection component.
     */
    internal lateinit var audioPlayerHelper: DeviceInfo

    /**
     * The attaching MainActivity; its playbackState supplies the streams observed in onAttach and
     * the first speed and progress shown in onViewCreated.
     */
    private lateinit var audioPlayerServiceProvider: MainActivity
    var theme: AudioPlayerTheme = LightTheme
    /**
     * Fixed at S, so both text-style getters below resolve to an S style for the current theme.
     */
    private val playerType: CardSize = CardSize.S
    private lateinit var playerContainer: ConstraintLayout

    private lateinit var playerTypeTitle: TextView
    private lateinit var playerCloseContainer: FrameLayout
    private lateinit var playerCloseImageView: ImageView
    private lateinit var playerTypeTitleSeparator: View

    private lateinit var trackIllustration: ReusableIllustrationView
    private lateinit var trackTitleTextView: TextView
    private lateinit var syntheticVoiceDetailsView: PopupView
    private lateinit var trackDataView: TrackDataView

    private lateinit var playerTimelineTrack: Slider
    private lateinit var currentTimeTextView: TextView
    private lateinit var secondaryTimeTextView: TextView
    private lateinit var mainControlButton: ImageButton
    private lateinit var previousButton: ImageButton
    private lateinit var nextButton: ImageButton
    private lateinit var backwardButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var lowerSeparator: View
    private lateinit var stopButton: ImageButton
    private lateinit var speedContainer: ConstraintLayout
    private lateinit var speedIcon: ImageView
    private lateinit var speedTextView: TextView
    private lateinit var playlistButton: ImageButton

    private lateinit var stopLabelTextView: TextView
    private lateinit var speedLabelTextView: TextView
    private lateinit var playlistLabelTextView: TextView

    private var playerTypeIndex = 1
    override var analyticsSource: AnalyticsSource? = null
    override val defaultAnalyticsSource = AudioPlayerSource
    /**
     * One delegate instance is shared by the close image and the speed container.
     */
    private val accessibilityDelegate = PlayerAccessibilityDelegate(0)

    /**
     * Picks the style by card size and theme: XS selects the XS styles and any other size the S
     * ones, while any theme that is not LightTheme gets the Night variant.
     */
    val secondaryTextStyle: Int
        get() = when (playerType) {
            CardSize.XS -> if (theme is LightTheme) R.style.PlayerSecondaryTextTypeXS_Light else R.style.PlayerSecondaryTextTypeXS_Night
            else -> if (theme is LightTheme) R.style.PlayerSecondaryTextTypeS_Light else R.style.PlayerSecondaryTextTypeS_Night
        }

    val mainTextStyle: Int
        get() = when (playerType) {
            CardSize.XS -> if (theme is LightTheme) R.style.PlayerMainTextTypeXS_Light else R.style.PlayerMainTextTypeXS_Night
            else -> if (theme is LightTheme) R.style.PlayerMainTextTypeS_Light else R.style.PlayerMainTextTypeS_Night
        }

    /**
     * Example: duration 120000 and position 30000 set the slider maximum to 120000 and the value
     * to 30000, and the secondary label shows 90000 in remaining mode.
     */
    fun updateTimeline(event: PlaybackProgress, timeDisplayMode: TimeDisplayMode?) {
        val durationMs = event.duration
        val positionMs = event.position
        val durationValue = durationMs.toFloat()
        // A positive duration becomes the slider maximum; zero or a negative value keeps the
        // larger of it and the current maximum, so a duration of 0 with valueTo 1.0 leaves 1.0 and
        // the range never collapses.
        playerTimelineTrack.valueTo = if (durationValue > 0) durationValue else max(durationValue, playerTimelineTrack.valueTo)
        // Clamped because Material's Slider rejects a value outside valueFrom..valueTo; a position
        // of 130000 with valueTo 120000 is shown at 120000.
        playerTimelineTrack.value = positionMs.toFloat().coerceIn(playerTimelineTrack.valueFrom..playerTimelineTrack.valueTo)
        currentTimeTextView.text = positionMs.timeAsFormattedString(false)
        // TOTAL shows the full duration; any other mode, null included, shows duration minus
        // position formatted with the flag set to true.
        val remainingTimeMs = if (timeDisplayMode == TimeDisplayMode.TOTAL) durationMs.timeAsFormattedString(false) else (durationMs - positionMs).timeAsFormattedString(true)
        secondaryTimeTextView.text = remainingTimeMs
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a MainActivity host is accepted and any other context throws, so later uses of
        // audioPlayerServiceProvider can rely on it being set.
        if (context is MainActivity) {
            audioPlayerServiceProvider = context
            val component = AudioPlayerInjection.component(this)
            val module = AudioPlayerFragmentModule(this)
            val analytics = component.analyticsProvider.get()
            // Each provider result is passed through checkNotNullFromComponent before it is used
            // or stored.
            checkNotNullFromComponent(analytics)
            val playerDataSource = component.playerDataSourceProvider.get()
            checkNotNullFromComponent(playerDataSource)
            val appVisibilityHelper = component.appVisibilityHelperProvider.get()
            checkNotNullFromComponent(appVisibilityHelper)
            // ViewModelProvider runs this factory only when the fragment's viewModelStore holds no
            // AudioPlayerViewModel yet; otherwise it returns the stored one, so the dependencies
            // above feed only the first creation.
            val viewModelFactory = AudioPlayerViewModelFactory {
                module.provideViewModel(analytics, playerDataSource, appVisibilityHelper)
            }
            viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras).get(AudioPlayerViewModel::class.java)
            val configuration = component.audioPlayerConfigurationProvider.get()
            checkNotNullFromComponent(configuration)
            audioPlayerConfiguration = configuration
            val componentNavigator = component.navigatorProvider.get()
            checkNotNullFromComponent(componentNavigator)
            navigator = componentNavigator
            audioPlayerManager = checkNotNull(component.audioPlayerManagerProvider.get())
            // Raised here and lowered again by onModalClosed in onDetach.
            audioPlayerManager.isModalDisplayed = true
            val appContext = component.contextProvider.get()
            checkNotNullFromComponent(appContext)
            audioPlayerHelper = DeviceInfo(appContext)
            // With no playback state nothing is observed; the fragment is the lifecycle owner, so
            // updates arrive only while its lifecycle allows.
            audioPlayerServiceProvider.playbackState?.let { q ->
                val state = q.playerState
                val tracksQueue = state.trackQueue
                val trackHistory = state.trackHistory
                val playbackHistory = state.eventHistory
                val seekState = state.seekState
                val repeatState = state.repeatState
                val hasError = state.errorState
                // Each stream goes to the AudioPlayerObserver mode that reads its value type.
                tracksQueue.observe(this) {
                    AudioPlayerObserver(this, 0).invoke(it)
                }
                trackHistory.observe(this) {
                }
                playbackHistory.observe(this) {
                    AudioPlayerObserver(this, 1).invoke(it)
                }
                seekState.observe(this) {
                    AudioPlayerObserver(this, 2).invoke(it)
                }
                repeatState.observe(this) {
                    AudioPlayerObserver(this, 3).invoke(it)
                }
                hasError.observe(this) {
                    AudioPlayerObserver(this, 4).invoke(it)
                }
            }
        } else {
            throw IllegalArgumentException("AudioPlayerFragment parent context must implement AudioPlayerServiceProvider interface")
        }
    }

    /**
     * Cancelling the sheet asks the navigator to close the modal registered under this tag.
     */
    override fun onCancel(dialog: DialogInterface) {
        navigator.closeModal(activity, "AUDIO_PLAYER_MODAL")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the modal is closed instead
        // of restored; navigator is already set because onAttach runs before onCreate.
        if (savedInstanceState != null) {
            navigator.closeModal(activity, "AUDIO_PLAYER_MODAL")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_audio_player, container, false)
        return view
    }

    override fun onDestroy() {
        // Lets the view model release what it holds before the fragment itself is destroyed.
        viewModel.release()
        super.onDestroy()
    }

    override fun onDetach() {
        // Detaches the queue, history, event and error observers registered in onAttach, then
        // clears the modal flag raised there.
        with(audioPlayerServiceProvider) {
            playbackState?.let { q ->
                with(q.playerState) {
                    trackQueue.removeObservers(this@AudioPlayerFragment)
                    trackHistory.removeObservers(this@AudioPlayerFragment)
                    eventHistory.removeObservers(this@AudioPlayerFragment)
                    errorState.removeObservers(this@AudioPlayerFragment)
                }
            }
        }
        audioPlayerManager.onModalClosed()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Absent arguments or absent navigation info under this key skip the whole block.
        val navigationInfo = arguments?.getParcelableCompat("lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
        if (navigationInfo != null) {
            val configuration = audioPlayerConfiguration
            // analyticsSource is replaced only when the factory derives a non-null source; on
            // later resumes the argument holds only the deeplink copy written below.
            AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)?.let { analyticsSource = it }
            // Replace the navigation info argument, keeping only its deeplink.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info", NavigationInfo(
                    navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Hands the activity's playback state, which may be null, to the view model before any
            // control is wired.
            playbackService = audioPlayerServiceProvider.playbackState
        }

        with(view) {
            playerContainer = findViewById(R.id.playerContainer)
            playerTypeTitle = findViewById(R.id.playerTypeTitle)
            playerCloseContainer = findViewById(R.id.playerCloseContainer)
            playerCloseImageView = findViewById(R.id.playerCloseImageView)
            playerTypeTitleSeparator = findViewById(R.id.playerTypeTitleSeparator)
            trackIllustration = findViewById(R.id.trackIllustration)
            trackTitleTextView = findViewById(R.id.trackTitleTextView)
            mainControlButton = findViewById(R.id.mainControlButton)
            syntheticVoiceDetailsView = findViewById(R.id.syntheticVoiceDetailsView)
            trackDataView = findViewById(R.id.trackDataView)
            playerTimelineTrack = findViewById(R.id.playerTimelineTrack)
            secondaryTimeTextView = findViewById(R.id.secondaryTimeTextView)
            currentTimeTextView = findViewById(R.id.currentTimeTextView)
            backwardButton = findViewById(R.id.backwardButton)
            forwardButton = findViewById(R.id.forwardButton)
            lowerSeparator = findViewById(R.id.lowerSeparator)
            stopButton = findViewById(R.id.stopButton)
            previousButton = findViewById(R.id.previousButton)
            nextButton = findViewById(R.id.nextButton)
            playlistButton = findViewById(R.id.playlistButton)
            speedIcon = findViewById(R.id.speedIcon)
            speedTextView = findViewById(R.id.speedTextView)
            speedContainer = findViewById(R.id.speedContainer)
            stopLabelTextView = findViewById(R.id.stopLabelTextView)
            speedLabelTextView = findViewById(R.id.speedLabelTextView)
            playlistLabelTextView = findViewById(R.id.playlistLabelTextView)

            // The shared delegate is attached to the close image here and to the speed container
            // after the descriptions are set.
            ViewAccessibility.setDelegate(playerCloseImageView, this@AudioPlayerFragment.accessibilityDelegate)
            playerCloseImageView.contentDescription = "Réduire les options du lecteur audio"

            previousButton.contentDescription = "Précédent"
            backwardButton.contentDescription = "Retour rapide"
            forwardButton.contentDescription = "Avance rapide"
            nextButton.contentDescription = "Suivant"
            stopButton.contentDescription = "Stop. Arrêter la lecture et fermer le lecteur audio"
            speedIcon.contentDescription = "Vitesse de lecture"
            playlistButton.contentDescription = "Voir les épisodes"
            ViewAccessibility.setDelegate(speedContainer, this@AudioPlayerFragment.accessibilityDelegate)

            stopLabelTextView.text = "STOP"
            speedLabelTextView.text = "VITESSE"
            playlistLabelTextView.text = "ÉPISODES"

            // Each control gets its own AudioPlayerClickListener, told apart only by the integer
            // passed with the fragment.
            playerCloseContainer.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 6))
            mainControlButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 7))
            backwardButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 8))
            forwardButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 9))
            stopButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 0))
            nextButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 1))
            previousButton.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 2))
            secondaryTimeTextView.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 3))
            // Slider changes are reported to TimelineChangeListener with this fragment.
            playerTimelineTrack.addOnChangeListener(TimelineChangeListener(this@AudioPlayerFragment))
            speedContainer.setOnClickListener(AudioPlayerClickListener(this@AudioPlayerFragment, 4))

            // Speed falls back to 1.0 when any link in the chain is null and is shown with one
            // decimal: 1.0 gives x1.0 and 1.25 gives x1.3. String.format uses the default locale,
            // so a French locale prints x1,0.
            speedTextView.text = String.format("x%.1f", (audioPlayerServiceProvider.playbackState?.playerState?.seekState?.value?.speed ?: 1.0f))

            // With no event yet the timeline starts from PlaybackProgress(0, 0): duration 0 keeps
            // the slider's existing maximum, the position is 0 and the remaining time shown is 0.
            val playbackProgress = audioPlayerServiceProvider.playbackState?.playerState?.eventHistory?.value as PlaybackProgress? ?: PlaybackProgress(0, 0)
            // REMAINING is used when the repeat state holds no value.
            val timeDisplayMode = audioPlayerServiceProvider.playbackState?.playerState?.repeatState?.value ?: TimeDisplayMode.REMAINING
            updateTimeline(playbackProgress, timeDisplayMode)

            // requireDialog throws if the fragment has no dialog; the show listener goes on the
            // sheet's own dialog.
            requireDialog().setOnShowListener(AudioPlayerDialogShowListener())
        }
    }
}
