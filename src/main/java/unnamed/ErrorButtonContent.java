/*
 * Composable body that draws a text field, with an optional label and an error state, from values
 * captured at construction. invoke builds the modifier chain: the caller's modifier first, then
 * label semantics and top padding when a label exists, then error semantics carrying the localized
 * default error message when isError is set, and finally a 280 by 56 minimum size. It picks the
 * cursor color by error state. It then passes everything, plus a decoration lambda built from the
 * same values, to FieldLayouts.textField.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorButtonContent implements Function2 {
    /**
     * The caller's modifier; it comes first in the chain, before the label and error modifiers.
     */
    public final Modifier2 modifier;
    public final Function2 label;
    /**
     * Controls three things: whether error semantics are added, which cursor color is used, and
     * how the decoration is drawn.
     */
    public final boolean isError;
    public final FieldColors colors;
    public final String value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final FieldTextStyle textStyle;
    public final FieldKeyboardOptions keyboardOptions;
    public final FieldKeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final FieldVisualTransformation visualTransformation;
    public final FieldInteractionSource interactionSource;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 supportingText;
    public final FieldShape shape;

    public ErrorButtonContent(Modifier2 modifier,
            Function2 label,
            boolean isError,
            FieldColors colors,
            String value,
            Function1 onValueChange,
            boolean enabled,
            FieldTextStyle textStyle,
            FieldKeyboardOptions keyboardOptions,
            FieldKeyboardActions keyboardActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            FieldVisualTransformation visualTransformation,
            FieldInteractionSource interactionSource,
            Function2 placeholder,
            Function2 leadingIcon,
            Function2 trailingIcon,
            Function2 supportingText,
            FieldShape shape) {
        this.modifier = modifier;
        this.label = label;
        this.isError = isError;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Example: changedFlags 2 gives false, while 3 or 0 give true. This result and bit 0 go to
        // composerImpl.Q, and the field is emitted only when Q returns true; otherwise the group
        // is skipped.
        boolean shouldRun = (changedFlags & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.Q(changedFlags & 1, shouldRun)) {
            Function2 label = this.label;
            // Starting from the empty modifier means nothing is added to the chain when there is
            // no label.
            Modifier2 labelModifier = EmptyModifier.INSTANCE;
            // With a label, the field merges its semantics and leaves room above for the label
            if (label != null) {
                composerImpl.Z(-903490605);
                Object properties = composerImpl.rememberedValue();
                // The semantics properties lambda is created on the first composition only and
                // reused from the slot afterwards.
                if (properties == RememberSentinels.EMPTY) {
                    properties = new SemanticsLambda(25);
                    composerImpl.updateRememberedValue(properties);
                }
                labelModifier = DpConverter.padding(SemanticsModifiers.semantics(labelModifier, true, (Function1) properties), 0.0F, FieldDimensions.labelOffset(composerImpl), 0.0F, 0.0F, 13);
                composerImpl.q(false);
            } else {
                composerImpl.Z(-903106918);
                composerImpl.q(false);
            }
            Modifier2 modifier = this.modifier.then(labelModifier);
            // The message is resolved on every composition, even when isError is false; it is only
            // used inside the error semantics.
            String errorMessage = ResourceStrings.stringResource(composerImpl, com.torralio.morning.R.string.default_error_message);
            // Error semantics wrap the combined modifier before the minimum size is applied, with
            // 280 and 56 as the minimum values passed to defaultMinSize.
            Modifier2 sizedModifier = SizeModifiers.defaultMinSize(this.isError ? SemanticsModifiers.semantics(modifier, false, new ErrorSemanticsLambda(errorMessage, 12)) : modifier, 280.0F, 56.0F);
            FieldColors colors = this.colors;
            boolean isError = this.isError;
            // Example: with isError true the cursor uses colors.errorCursorColor, otherwise
            // colors.cursorColor. The chosen color is wrapped in a solid brush.
            long cursorColor = isError ? colors.errorCursorColor : colors.cursorColor;
            SolidBrush cursorBrush = new SolidBrush(cursorColor);
            // The decoration gets the same value, flags, transformation, interaction source, slot
            // lambdas, colors and shape as the field itself, so what it draws matches the field's
            // state.
            ComposableLambdaHolder decoration = TextBinder.composableLambda(-1189274459, composerImpl,
                    new ErrorButtonDecoration(this.value, this.enabled, this.singleLine, this.visualTransformation,
                            this.interactionSource, isError, this.label, this.placeholder, this.leadingIcon,
                            this.trailingIcon, this.supportingText, colors, this.shape));
            FieldLayouts.textField(this.value, this.onValueChange, sizedModifier, this.enabled, this.textStyle,
                    this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines,
                    this.visualTransformation, null, this.interactionSource, cursorBrush, decoration, composerImpl,
                    0, 196608, 4096);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
