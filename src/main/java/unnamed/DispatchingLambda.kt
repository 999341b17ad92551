/*
 * Adapts several unrelated callbacks to one two-argument function type, choosing what to do on
 * each call from the integer case stored at construction. Cases 0 and 1 pass a Boolean result and
 * a PLYError from their two arguments to GoogleStore helpers, along with the captured store, flag
 * and callback or string. Case 2 is a composable body: it builds a dark or light set of colours,
 * shapes, text specs and component styles, partly read and cached from token objects in the
 * composition, and hands them with the captured content to ThemeProvider.provide. Case 3 renders a
 * ContentHost, and any other case shows a search navigation icon. The two stored objects have no
 * fixed type, and each branch casts them to what it needs, so the case number and the objects
 * passed in must match.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.torralio.morning.R
import io.purchasely.google.GoogleStore
import io.purchasely.models.PLYError

/**
 * Two-argument callback whose behaviour is selected by [caseId]: Google Store results,
 * the themed screen content, a hosted content call and the search navigation icon.
 */
class DispatchingLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The typed constructors fix it at 0, 1 or 3. Case 2, and the
     * fallback branch used for every other value, can only be reached through the general
     * four-argument constructor.
     */
    @JvmField val caseId: Int
    /**
     * In case 2 this is read as the dark-theme switch for every colour choice. In cases 0 and 1 it
     * is passed to the store helper, in case 3 to the host's render, and in the fallback branch it
     * becomes the first argument of the navigation icon.
     */
    @JvmField val flag: Boolean
    /**
     * Holds the store, the host, the theme extras or the tab style, depending on the case. It is
     * untyped, so a mismatch with caseId only shows up as a ClassCastException when the function
     * is invoked.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?, flag: Boolean) {
        // The general constructor stores all four values as given, so the caller must pair caseId
        // with objects of the types the matching branch casts to.
        this.caseId = caseId
        this.flag = flag
        this.first = first
        this.second = second
    }

    /**
     * Builds a case-1 callback: when invoked, the string and the flag are forwarded with the store
     * to GoogleStore.c.
     */
    constructor(store: GoogleStore, str: String, topBar: Boolean) {
        this.caseId = 1
        this.first = store
        this.second = str
        this.flag = topBar
    }

    /**
     * Builds a case-0 callback. The one-argument callback travels in the second slot and is cast
     * back to Function1<Any?, Unit> when invoked.
     */
    constructor(store: GoogleStore, tag: Boolean, callback: Function1<*, *>) {
        this.caseId = 0
        this.first = store
        this.flag = tag
        this.second = callback
    }

    /**
     * Builds a case-3 callback that renders the host, passing along the flag and the stored
     * two-argument top bar function.
     */
    constructor(host: ContentHost, flag: Boolean, topBar: Function2<*, *, *>, x: Int) {
        this.caseId = 3
        this.first = host
        this.flag = flag
        this.second = topBar
    }

    /**
     * The casts to generic function types cannot be checked at runtime, which is why the unchecked
     * warning is suppressed for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Copied into a local so the large theme branch can use it as a plain dark/light switch.
        val dark = flag
        // Exactly one branch runs per call. Every branch returns the result of its final
        // expression, and for cases 2, 3 and the fallback that is Unit.
        return when (caseId) {
            // The second argument is cast to PLYError? and the first to Boolean?, so null passes
            // through both casts, but a value of another type throws.
            0 -> {
                val store = first as GoogleStore
                val callback = second as Function1<Any?, Unit>
                GoogleStore.b(store, flag, callback, p1 as Boolean?, p2 as PLYError?)
            }
            // Same argument handling as case 0. The captured string takes the place of the
            // callback, and the call goes to GoogleStore.c.
            1 -> {
                val store = first as GoogleStore
                val str = second as String
                GoogleStore.c(store, str, flag, p1 as Boolean?, p2 as PLYError?)
            }
            // The first argument is the Composer and the second is the changed-bit word. The
            // branch must run inside composition so that the composition-local reads below
            // succeed.
            2 -> {
                val extras = first as ThemeExtras
                val content = second as ThemeContent
                val impl = p1 as Composer
                val changed = p2 as Int
                // Passes bit 0 of changed and whether the low two bits differ from 2. For example,
                // changed = 6 gives 0 and false, and changed = 3 gives 1 and true. When shouldRun
                // says no, the whole style build is skipped and skipGroup is called instead.
                if (impl.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The three accent slots all receive the same ThemeColors.accent value for the
                    // current mode.
                    val accentColors = AccentColors(
                        ThemeColors.accent(dark),
                        ThemeColors.accent(dark),
                        ThemeColors.accent(dark)
                    )
                    // Surface colours pair the surface and on-surface theme colours with a
                    // mode-specific outline and base.
                    val surfaceColors = SurfaceColors(
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        if (dark) Palette.darkOutline else Palette.lightOutline,
                        if (dark) Palette.darkBase else Palette.lightBase
                    )
                    // Built like the surface group, except that dark mode uses the outline-variant
                    // colour while light mode reuses the light outline.
                    val containerColors = ContainerColors(
                        ThemeColors.container(dark),
                        ThemeColors.onContainer(dark),
                        if (dark) Palette.darkOutlineVariant else Palette.lightOutline,
                        if (dark) Palette.darkBase else Palette.lightBase
                    )
                    TokenDefaults.fallback
                    // In dark mode the second tint is the highlight colour at 10 percent alpha. In
                    // light mode it is the plain light stroke.
                    val tintColors = TintColors(
                        ThemeColors.accent(dark),
                        if (dark) ColorUtil.withAlpha(0.1f, Palette.highlight) else Palette.lightStroke
                    )
                    Spacing.standard
                    // Candidate per-slot overrides for the state colours. Any slot that holds the
                    // sentinel below is replaced by the cached default for that slot.
                    val stateContent = ThemeColors.accent(dark)
                    val stateSurface = ThemeColors.surface(dark)
                    val stateContainer = ThemeColors.container(dark)
                    val stateOutline = ThemeColors.container(dark)
                    val stateTint = ColorUtil.unset
                    val tokenKey = TokenAccess.localTokens
                    // Reads the current colour tokens from the composition. The same object is
                    // later used to hold the cached state and field colours.
                    val tokens = impl.read(tokenKey) as ColorTokens
                    var defaults = tokens.stateColors
                    // Resolves the six default state colours from the tokens only once per token
                    // object. Later calls reuse the cached instance instead of resolving again.
                    if (defaults == null) {
                        defaults = StateColors(
                            TokenAccess.resolve(tokens, StateTokens.content),
                            TokenAccess.resolve(tokens, StateTokens.contentTint),
                            TokenAccess.resolve(tokens, StateTokens.container),
                            TokenAccess.resolve(tokens, StateTokens.surface),
                            TokenAccess.resolve(tokens, StateTokens.outline),
                            TokenAccess.resolve(tokens, StateTokens.outlineTint)
                        )
                        // Writing back mutates the shared token object, so every later reader of
                        // the same tokens sees these defaults.
                        tokens.stateColors = defaults
                    }
                    // A value of 16 means "not set" and falls back to the cached defaults.
                    val tintSet = stateTint != 16L
                    // Each slot is chosen separately. The surface test is written the other way
                    // round but follows the same rule: the default is used only when the override
                    // equals 16.
                    val stateColors = StateColors(
                        if (stateContent != 16L) stateContent else defaults.content,
                        if (tintSet) stateTint else defaults.contentTint,
                        if (stateContainer != 16L) stateContainer else defaults.container,
                        if (stateSurface == 16L) defaults.surface else stateSurface,
                        if (stateOutline != 16L) stateOutline else defaults.outline,
                        if (tintSet) stateTint else defaults.outlineTint
                    )
                    // Control colours combine the merged state colours with four mode-dependent
                    // button, pressed, divider and panel colours.
                    val controlColors = ControlColors(
                        stateColors,
                        ColorStates(
                            if (dark) Palette.darkButton else Palette.brand,
                            if (dark) Palette.darkPressed else Palette.lightPressed,
                            if (dark) Palette.darkDivider else Palette.lightDivider,
                            if (dark) Palette.darkPanel else Palette.stroke
                        )
                    )
                    // The group's argument order (accent, surface, container, tint, control) is
                    // positional and must match ColorGroup's constructor.
                    val colorGroup = ColorGroup(accentColors, surfaceColors, containerColors, tintColors, controlColors)

                    val heavy = TextWeight.heavy
                    // The header text is an 18 sp heavy spec with every other argument left at its
                    // zero or null value.
                    val headerStyle = HeaderStyle(
                        HeaderText(TextSpec(0L, Units.sp(18), heavy, null, 0L, 0L, 0, 0L, null, null, 16777209))
                    )
                    // A single 28-unit radius is used for the plain shape, the paired shape and
                    // the sheet shape.
                    val shapeStyle = ShapeStyle(
                        Shapes.rounded(28.0f),
                        Shapes.roundedPair(28.0f, 28.0f),
                        SheetShape(Shapes.roundedPair(28.0f, 28.0f))
                    )

                    // Every ButtonStyle here uses a 4-unit radius and 24 by 12 padding. Its fourth
                    // colour state is the content colour at 42 percent alpha.
                    val primaryButton = ButtonStyle(
                        Shapes.rounded(4.0f),
                        ColorStates(
                            if (dark) Palette.darkSelection else Palette.lightSelection,
                            if (dark) Palette.selectionOutlineAlt else Palette.selectionOutline,
                            if (dark) Palette.stroke else Palette.lightStroke,
                            ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                        ),
                        Padding(24.0f, 12.0f, 24.0f, 12.0f)
                    )
                    val secondaryShape = Shapes.rounded(4.0f)
                    val brand = Palette.brand
                    val highlight = Palette.highlight
                    // The first two colours of the secondary button are the fixed brand and
                    // highlight colours, the same in both modes. Only the stroke and disabled
                    // colours follow dark.
                    val secondaryButton = ButtonStyle(
                        secondaryShape,
                        ColorStates(
                            brand,
                            highlight,
                            if (dark) Palette.stroke else Palette.lightStroke,
                            ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                        ),
                        Padding(24.0f, 12.0f, 24.0f, 12.0f)
                    )
                    // The link button's second colour is the same Palette.linkOutline in both
                    // modes.
                    val linkButton = ButtonStyle(
                        Shapes.rounded(4.0f),
                        ColorStates(
                            if (dark) Palette.darkLink else Palette.lightLink,
                            Palette.linkOutline,
                            if (dark) Palette.stroke else Palette.lightStroke,
                            ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                        ),
                        Padding(24.0f, 12.0f, 24.0f, 12.0f)
                    )
                    // Positional order: primary, secondary, link.
                    val buttonStyles = ButtonStyles(primaryButton, secondaryButton, linkButton)
                    val bold = TextWeight.bold
                    // The first spec is 17 sp heavy. The second is 17 sp bold in the font loaded
                    // from R.font.marr_sans_medium with TextOptions(true). Both use a 22 sp line
                    // height.
                    val buttonTextStyles = ButtonTextStyles(
                        TextSpec(0L, Units.sp(17), heavy, null, 0L, 0L, 0, Units.sp(22), null, null, 16646137),
                        TextSpec(
                            0L, Units.sp(17), bold,
                            FontFamilies.of(FontLoader.load(R.font.marr_sans_medium, null, 14)),
                            0L, 0L, 0, Units.sp(22), TextOptions(true), null, 16121817
                        )
                    )

                    DefaultPaddings.content
                    // The medium shape is resolved through the composer, so this call also depends
                    // on running inside composition.
                    val linkShape = ShapeLookup.resolve(ShapeSizes.medium, impl)
                    val clear = ColorUtil.clear
                    // The link button keeps transparent container colours, so only its content
                    // colour (secondary content) and disabled content colour show.
                    val linkStyle = LinkStyle(
                        LinkButtonStyle(
                            linkShape,
                            ColorStates(
                                clear,
                                ThemeColors.secondaryContent(dark),
                                clear,
                                ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                            ),
                            Padding(24.0f, 12.0f, 24.0f, 12.0f)
                        )
                    )
                    // Link text is 14 sp bold with an 18 sp line height.
                    val linkTextStyle = LinkTextStyle(
                        TextSpec(0L, Units.sp(14), bold, null, 0L, 0L, 0, Units.sp(18), null, null, 16646137)
                    )

                    // An outlined style takes two borders, both 1 unit wide. The second is the
                    // first colour at 42 percent alpha. The outline colours swap between dark and
                    // light mode.
                    val primaryOutlined = OutlinedButtonStyle(
                        Shapes.rounded(4.0f),
                        ColorStates(
                            clear,
                            ThemeColors.content(dark),
                            clear,
                            ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                        ),
                        Borders.stroke(1.0f, if (dark) Palette.selectionOutline else Palette.selectionOutlineAlt),
                        Borders.stroke(
                            1.0f,
                            ColorUtil.withAlpha(0.42f, if (dark) Palette.selectionOutline else Palette.selectionOutlineAlt)
                        ),
                        Padding(24.0f, 12.0f, 24.0f, 12.0f)
                    )
                    // The secondary outline uses the mode's stroke colour instead of the selection
                    // outlines.
                    val secondaryOutlined = OutlinedButtonStyle(
                        Shapes.rounded(4.0f),
                        ColorStates(
                            clear,
                            ThemeColors.content(dark),
                            clear,
                            ColorUtil.withAlpha(0.42f, ThemeColors.content(dark))
                        ),
                        Borders.stroke(1.0f, if (dark) Palette.stroke else Palette.lightStroke),
                        Borders.stroke(
                            1.0f,
                            ColorUtil.withAlpha(0.42f, if (dark) Palette.stroke else Palette.lightStroke)
                        ),
                        Padding(24.0f, 12.0f, 24.0f, 12.0f)
                    )
                    // The text styles below repeat the button text specs: 17 sp heavy, and 17 sp
                    // bold in the loaded font.
                    val outlinedButtonStyles = OutlinedButtonStyles(primaryOutlined, secondaryOutlined)
                    val outlinedButtonTextStyles = OutlinedButtonTextStyles(
                        TextSpec(0L, Units.sp(17), heavy, null, 0L, 0L, 0, Units.sp(22), null, null, 16646137),
                        TextSpec(
                            0L, Units.sp(17), bold,
                            FontFamilies.of(FontLoader.load(R.font.marr_sans_medium, null, 14)),
                            0L, 0L, 0, Units.sp(22), TextOptions(true), null, 16121817
                        )
                    )

                    // Both chips are fully rounded with a 70-unit radius, flat elevation and
                    // 8-unit padding on every side. They differ only in their container and
                    // content colours.
                    val chipStyles = ChipStyles(
                        ChipStyle(
                            Shapes.rounded(70.0f),
                            if (dark) Palette.darkSelection else Palette.lightSelection,
                            if (dark) Palette.selectionOutlineAlt else Palette.selectionOutline,
                            Borders.flatElevation(),
                            Padding(8.0f, 8.0f, 8.0f, 8.0f)
                        ),
                        ChipStyle(
                            Shapes.rounded(70.0f),
                            if (dark) Palette.stroke else Palette.lightStroke,
                            ThemeColors.content(dark),
                            Borders.flatElevation(),
                            Padding(8.0f, 8.0f, 8.0f, 8.0f)
                        )
                    )
                    // Chip text is 16 sp bold in the loaded font with an 18 sp line height.
                    val chipTextStyle = ChipTextStyle(
                        TextSpec(
                            0L, Units.sp(16), bold,
                            FontFamilies.of(FontLoader.load(R.font.marr_sans_medium, null, 14)),
                            0L, 0L, 0, Units.sp(18), TextOptions(true), null, 16121817
                        )
                    )

                    // The last six of the twelve toggle colours are the selected and unselected
                    // colours at 38 percent alpha. They mirror the first block's pattern after its
                    // leading highlight entry.
                    val toggleStyles = ToggleStyles(
                        ToggleStyle(
                            Shapes.rounded(100.0f),
                            ToggleColors(
                                if (dark) Palette.darkAccentHighlight else highlight,
                                ThemeColors.selected(dark),
                                ThemeColors.unselected(dark),
                                ThemeColors.unselected(dark),
                                ThemeColors.selected(dark),
                                ThemeColors.unselected(dark),
                                ColorUtil.withAlpha(0.38f, ThemeColors.unselected(dark)),
                                ColorUtil.withAlpha(0.38f, ThemeColors.selected(dark)),
                                ColorUtil.withAlpha(0.38f, ThemeColors.unselected(dark)),
                                ColorUtil.withAlpha(0.38f, ThemeColors.unselected(dark)),
                                ColorUtil.withAlpha(0.38f, ThemeColors.selected(dark)),
                                ColorUtil.withAlpha(0.38f, ThemeColors.unselected(dark))
                            )
                        )
                    )
                    // Toggle text is 13 sp bold in the loaded font with a 16 sp line height.
                    val toggleTextStyle = ToggleTextStyle(
                        TextSpec(
                            0L, Units.sp(13), bold,
                            FontFamilies.of(FontLoader.load(R.font.marr_sans_medium, null, 14)),
                            0L, 0L, 0, Units.sp(16), TextOptions(true), null, 16121817
                        )
                    )

                    // These two values are shared by the check styles and the field colours below.
                    val accentHighlight = if (dark) Palette.darkHighlight else highlight
                    val selectionColor = if (dark) Palette.selectionOutline else Palette.lightSelection
                    // Both check styles use the same twelve-slot pattern: transparent fills, the
                    // main colour, and 38 percent alpha versions of it and of the disabled colour.
                    // They differ only in the main colour.
                    val primaryCheck = CheckStyle(
                        CheckColors(
                            accentHighlight,
                            clear,
                            selectionColor,
                            clear,
                            ColorUtil.withAlpha(0.38f, selectionColor),
                            clear,
                            clear,
                            selectionColor,
                            ThemeColors.disabled(dark),
                            ColorUtil.withAlpha(0.38f, selectionColor),
                            ColorUtil.withAlpha(0.38f, ThemeColors.disabled(dark)),
                            ColorUtil.withAlpha(0.38f, ThemeColors.disabled(dark))
                        )
                    )
                    // In light mode this is the same brand colour the secondary button uses.
                    val brandColor = if (dark) Palette.darkBrand else brand
                    val secondaryCheck = CheckStyle(
                        CheckColors(
                            accentHighlight,
                            clear,
                            brandColor,
                            clear,
                            ColorUtil.withAlpha(0.38f, brandColor),
                            clear,
                            clear,
                            brandColor,
                            ThemeColors.disabled(dark),
                            ColorUtil.withAlpha(0.38f, brandColor),
                            ColorUtil.withAlpha(0.38f, ThemeColors.disabled(dark)),
                            ColorUtil.withAlpha(0.38f, ThemeColors.disabled(dark))
                        )
                    )
                    val checkStyles = CheckStyles(primaryCheck, secondaryCheck)

                    // Fields use a 3-unit corner radius.
                    val fieldShape = Shapes.rounded(3.0f)
                    // Reads the same token key again. This returns the object whose state colours
                    // may have just been cached, so both caches end up on it.
                    val fieldTokens = impl.read(tokenKey) as ColorTokens
                    // The current selection style is read from its own composition local, and the
                    // cached field colours are kept in step with it.
                    val selection = impl.read(SelectionLocals.current) as SelectionStyle
                    var baseFieldColors = fieldTokens.fieldColors
                    // The cache is reused as long as its selection matches. When the selection
                    // changes, a copy that differs only in the eleventh, selection slot replaces
                    // the cached value.
                    if (baseFieldColors != null) {
                        if (baseFieldColors.selection != selection) {
                            baseFieldColors = baseFieldColors.copy(
                                baseFieldColors.focusedText, baseFieldColors.unfocusedText,
                                baseFieldColors.disabledText, baseFieldColors.errorText,
                                baseFieldColors.focusedContainer, baseFieldColors.unfocusedContainer,
                                baseFieldColors.disabledContainer, baseFieldColors.errorContainer,
                                baseFieldColors.cursor, baseFieldColors.errorCursor, selection,
                                baseFieldColors.focusedIndicator, baseFieldColors.unfocusedIndicator,
                                baseFieldColors.disabledIndicator, baseFieldColors.errorIndicator,
                                baseFieldColors.focusedLeadingIcon, baseFieldColors.unfocusedLeadingIcon,
                                baseFieldColors.disabledLeadingIcon, baseFieldColors.errorLeadingIcon,
                                baseFieldColors.focusedTrailingIcon, baseFieldColors.unfocusedTrailingIcon,
                                baseFieldColors.disabledTrailingIcon, baseFieldColors.errorTrailingIcon,
                                baseFieldColors.focusedLabel, baseFieldColors.unfocusedLabel,
                                baseFieldColors.disabledLabel, baseFieldColors.errorLabel,
                                baseFieldColors.focusedPlaceholder, baseFieldColors.unfocusedPlaceholder,
                                baseFieldColors.disabledPlaceholder, baseFieldColors.errorPlaceholder,
                                baseFieldColors.focusedSupporting, baseFieldColors.unfocusedSupporting,
                                baseFieldColors.disabledSupporting, baseFieldColors.errorSupporting,
                                baseFieldColors.focusedPrefix, baseFieldColors.unfocusedPrefix,
                                baseFieldColors.disabledPrefix, baseFieldColors.errorPrefix,
                                baseFieldColors.focusedSuffix, baseFieldColors.unfocusedSuffix,
                                baseFieldColors.disabledSuffix, baseFieldColors.errorSuffix
                            )
                            // Storing the copy means the next call finds a matching selection and
                            // skips this copy.
                            fieldTokens.fieldColors = baseFieldColors
                        }
                    } else {
                        // First use on this token object: all 44 field colours are resolved from
                        // tokens. Disabled variants get their token alpha, and the four container
                        // states share one token.
                        val disabledTextToken = FieldTokens.disabledText
                        val disabledAlpha = FieldTokens.disabledAlpha
                        val containerToken = FieldTokens.container
                        val placeholderToken = FieldTokens.placeholder
                        val prefixToken = FieldTokens.prefix
                        val suffixToken = FieldTokens.suffix
                        baseFieldColors = FieldColors(
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedText),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedText),
                            ColorUtil.withAlpha(disabledAlpha, TokenAccess.resolve(fieldTokens, disabledTextToken)),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorText),
                            TokenAccess.resolve(fieldTokens, containerToken),
                            TokenAccess.resolve(fieldTokens, containerToken),
                            TokenAccess.resolve(fieldTokens, containerToken),
                            TokenAccess.resolve(fieldTokens, containerToken),
                            TokenAccess.resolve(fieldTokens, FieldTokens.cursor),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorCursor),
                            selection,
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedIndicator),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedIndicator),
                            ColorUtil.withAlpha(
                                FieldTokens.disabledIndicatorAlpha,
                                TokenAccess.resolve(fieldTokens, FieldTokens.disabledIndicator)
                            ),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorIndicator),
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedLeadingIcon),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedLeadingIcon),
                            ColorUtil.withAlpha(
                                FieldTokens.disabledLeadingIconAlpha,
                                TokenAccess.resolve(fieldTokens, FieldTokens.disabledLeadingIcon)
                            ),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorLeadingIcon),
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedTrailingIcon),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedTrailingIcon),
                            ColorUtil.withAlpha(
                                FieldTokens.disabledTrailingIconAlpha,
                                TokenAccess.resolve(fieldTokens, FieldTokens.disabledTrailingIcon)
                            ),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorTrailingIcon),
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedLabel),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedLabel),
                            ColorUtil.withAlpha(
                                FieldTokens.disabledLabelAlpha,
                                TokenAccess.resolve(fieldTokens, FieldTokens.disabledLabel)
                            ),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorLabel),
                            TokenAccess.resolve(fieldTokens, placeholderToken),
                            TokenAccess.resolve(fieldTokens, placeholderToken),
                            ColorUtil.withAlpha(disabledAlpha, TokenAccess.resolve(fieldTokens, disabledTextToken)),
                            TokenAccess.resolve(fieldTokens, placeholderToken),
                            TokenAccess.resolve(fieldTokens, FieldTokens.focusedSupporting),
                            TokenAccess.resolve(fieldTokens, FieldTokens.unfocusedSupporting),
                            ColorUtil.withAlpha(
                                FieldTokens.disabledSupportingAlpha,
                                TokenAccess.resolve(fieldTokens, FieldTokens.disabledSupporting)
                            ),
                            TokenAccess.resolve(fieldTokens, FieldTokens.errorSupporting),
                            TokenAccess.resolve(fieldTokens, prefixToken),
                            TokenAccess.resolve(fieldTokens, prefixToken),
                            ColorUtil.withAlpha(disabledAlpha, TokenAccess.resolve(fieldTokens, prefixToken)),
                            TokenAccess.resolve(fieldTokens, prefixToken),
                            TokenAccess.resolve(fieldTokens, suffixToken),
                            TokenAccess.resolve(fieldTokens, suffixToken),
                            ColorUtil.withAlpha(disabledAlpha, TokenAccess.resolve(fieldTokens, suffixToken)),
                            TokenAccess.resolve(fieldTokens, suffixToken)
                        )
                        // Cached so that later calls take the branch above instead of resolving 44
                        // tokens again.
                        fieldTokens.fieldColors = baseFieldColors
                    }
                    val outlineColor = if (dark) Palette.darkOutline else Palette.lightOutline
                    // Overrides the cached base for this theme. The arguments are positional in
                    // the same order as the copy above. Null sits in the eleventh slot, where that
                    // copy put the selection.
                    val fieldColors = baseFieldColors.copy(
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onSurface(dark)),
                        ThemeColors.surface(dark),
                        accentHighlight,
                        accentHighlight,
                        if (dark) Palette.darkChip else Palette.lightChip,
                        accentHighlight,
                        ColorMath.fromArgb(if (dark) 4278879487L else 4278221567L),
                        if (dark) Palette.darkBase else Palette.lightBase,
                        null,
                        if (dark) Palette.darkBrand else brand,
                        if (dark) Palette.stroke else Palette.lightFocus,
                        if (dark) Palette.darkDivider else Palette.lightStroke,
                        if (dark) Palette.darkBase else Palette.lightBase,
                        ThemeColors.container(dark),
                        ThemeColors.onContainer(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onContainer(dark)),
                        ThemeColors.container(dark),
                        ThemeColors.container(dark),
                        ThemeColors.onContainer(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onContainer(dark)),
                        ThemeColors.container(dark),
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onSurface(dark)),
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        ThemeColors.onSurface(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onSurface(dark)),
                        ThemeColors.onSurface(dark),
                        outlineColor,
                        outlineColor,
                        ColorUtil.withAlpha(0.5f, outlineColor),
                        if (dark) Palette.darkBase else Palette.lightBase,
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onSurface(dark)),
                        ThemeColors.surface(dark),
                        ThemeColors.surface(dark),
                        ThemeColors.onSurface(dark),
                        ColorUtil.withAlpha(0.5f, ThemeColors.onSurface(dark)),
                        ThemeColors.surface(dark)
                    )
                    // One field style pairs the 3-unit shape with the overridden colours.
                    val fieldStyles = FieldStyles(FieldStyle(fieldShape, fieldColors))
                    val semiBold = TextWeight.semiBold
                    // Field text styles are 14, 16 and 12 sp semi-bold. The 16 sp one has no line
                    // height set.
                    val fieldTypography = FieldTypography(
                        FieldTextStyles(
                            TextSpec(0L, Units.sp(14), semiBold, null, 0L, 0L, 0, Units.sp(22), null, null, 16646137),
                            TextSpec(0L, Units.sp(16), semiBold, null, 0L, 0L, 0, 0L, null, null, 16777209),
                            TextSpec(0L, Units.sp(12), semiBold, null, 0L, 0L, 0, Units.sp(18), null, null, 16646137)
                        )
                    )

                    // The card style has a 28-unit radius and the container colour, plus four
                    // colours given as raw ARGB literals that switch with the mode.
                    val cardStyles = CardStyles(
                        CardStyle(
                            Shapes.rounded(28.0f),
                            ColorMath.fromArgb(if (dark) 4281084974L else 4294638330L),
                            ThemeColors.container(dark),
                            ColorMath.fromArgb(if (dark) 3741319167L else 4280954940L),
                            ColorMath.fromArgb(if (dark) 3003121663L else 4285429639L)
                        )
                    )
                    // Card titles are 20 sp bold and body text is 16 sp semi-bold, both with a 24
                    // sp line height.
                    val cardTypography = CardTypography(
                        CardTextStyles(
                            TextSpec(0L, Units.sp(20), bold, null, 0L, 0L, 0, Units.sp(24), null, null, 16646137),
                            TextSpec(0L, Units.sp(16), semiBold, null, 0L, 0L, 0, Units.sp(24), null, null, 16646137)
                        )
                    )
                    val dividerStyle = DividerStyle()

                    // Each argb() call asks the palette again rather than reusing a value. The
                    // fill value fills two of the six state slots.
                    val firstHighlight = ThemeColors.highlightPalette(dark).argb()
                    val firstHighlightAlt = ThemeColors.highlightPalette(dark).argb()
                    val firstBase = ThemeColors.basePalette(dark).argb()
                    val firstFill = ThemeColors.basePalette(dark).argb()
                    val firstOutline = ThemeColors.basePalette(dark).argb()
                    val firstIndicator = IndicatorStyle(
                        StateColors(firstHighlight, firstHighlightAlt, firstBase, firstFill, firstOutline, firstFill)
                    )
                    // The second indicator is built the same way as the first.
                    val secondHighlight = ThemeColors.highlightPalette(dark).argb()
                    val secondHighlightAlt = ThemeColors.highlightPalette(dark).argb()
                    val secondBase = ThemeColors.basePalette(dark).argb()
                    val secondFill = ThemeColors.basePalette(dark).argb()
                    val secondOutline = ThemeColors.basePalette(dark).argb()
                    val secondIndicator = IndicatorStyle(
                        StateColors(secondHighlight, secondHighlightAlt, secondBase, secondFill, secondOutline, secondFill)
                    )
                    val indicatorStyles = IndicatorStyles(firstIndicator, secondIndicator)
                    // The navigation bar, top bar and several later styles come from default
                    // factories. Those taking dark follow the mode, and the snackbar factory also
                    // needs the composer.
                    val navigationBarStyle = NavigationBarDefaults.style()

                    // Shared by three of the seven tab colour slots.
                    val tabColor = if (dark) Palette.darkTab else Palette.lightTab
                    val tabStyles = TabStyles(
                        TabStyle(
                            TabColors(
                                ThemeColors.highlightPalette(dark).argb(),
                                ThemeColors.basePalette(dark).argb(),
                                if (dark) Palette.darkChip else Palette.lightChipOutline,
                                tabColor,
                                if (dark) Palette.darkOutlineVariant else Palette.lightOutlineVariant,
                                tabColor,
                                tabColor
                            )
                        )
                    )
                    val topBarStyle = TopBarDefaults.style()
                    val bottomBarStyle = BottomBarDefaults.style(dark)
                    val sliderStyle = SliderStyle(SliderConfig(0))
                    val segmentStyle = SegmentDefaults.style(dark)
                    val snackbarStyle = SnackbarDefaults.style(dark, impl)

                    // Mode-dependent switch colours used directly in the SwitchColors slots below.
                    val switchBrand = if (dark) Palette.darkBrand else Palette.brand
                    val switchSecondaryBrand = if (dark) Palette.brand else Palette.lightSecondaryBrand
                    val switchPanel = if (dark) Palette.darkPanel else Palette.lightOutlineVariant
                    val switchFocus = if (dark) Palette.darkFocus else Palette.lightFocus
                    val switchCustom = ColorMath.fromArgb(if (dark) 4282538873L else 4290040041L)
                    val switchTrack = if (dark) Palette.darkTrack else Palette.lightTrack
                    val switchIndicator = if (dark) Palette.darkDivider else Palette.lightIndicator
                    val switchChip = if (dark) Palette.darkChip else Palette.lightChipOutline
                    // These tokens are resolved through the composer, so they follow whatever
                    // tokens are current in composition.
                    val thumbOn = TokenAccess.resolveCurrent(SwitchTokens.thumbOn, impl)
                    val trackOn = TokenAccess.resolveCurrent(SwitchTokens.trackOn, impl)
                    val iconOn = TokenAccess.resolveCurrent(SwitchTokens.iconOn, impl)
                    val thumbOff = TokenAccess.resolveCurrent(SwitchTokens.thumbOff, impl)
                    val switchTokenKey = TokenAccess.localTokens
                    // Each off-state colour is given its token alpha and then combined with the
                    // current surface colour from the tokens. The same is done for the track and
                    // icon below.
                    val thumbOffOnSurface = ColorMath.composite(
                        ColorUtil.withAlpha(SwitchTokens.thumbOffAlpha, thumbOff),
                        (impl.read(switchTokenKey) as ColorTokens).surface
                    )
                    val trackOff = TokenAccess.resolveCurrent(SwitchTokens.trackOff, impl)
                    val trackOffOnSurface = ColorMath.composite(
                        ColorUtil.withAlpha(SwitchTokens.trackOffAlpha, trackOff),
                        (impl.read(switchTokenKey) as ColorTokens).surface
                    )
                    val iconOff = TokenAccess.resolveCurrent(SwitchTokens.iconOff, impl)
                    val iconOffOnSurface = ColorMath.composite(
                        ColorUtil.withAlpha(SwitchTokens.iconOffAlpha, iconOff),
                        (impl.read(switchTokenKey) as ColorTokens).surface
                    )
                    // Sixteen positional colours. The two transparent slots and the three
                    // surface-composited off colours must stay in these positions to match
                    // SwitchColors.
                    val switchColors = SwitchColors(
                        switchBrand, switchSecondaryBrand, clear, thumbOn, switchPanel, switchFocus, trackOn,
                        iconOn, switchCustom, switchTrack, clear, thumbOffOnSurface, switchIndicator, switchChip,
                        trackOffOnSurface, iconOffOnSurface
                    )
                    val switchStyles = SwitchStyles(SwitchStyle(switchColors))
                    val dialogStyle = DialogDefaults.style(dark)
                    // The dialog title is 20 sp semi-bold with a 24 sp line height, and sets the
                    // seventh argument to 3.
                    val dialogTypography = DialogTypography(
                        DialogTitle(
                            TextSpec(
                                0L, Units.sp(20), TextWeight.semiBold, null, 0L, 0L, 3, Units.sp(24),
                                null, null, 16613369
                            )
                        )
                    )
                    val progressStyle = ProgressDefaults.style(dark)
                    val sheetStyle = SheetStyle()
                    val menuStyle = MenuStyle()
                    // The menu and list spacings are both constructed with 15.
                    val menuSpacing = MenuSpacing(15)
                    val listStyle = ListStyle()
                    val listSpacing = ListSpacing(15)
                    val tooltipStyle = TooltipDefaults.style(dark)
                    // Badge text is 15 sp with no weight given, in the loaded font with a 16 sp
                    // line height. It also sets the seventh argument to 3.
                    val badgeText = TextSpec(
                        0L, Units.sp(15), null,
                        FontFamilies.of(FontLoader.load(R.font.marr_sans_medium, null, 14)),
                        0L, 0L, 3, Units.sp(16), TextOptions(true), null, 16089053
                    )
                    // Every style is passed positionally, together with the captured extras and
                    // content and the composer. Adding or reordering a style means changing both
                    // this call and ThemeProvider.provide.
                    ThemeProvider.provide(
                        colorGroup, headerStyle, shapeStyle, extras, buttonStyles, buttonTextStyles, linkStyle,
                        linkTextStyle, outlinedButtonStyles, outlinedButtonTextStyles, chipStyles, chipTextStyle,
                        toggleStyles, toggleTextStyle, checkStyles, fieldStyles, fieldTypography, cardStyles,
                        cardTypography, dividerStyle, indicatorStyles, navigationBarStyle, tabStyles, topBarStyle,
                        bottomBarStyle, sliderStyle, menuStyle, menuSpacing, listStyle, listSpacing, segmentStyle,
                        snackbarStyle, switchStyles, dialogStyle, dialogTypography, progressStyle, sheetStyle,
                        tooltipStyle, BadgeTextStyle(badgeText), content, impl, 0
                    )
                } else {
                    // Called on the skip path so the composer can pass over this group's content.
                    impl.skipGroup()
                }
                Unit
            }
            3 -> {
                // The second argument must still be an Int, since the cast throws otherwise.
                // Render receives fixed flags from Units.changedFlags(3073) instead of that value.
                val host = first as ContentHost
                val topBar = second as Function2<Any?, Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                host.render(flag, topBar, composer, Units.changedFlags(3073))
                Unit
            }
            else -> {
                // Reached for caseId 4 and for every other value not handled above. The stored
                // objects must be a TabStyle and TabColors or the casts throw.
                val tabStyle = first as TabStyle
                val tabColors = second as TabColors
                val impl = p1 as Composer
                val changed = p2 as Int
                // Uses the same changed-bit test as case 2. On the run path it shows the search
                // icon, and on the skip path it skips the group.
                if (impl.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The icon content is a ContentLambda of case 11 built from the tab style and
                    // colours. It is kept across recompositions by ComposableLambdas.remember,
                    // under a fixed integer key.
                    NavigationIcons.show(
                        flag, null, null, "SearchNavigationIcon",
                        ComposableLambdas.remember(-1499104808, impl, ContentLambda(11, tabStyle, tabColors)),
                        impl, 27648, 6
                    )
                } else {
                    impl.skipGroup()
                }
                Unit
            }
        }
    }
}
