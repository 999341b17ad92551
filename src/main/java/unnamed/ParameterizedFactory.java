/*
 * Creates uha objects from one stored int; two factories are equal, with equal hashes, exactly
 * when their ints match.
 */
package unnamed;

public final class ParameterizedFactory extends StringKeyBase {
    public final int value;

    public ParameterizedFactory(int value) {
        this.value = value;
    }

    @Override
    public final Object create() {
        // Each call builds a new uha from value; nothing is cached here.
        return new uha(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParameterizedFactory)) {
            return false;
        }
        ParameterizedFactory parameterizedFactory = (ParameterizedFactory) obj;
        return this.value == parameterizedFactory.value;
    }

    @Override
    public final int hashCode() {
        uha.a companion = uha.c;
        return Integer.hashCode(this.value);
    }
}
