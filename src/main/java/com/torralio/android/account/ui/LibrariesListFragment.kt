/*
 * Shows a bundled HTML page of libraries inside a web view inflated from the fragment's layout.
 * Once the view exists, JavaScript is turned on, the background is tinted grey if an activity is
 * attached, and the asset page is loaded from the app's assets folder.
 */
package com.torralio.android.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.torralio.android.account.R
import com.torralio.android.account.extension.bindView
import androidx.fragment.app.Fragment

class LibrariesListFragment : Fragment() {

    private val webview by bindView<WebView>(R.id.webview_libraries)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_libraries_list, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = webview.settings
        settings.javaScriptEnabled = true
        // When no activity is attached this step is skipped and the web view keeps its default
        // background.
        activity?.let { webview.setBackgroundColor(ContextCompat.getColor(it, R.color.grey_5)) }
        webview.loadUrl("file:///android_asset/templates/libraries.html")
    }
}
