/*
 * Three-argument function whose constructor fixes the mode. Mode 0 renders through
 * BuiltinAdapters.render, and mode 1 lays out content and secondaryArg with spacers chosen by
 * alignment. Each mode casts its arguments to a packed size or layout scope, a composer and an int
 * of flags. It then fills in flag bits and either does its work or calls T on the composer,
 * returning Unit.
 */
package unnamed

class ThreeArgLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only the two constructors set mode, to 0 or 1, and mode decides how invoke casts primaryArg
     * and secondaryArg.
     */
    val mode: Int
    val primaryArg: Any?
    val secondaryArg: Any?
    val content: Function2<Any?, Any?, Any?>

    constructor(
        content: Function2<Any?, Any?, Any?>,
        primaryArg: ContentAlignment,
        secondaryArg: Function2<Any?, Any?, Any?>
    ) {
        mode = 1
        this.content = content
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
    }

    constructor(
        primaryArg: Function0<Any?>,
        secondaryArg: LayoutConfig,
        content: Function2<Any?, Any?, Any?>
    ) {
        mode = 0
        this.primaryArg = primaryArg
        this.secondaryArg = secondaryArg
        this.content = content
    }

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (mode) {
            0 -> {
                val packed = (arg0 as PackedSize).packedValue
                val composer = arg1 as mo1
                var flags = (arg2 as Number).toInt()
                val function = primaryArg as Function0<*>
                // When the bits under mask 6 are clear, 4 is added if e(packed) is true and 2 if
                // it is false.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as u64).e(packed)) 4 else 2)
                }
                // Mask 0x13 keeps bits 0, 1 and 4. Rendering is skipped only when the result is 18
                // and A() is true. For example, flags 16 with e false becomes 18 and may skip,
                // while e true gives 20, which masks to 16 and renders.
                if ((flags and 0x13) == 18 && (composer as u64).A()) {
                    (composer as u64).T()
                } else {
                    // function is invoked twice: once for the first wrapped value and once as
                    // input to the transformer that content returns.
                    BuiltinAdapters.render(
                        packed,
                        ValueWrapper(function.invoke()),
                        secondaryArg as LayoutConfig,
                        ValueWrapper((content.invoke(composer, 0) as ValueTransformer).transform(function.invoke())),
                        composer,
                        flags and 0xe
                    )
                }
                return Unit
            }
            else -> {
                val scope = arg0 as LayoutScope
                val composer = arg1 as mo1
                var flags = (arg2 as Number).toInt()
                val alignment = primaryArg as ContentAlignment
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as u64).f(scope)) 4 else 2)
                }
                // changed is false exactly when the masked flags equal 18, the same test used in
                // mode 0.
                val changed = (flags and 0x13) != 18
                val impl = composer as u64
                if (impl.Q(flags and 1, changed)) {
                    // content is drawn first, before either spacer, so the spacers place only
                    // secondaryArg.
                    content.invoke(impl, 0)
                    val center = AttributeUtils.CENTER
                    // A spacer before the content for centered and end alignment
                    if (alignment != center && alignment != AttributeUtils.END) {
                        // Both branches call Z with their own constant and close with q(false), so
                        // the call pattern matches whether or not a spacer is added.
                        impl.Z(-1782334633)
                        impl.q(false)
                    } else {
                        impl.Z(-1782399020)
                        AppUtils.spacer(impl, LayoutScope.fillModifier(scope))
                        impl.q(false)
                    }
                    (secondaryArg as Function2<Any?, Any?, Any?>).invoke(impl, 0)
                    // A spacer after the content for centered alignment
                    if (alignment == center) {
                        impl.Z(-1782236332)
                        AppUtils.spacer(impl, LayoutScope.fillModifier(scope))
                        impl.q(false)
                    } else {
                        impl.Z(-1782171945)
                        impl.q(false)
                    }
                } else {
                    impl.T()
                }
                return Unit
            }
        }
    }
}
