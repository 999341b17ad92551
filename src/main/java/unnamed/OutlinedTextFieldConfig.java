/*
 * Value holder pairing a field shape with colors; equality, hash and text all use both fields.
 */
package unnamed;

public final class OutlinedTextFieldConfig {
    public final FieldColors colors;
    public final FieldShape shape;

    public OutlinedTextFieldConfig(FieldShape shape, FieldColors colors) {
        this.shape = shape;
        this.colors = colors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OutlinedTextFieldConfig) && this.shape.equals(((OutlinedTextFieldConfig) obj).shape) && this.colors.equals(((OutlinedTextFieldConfig) obj).colors);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is colors + 31 × shape, in line with equals comparing both fields.
        return this.colors.hashCode() + (this.shape.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text shows UiKitOutlinedTextFieldConfig, not this class name.
        return "UiKitOutlinedTextFieldConfig(shape=" + this.shape + ", colors=" + this.colors + ")";
    }
}
