package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Settings sub-screen (route "APP_THEME"): the user picks the app theme (the device's, light or
 * dark); the choice is stored and shown at once.
 */
class AppThemeFragment : Fragment() {

    private val userSettingsService: UserSettingsServiceImpl by lazy {
        AppComponentProvider.component().userSettingsService() as UserSettingsServiceImpl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = "Thème de l’application"
            textSize = 20f
        })
        val group = RadioGroup(context)
        val current = userSettingsService.preferences.getTheme()
        for (mode in ThemeMode.values()) {
            val button = RadioButton(context).apply {
                id = View.generateViewId()
                text = labelOf(mode)
                tag = mode
            }
            group.addView(button)
            if (mode == current) group.check(button.id)
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val mode = radioGroup.findViewById<View>(checkedId)?.tag as? ThemeMode ?: return@setOnCheckedChangeListener
            userSettingsService.setThemeMode(mode)
        }
        root.addView(group)
        return root
    }

    private fun labelOf(mode: ThemeMode): String = when (mode) {
        ThemeMode.SYSTEM -> "Thème de l’appareil"
        ThemeMode.LIGHT -> "Clair"
        ThemeMode.DARK -> "Sombre"
    }
}
