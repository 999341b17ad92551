package unnamed

import com.torralio.morning.R
import fr.torralio.foundation.navigation.data.ScreenTransition

/**
 * A screen that rises from the bottom over the previous one, which shrinks and fades behind it.
 */
fun createBottomSheetTransition(navigationController: NavigationController): ScreenTransition =
    ScreenTransition(
        R.anim.bottom_sheet_slide_in,
        R.anim.scale_down_settings,
        R.anim.scale_up_settings,
        R.anim.bottom_sheet_slide_out
    )

/**
 * A screen that comes in from the right and pushes the previous one out to the left; back does
 * the reverse.
 */
fun createSlideRightTransition(navigationController: NavigationController): ScreenTransition =
    ScreenTransition(
        R.anim.right_to_center,
        R.anim.right_to_left,
        R.anim.left_to_center,
        R.anim.left_to_right
    )

/**
 * A screen that fades in over the previous one.
 */
fun createFadeInTransition(navigationController: NavigationController): ScreenTransition =
    ScreenTransition(
        R.anim.abc_fade_in,
        R.anim.abc_fade_out,
        R.anim.abc_fade_in,
        R.anim.abc_fade_out
    )
