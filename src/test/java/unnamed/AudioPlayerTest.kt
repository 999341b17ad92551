/*
 * Runs the audio player inside a real MainActivity against a local content server. Each test
 * instance gets its own server. startApp sets the system properties the app and Robolectric read,
 * registers the Picasso provider, builds the activity and waits for the player service and the
 * kiosk; stop undoes the server and the properties. Tests reach the player through
 * activity.playbackState, feed it tracks parsed from the served premium edition by editionTracks,
 * and work the dialogs that dialogView finds. Time moves only through step, which advances the
 * main looper and sleeps, so positions and views change between polls.
 */
package unnamed

import android.app.Notification
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torralio.morning.transversal.tools.injection.ParserModule
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.squareup.picasso.PicassoProvider
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.player.model.AudioDisclaimer
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.configuration.ConfigurationUrl
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.view.PopupView
import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.RealTimeAudioTrack
import standin.server.StandInServer

/**
 * Audio player: MainActivity plays the audio tracks of an edition's articles through its
 * player service (AnalyticsActivity.onAnalyticsPlaylist, as a playlist is played; the article's audio
 * entry for one track). The host binds the service for real and creates the manifest's providers;
 * the audio output plays at the tracks' sample rate on Robolectric's clock (RealTimeAudioTrack).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class AudioPlayerTest {

    /**
     * Port 0 lets the system choose a free port; the server starts as the test instance is created
     * and is stopped in stop.
     */
    private val server = StandInServer(File("src/test/resources/content"), 0).start()
    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        // Both properties are set before the activity is built, so service binding and the
        // configuration fetch see them from the start.
        System.setProperty("robolectric.bindRealServices", "true")
        System.setProperty(ConfigurationUrl.PROPERTY, "${server.baseUrl()}/configuration.json")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.torralio.morning.com.squareup.picasso")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // playbackState becomes non-null once the player service is bound, and every test reads
        // the player through it.
        runUntil { activity.playbackState != null }
        // The kiosk replaces the loading screen first: its route clears the stack, a player screen opened before with it
        runUntil { (activity.routeController as RouteControllerImpl).fragmentNavigator.currentFragment() is KioskFragment }
    }

    @Test
    fun miniPlayerPlaysThePlayerPausesChangesSpeedShowsThePlaylistAndPlaysTheNextTrack() {
        val tracks = editionTracks()
        activity.onAnalyticsPlaylist(tracks, 0, null)
        // The player is read through the service's controller, the same object the dialogs below
        // act on.
        val player = activity.playbackState!!.player.player
        // A position past zero shows playback started; the position is then checked again to grow,
        // showing the clock drives the output.
        runUntil { player.currentPosition > 0 }
        // The service's notification shows the track and keeps it in the foreground while it plays.
        val service = shadowOf(activity.playbackState!!)
        // The foreground notification's title is the first track's title.
        assertEquals(tracks[0].title, service.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val miniPlayer = activity.findViewById<View>(R.id.mini_player)
        assertEquals(View.VISIBLE, miniPlayer.visibility)
        val position = player.currentPosition
        runUntil { player.currentPosition > position }

        miniPlayer.performClick()
        val modal = dialogView(R.id.trackTitleTextView)
        assertEquals("La neige revient sur les massifs", modal.findViewById<TextView>(R.id.trackTitleTextView).text.toString())
        // The media session follows the player through its connector (lock screen, headset).
        val session = activity.playbackState!!.mediaSession.controller
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        modal.findViewById<View>(R.id.mainControlButton).performClick()
        // The main control toggles, so this click on a playing track pauses it.
        runUntil { !player.isPlaying }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState.state)
        // Pausing takes the service out of the foreground.
        assertTrue(service.isForegroundStopped)
        val paused = player.currentPosition
        // About half a second of steps passes with no change in position, so the pause holds.
        runFor(500)
        assertEquals(paused, player.currentPosition)

        modal.findViewById<View>(R.id.speedContainer).performClick()
        val speeds = dialogView(R.id.speedRateGroup).findViewById<RadioGroup>(R.id.speedRateGroup)
        // The last radio button is the one taken, and the next assertions require its speed to be
        // above 1.
        val faster = (0 until speeds.childCount).map { speeds.getChildAt(it) as RadioButton }.last()
        faster.performClick()
        runFor(100)
        assertTrue(player.playbackParameters.speed > 1f)
        // Both sides use String.format, so the label matches in the default locale. For example, a
        // speed of 1.5 gives x1.5.
        assertEquals(String.format("x%.1f", player.playbackParameters.speed), modal.findViewById<TextView>(R.id.speedTextView).text.toString())

        modal.findViewById<View>(R.id.playlistButton).performClick()
        val playlist = dialogView(R.id.playlistTrackGroup).findViewById<RadioGroup>(R.id.playlistTrackGroup)
        val rows = (0 until playlist.childCount).map { playlist.getChildAt(it) as RadioButton }
        // The playlist rows list every track title in the order given, and the playing track's row
        // is checked.
        assertEquals(tracks.map { it.title }, rows.map { it.text.toString() })
        assertTrue(rows[0].isChecked)

        modal.findViewById<View>(R.id.nextButton).performClick()
        runUntil { player.currentMediaItemIndex == 1 }
        // After next, the player is paused from the earlier click, so the main control resumes it.
        modal.findViewById<View>(R.id.mainControlButton).performClick()
        runUntil { player.isPlaying }
        assertEquals("Le prix du pain en hausse", modal.findViewById<TextView>(R.id.trackTitleTextView).text.toString())
    }

    @Test
    fun aPlaylistWhoseFirstTrackCannotPlayPlaysTheChosenTrackAmongThePlayableOnes() {
        val tracks = editionTracks()
        // The full list is the unplayable copy followed by every track, and index 2 in it is
        // tracks[1].
        activity.onAnalyticsPlaylist(listOf(tracks[0].copy(id = "100", available = false)) + tracks, 2, null)
        val controller = activity.playbackState!!.player
        runUntil { controller.player.isPlaying }
        // The player holds only the playable tracks (chosen one at 1), the queue the whole list (at 2)
        assertEquals(1, controller.player.currentMediaItemIndex)
        assertEquals(tracks[1].id, controller.player.currentMediaItem?.mediaId)
        // The controller's current audio track resolves to the same track as the player's media
        // item.
        assertEquals(tracks[1].id, controller.getCurrentAudioTrack()?.id)
    }

    @Test
    fun anArticleOfTheEditionShowsListenInItsBottomBarAndItsTapPlaysItsTrack() {
        // As the kept cards open the pager: the edition's articles, each with its entry's "audio"
        val edition = ParserModule().provideMoshi().adapter(Edition::class.java)
            .fromJson(URL("${server.baseUrl()}/editions/edition-2026-12-15-free/edition.v2.json").readText())!!
        AppComponentProvider.component().navigationControllerProvider.get().openEditorialPager("101", edition.articlesList!!, NavigationInfo())
        var listen: SemanticsNode? = null
        // The page may be nested in child fragment managers. takeIf keeps only the page of article
        // 101, and the Listen node is searched in its bottom bar's Compose tree; the loop ends
        // once it is found.
        runUntil { listen = articlePage()?.takeIf { it.editorialElementId == "101" }?.let { composeNode(it.bottomBarComposeView, "Écouter") }; listen != null }
        // shown whole on the bar, not pushed past its end
        assertEquals(listen!!.size.width.toFloat(), listen!!.boundsInWindow.width)
        // The node's click action is invoked directly, as a tap would.
        listen!!.config[SemanticsActions.OnClick].action!!.invoke()
        val player = activity.playbackState!!.player.player
        runUntil { player.currentPosition > 0 }
        activity.findViewById<View>(R.id.mini_player).performClick()
        assertEquals("La neige revient sur les massifs", dialogView(R.id.trackTitleTextView).findViewById<TextView>(R.id.trackTitleTextView).text.toString())
    }

    private fun composeNode(view: View, text: String): SemanticsNode? =
        (view as ViewGroup).getChildAt(0).let { it as? ViewRootForTest }?.semanticsOwner?.rootSemanticsNode?.let { nodeWith(it, text) }

    private fun nodeWith(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { nodeWith(it, text) }

    @Test
    fun theFullListsPlaylistTogglePlaysTheSelectionFromItsFirstPlayableTrackThenPausesIt() {
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        AppComponentProvider.component().navigationControllerProvider.get()
            .openElementsList(NavigationInfo(), Edition(id = 2, date = "2026-12-15", freeUrl = "${server.baseUrl()}/editions/edition-2026-12-15-free.zip"), false)
        runUntil { navigator.currentFragment() is ElementsListFragment }
        // The adapter's rows without a track are null; the list's first track (101) plays
        val toggle = ClickListener(navigator.currentFragment() as ElementsListFragment, listOf(null) + editionTracks())
        // The first tap plays and the second pauses, proving one listener both starts and stops
        // the selection.
        toggle.onClick(null)
        val player = activity.playbackState!!.player.player
        runUntil { player.isPlaying }
        assertEquals("101", player.currentMediaItem?.mediaId)
        toggle.onClick(null)
        runUntil { !player.isPlaying }
    }

    private fun articlePage(fragments: List<Fragment> = activity.supportFragmentManager.fragments): ArticleFragment? =
        fragments.firstNotNullOfOrNull { it as? ArticleFragment ?: articlePage(it.childFragmentManager.fragments) }

    @Test
    fun missingAudioFileShowsThePlayersError() {
        // As an article's audio action plays its "audio_track"
        val audio = AppComponentProvider.component().editorialModuleProvider.get().audioController
        // single fails the test unless exactly one served track has id 103.
        val absent = editionTracks().single { it.id == "103" }
        audio.play(activity, mapOf("id" to absent.id, "url" to absent.url, "title" to absent.title), null, ArticleActionBarSource)
        // The mini player still appears for the missing file; its error surfaces as a toast once
        // the player is opened.
        runUntil { activity.findViewById<View>(R.id.mini_player).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.mini_player).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Source error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTrackWithAnEmptyColourOpensThePlayerInItsThemesColours() {
        // An empty colour string must not stop the player dialog from opening.
        activity.onAnalyticsPlaylist(listOf(editionTracks()[0].copy(color = "")), 0, null)
        runUntil { activity.playbackState!!.player.player.currentPosition > 0 }
        activity.findViewById<View>(R.id.mini_player).performClick()
        assertEquals("La neige revient sur les massifs", dialogView(R.id.trackTitleTextView).findViewById<TextView>(R.id.trackTitleTextView).text.toString())
    }

    @Test
    fun aColouredTracksPlayerTintsTheReadArticleIconInTheLabelColour() {
        activity.onAnalyticsPlaylist(listOf(editionTracks()[0].copy(color = "#123456")), 0, null)
        runUntil { activity.playbackState!!.player.player.currentPosition > 0 }
        activity.findViewById<View>(R.id.mini_player).performClick()
        val readArticle = dialogView(R.id.readArticleButton).findViewById<TextView>(R.id.readArticleButton)
        // With a colour set, the read-article icon takes the night label colour resource, not the
        // track's own colour.
        assertEquals(activity.getColor(R.color.audio_player_label_color_night), readArticle.compoundDrawableTintList!!.defaultColor)
    }

    /** The "audio_track" of each article of the served edition (101 and 102 have their file, 103 has none). */
    @Test
    fun theSyntheticVoiceExplanationsReportButtonOpensItsLinkInTheBrowser() {
        val track = editionTracks()[0].copy(disclaimer = AudioDisclaimer(reportLink = "https://report.example/audio"))
        activity.onAnalyticsPlaylist(listOf(track), 0, null)
        runUntil { activity.playbackState!!.player.player.currentPosition > 0 }
        activity.findViewById<View>(R.id.mini_player).performClick()
        val details = dialogView(R.id.syntheticVoiceDetailsView).findViewById<PopupView>(R.id.syntheticVoiceDetailsView)
        assertEquals("Signaler un problème", details.primaryButton.text.toString())
        details.primaryButton.performClick()
        // The report button starts an activity whose data is the disclaimer's link.
        assertEquals("https://report.example/audio", shadowOf(activity).nextStartedActivity.dataString)
    }

    private fun editionTracks(): List<AudioTrack> {
        // Reads the served premium edition as raw JSON; each element's element.audio.audio_track
        // is parsed as a track, in element order.
        val edition = JSONObject(URL("${server.baseUrl()}/editions/edition-2026-12-15-premium/edition.v2.json").readText())
        val elements = edition.getJSONArray("elements")
        val adapter = Moshi.Builder().build().adapter(AudioTrack::class.java)
        return (0 until elements.length()).mapNotNull {
            // optJSONObject yields null when a key is absent, so elements without audio are
            // dropped by mapNotNull; getJSONObject("element") throws if an element lacks that key.
            elements.getJSONObject(it).getJSONObject("element").optJSONObject("audio")?.optJSONObject("audio_track")
        }.map { adapter.fromJson(it.toString())!! }
    }

    /** The root view of the dialog on top that holds [id]. */
    private fun dialogView(id: Int): View {
        var found: View? = null
        runUntil {
            // Among all dialog fragments of the activity, the last one whose view holds the id
            // wins, so a newer dialog is preferred over an older one.
            found = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.view?.findViewById<View>(id) }.lastOrNull()
            found != null
        }
        // rootView is the root of the dialog's window, where the other controls of the same dialog
        // are found.
        return found!!.rootView
    }

    private fun runFor(ms: Long) {
        // The loop is bounded by wall-clock time, so runFor(500) makes about 25 steps of 20 ms
        // each.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            // The deadline is checked before each step, so a condition already true returns at
            // once, and a timeout fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            step()
        }
    }

    private fun step() {
        // Advances the main looper by 20 ms, then sleeps 20 ms of real time so the player and
        // server threads keep pace.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(20)
    }

    @After
    fun stop() {
        // Stopping the server and clearing both properties keeps them from leaking into the next
        // test.
        server.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
        System.clearProperty("robolectric.bindRealServices")
    }
}
