package unnamed

import androidx.activity.ComponentActivity

/** Base of the Compose activities. */
open class BaseComposeActivity : ComponentActivity()
