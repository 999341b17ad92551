package unnamed

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. An activity naming its layout in layoutId gets it as content
 * view on create; the others set their content themselves.
 */
open class BaseActivity : AppCompatActivity() {

    @LayoutRes
    open fun layoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutId()
        if (layout != 0) {
            setContentView(layout)
        }
    }
}
