package unnamed

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import java.nio.file.Files
import android.view.ViewGroup
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.HostDownloads
import standin.server.StandInServer

/**
 * Test support: the sample content served from a copy whose configuration.json (and files) the
 * test edits first; the app's configuration URL points at it.
 */
fun withContent(edit: (configuration: JSONObject, folder: File) -> Unit, block: () -> Unit) {
    val source = File("src/test/resources/content").toPath()
    val folder = Files.createTempDirectory("content").toFile()
    Files.walk(source).forEach { path ->
        val target = folder.toPath().resolve(source.relativize(path).toString())
        if (Files.isDirectory(path)) Files.createDirectories(target) else Files.copy(path, target)
    }
    val configurationFile = File(folder, "configuration.json")
    val configuration = JSONObject(configurationFile.readText())
    edit(configuration, folder)
    configurationFile.writeText(configuration.toString())
    val server = StandInServer(folder, 0).start()
    try {
        System.setProperty(ConfigurationUrl.PROPERTY, "${server.baseUrl()}/configuration.json")
        block()
    } finally {
        server.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
        folder.deleteRecursively()
    }
}

/** Test support: runs the main looper (and real time, for the network) until done, at most 20 s. */
fun runUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(50)
    }
    return done()
}

/** Test support: runs the main looper, and the host's downloads, until done or ms have passed. */
fun runUntil(host: HostDownloads, ms: Long = 20_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        host.run()
        Thread.sleep(50)
    }
}

/** Test support: runs the main looper (and real time) for ms. */
fun runFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    runUntil { System.currentTimeMillis() >= end }
}

/** MainActivity started as a new user: the consent page's choice given through its bridge, the tutorial closed. */
fun startWithConsentGiven(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
    assertTrue(runUntil { (consent()?.view as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
    val bridge = shadowOf(consent()!!.view as WebView).getJavascriptInterface("LMDAndroid") as JavascriptBridge
    bridge.lmdHandleAction("""{"action":"accept_all","parameters":{"consent":true}}""")
    val tutorial = { activity.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().firstOrNull() }
    assertTrue(runUntil { consent() == null && tutorial()?.view != null })
    tutorial()!!.requireView().findViewById<View>(R.id.button_close).performClick()
    return activity
}

/** Test support: the view (or one inside it) whose content description holds text. */
fun find(view: View, text: String): View? {
    if (view.contentDescription?.contains(text) == true) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
}

/** Test support: the text view (or the first one inside view) showing exactly text. */
fun findText(view: View, text: String): View? = when {
    view is android.widget.TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Test support: the server's archive, fetched here in the DownloadManager's stead. */
fun download(url: String): File {
    val file = File.createTempFile("edition", ".zip")
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
        file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
    }
    return file
}

/**
 * Test support: a new user opens the newest edition from the kiosk (its archive fetched from the stand-in); gives the
 * main screen and its navigator, on the edition's cards.
 */
fun openTheNewestEditionsCards(): Pair<MainActivity, FragmentNavigator> {
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        .installPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.providers.downloads" })
    val activity = startWithConsentGiven()
    val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
    assertTrue(runUntil { (navigator.currentFragment() as? KioskFragment)?.view?.let { find(it, "Mardi 15 décembre") } != null })
    find(navigator.currentFragment()!!.requireView(), "Mardi 15 décembre")!!.performClick()
    val fileManager = AppComponentProvider.component().editionDownloadManagerProvider.get().fileManager
    val url = fileManager.pendingDownloads.keys.single()
    fileManager.onDownloaded(url, java.io.FileInputStream(download(url)))
    assertTrue(runUntil { (navigator.currentFragment() as? SelectionFragment)?.let { it.view != null && it.swipeFlingAdapterView.selectedView != null } == true })
    return activity to navigator
}

/**
 * Test support: a new user opens the newest edition and keeps every card; gives the main screen and its navigator,
 * which then goes on to the edition's list.
 */
fun keepEveryCardOfTheNewestEdition(): Pair<MainActivity, FragmentNavigator> {
    val (activity, navigator) = openTheNewestEditionsCards()
    val selection = navigator.currentFragment() as SelectionFragment
    repeat(10) {
        if (navigator.currentFragment() !== selection) return@repeat
        selection.keepButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
    }
    return activity to navigator
}
