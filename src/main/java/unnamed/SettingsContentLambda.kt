/*
 * Draws one row in Compose: a clickable "Fermer" text, a 16 dp gap, then a bold 20 sp "Paramètres"
 * title, with the fragment read only for its activity when the text is tapped.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The compose area of the settings menu ([id] 0): its top bar, with a button that closes the
 * menu and the title.
 */
class SettingsContentLambda(val fragment: SettingsFragment, val id: Int) : ComposableContent {

    @Composable
    override fun Content() {
        // fillMaxWidth comes before padding, so the row spans the full width and the 16 dp inset
        // sits inside it.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                "Fermer",
                modifier = Modifier.clickable {
                    // A detached fragment has no activity, so the tap does nothing; otherwise the
                    // dispatcher runs its enabled back callbacks, or the activity's default back
                    // handling when none is enabled.
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
            Spacer(Modifier.width(16.dp))
            BasicText("Paramètres", style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
        }
    }
}
