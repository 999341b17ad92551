/*
 * Composable surface wrapper that picks one of two color sets from the LocalAppColors local based
 * on a SurfaceVariant and forwards it to ThemeSurfaceKt.ThemeSurface. Change tracking uses a
 * bitmask with one 3-bit slot per parameter. The body is skipped when composerImpl.Q says so, and
 * on exit the function registers itself for re-invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ThemeSurfaces {
    /**
     * Holds the bs9(16) instance built below as its default value.
     */
    public static final h13 LocalAppColors;

    static {
        bs9 defaultColors = new bs9(16);
        LocalAppColors = new h13(1, defaultColors);
    }

    public static final void ThemedSurface(
            SurfaceVariant variant, Function1 onChange, jk6 modifier, boolean checked,
            boolean enabled, mo1 composer, int changed, int defaults) {
        int dirty;
        variant.getClass();
        u64 composerImpl = (u64) composer;
        composerImpl.b0(-1305735207);
        // When the caller has not already classified variant, its ordinal is compared with the
        // composer: 4 marks it changed, 2 marks it unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.d(variant.ordinal()) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onChange) ? 32 : 16;
        }
        // Bit 4 of defaults means modifier was omitted. Its slot is then forced to 384 and the
        // value is replaced with gk6.a inside the body.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.g(checked) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 16;
        if (enabledDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.g(enabled) ? 16384 : 8192;
        }
        // Bits 196608 fill the slot that follows enabled before the skip check.
        int allDirty = dirty | 196608;

        // The body runs or is skipped according to composerImpl.Q. When skipped, T() is called and
        // the previous output is kept.
        if (composerImpl.Q(allDirty & 1, (allDirty & 74899) != 74898)) {
            if (modifierDefault != 0) {
                modifier = gk6.a;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }

            h13 localColors = ThemeSurfaces.LocalAppColors;
            SurfaceColors colors;
            // Ordinal 0 reads .first and ordinal 1 reads .second; any other ordinal throws. Each
            // read is bracketed by Z with its own key and q(false).
            switch (variant.ordinal()) {
                case 0:
                    composerImpl.Z(-681071680);
                    colors = ((AppColors) composerImpl.j(localColors)).first;
                    composerImpl.q(false);
                    break;
                case 1:
                    composerImpl.Z(-681068862);
                    colors = ((AppColors) composerImpl.j(localColors)).second;
                    composerImpl.q(false);
                    break;
                default:
                    throw ib3.s(composerImpl, -681074529, false);
            }

            // Repacks slots into ThemeSurface's parameter order. checked moves from bits 9..11
            // down to 0..2 (>>9 & 14), enabled moves from 12..14 to 9..11 (>>3 & 7168), and
            // onChange and modifier stay in place.
            ThemeSurfaceKt.ThemeSurface(checked, onChange, modifier, enabled, colors.color, composerImpl,
                    allDirty >> 9 & 14
                            | allDirty & 112
                            | allDirty & 896
                            | allDirty >> 3 & 7168
                            | allDirty & 458752);
        } else {
            composerImpl.T();
        }

        // Stores a vt9 holding the original arguments, including the raw changed and defaults, so
        // a re-invocation reapplies the same defaults.
        w38 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new vt9(variant, onChange, modifier, checked, enabled, changed, defaults);
        }
    }
}
