/*
 * A Compose content lambda with three variants chosen by an index, each wrapping a child content
 * lambda in the app theme. When invoked, it asks the composer whether to run. If so, it resolves
 * colors, text styles, shapes and dimensions from the title override state, falling back to
 * defaults built from the host environment and scale when an override is absent. It then applies
 * the theme around a content lambda built from the subtitle state. The variants differ only in the
 * group key and in the index passed to ContentLambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the variant: 0 pairs key 1995006326 with ContentLambda index 1, 1 pairs key
     * 1418963073 with index 2, and any other value pairs key 282175806 with index 0.
     */
    public final int switchIndex;
    public final HostState composeContext;
    public final OverrideState titleState;
    public final OverrideState subtitleState;

    public ComposeContentLambda(final HostState hostState, final ThemeOverrides overrides, final OverrideState titleState, final OverrideState subtitleState, final int index) {
        this.switchIndex = index;
        this.composeContext = hostState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each branch makes the same call: it casts the composer, unboxes the Integer flags and
        // forwards to the typed overload, which does the variant switch itself.
        switch (switchIndex) {
            case 0:
                return invoke((UiComposer) p1, ((Integer) p2).intValue());
            case 1:
                return invoke((UiComposer) p1, ((Integer) p2).intValue());
            default:
                return invoke((UiComposer) p1, ((Integer) p2).intValue());
        }
    }

    public final Object invoke(UiComposer composer, int composing) {
        OverrideState subtitleState = this.subtitleState;
        OverrideState titleState = this.titleState;
        switch (this.switchIndex) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                // Passes bit 0 of the flags and whether the two low bits differ from 2 (false for
                // flags 2, true for flags 3); when the composer answers no, the whole theme block
                // is skipped and nothing is resolved.
                if (composerImpl.shouldCompose(composing & 1, (composing & 3) != 2)) {
                    HostState hostState = this.composeContext;
                    // Colors always come from resolveColors with the host state, while the other
                    // three theme parts use the title override only when it is non-null.
                    ThemeColors colors = ThemeOverrides.resolveColors(hostState, titleState);
                    ThemeTextStyles textStyles = ThemeOverrides.textStyles(titleState);
                    // With no text style override, defaults are built from the current environment
                    // value and the host scale; shapes follow the same rule on the next lines.
                    ThemeTextStyles resolvedTextStyles = textStyles == null ? TextBinder.defaultTextStyles(hostState.environment.current(), hostState.scale) : textStyles;
                    ThemeShapes shapes = ThemeOverrides.shapes(titleState);
                    ThemeShapes resolvedShapes = shapes == null ? TextBinder.defaultShapes(hostState.environment.current(), hostState.scale) : shapes;
                    ThemeDimensions dimensions = ThemeOverrides.dimensions(titleState);
                    // Dimensions fall back to DefaultDimensions.DEFAULT; the subtitle content is
                    // wrapped in a composable lambda keyed 1995006326 before the theme is applied
                    // around it.
                    AppTheme.apply(hostState, colors, resolvedTextStyles, resolvedShapes, dimensions == null ? DefaultDimensions.DEFAULT : dimensions, TextBinder.composableLambda(1995006326, composerImpl, new ContentLambda(subtitleState, 1)), composerImpl, 1572864);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldCompose(composing & 1, (composing & 3) != 2)) {
                    HostState hostState = this.composeContext;
                    ThemeColors colors = ThemeOverrides.resolveColors(hostState, titleState);
                    ThemeTextStyles textStyles = ThemeOverrides.textStyles(titleState);
                    ThemeTextStyles resolvedTextStyles = textStyles == null ? TextBinder.defaultTextStyles(hostState.environment.current(), hostState.scale) : textStyles;
                    ThemeShapes shapes = ThemeOverrides.shapes(titleState);
                    ThemeShapes resolvedShapes = shapes == null ? TextBinder.defaultShapes(hostState.environment.current(), hostState.scale) : shapes;
                    ThemeDimensions dimensions = ThemeOverrides.dimensions(titleState);
                    // Same steps as variant 0, but keyed 1418963073 with subtitle content index 2.
                    AppTheme.apply(hostState, colors, resolvedTextStyles, resolvedShapes, dimensions == null ? DefaultDimensions.DEFAULT : dimensions, TextBinder.composableLambda(1418963073, composerImpl, new ContentLambda(subtitleState, 2)), composerImpl, 1572864);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldCompose(composing & 1, (composing & 3) != 2)) {
                    HostState hostState = this.composeContext;
                    ThemeColors colors = ThemeOverrides.resolveColors(hostState, titleState);
                    ThemeTextStyles textStyles = ThemeOverrides.textStyles(titleState);
                    ThemeTextStyles resolvedTextStyles = textStyles == null ? TextBinder.defaultTextStyles(hostState.environment.current(), hostState.scale) : textStyles;
                    ThemeShapes shapes = ThemeOverrides.shapes(titleState);
                    ThemeShapes resolvedShapes = shapes == null ? TextBinder.defaultShapes(hostState.environment.current(), hostState.scale) : shapes;
                    ThemeDimensions dimensions = ThemeOverrides.dimensions(titleState);
                    // Every index other than 0 and 1 lands here, keyed 282175806 with subtitle
                    // content index 0.
                    AppTheme.apply(hostState, colors, resolvedTextStyles, resolvedShapes, dimensions == null ? DefaultDimensions.DEFAULT : dimensions, TextBinder.composableLambda(282175806, composerImpl, new ContentLambda(subtitleState, 0)), composerImpl, 1572864);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
