/*
 * Read-only contract for a type parameter as both a classifier and a type-variable marker,
 * exposing its bounds, variance, index and original.
 */
package unnamed;

import java.util.List;

public interface TypeParameterMarker extends ClassifierDescriptor, TypeVariableMarker {
    VarianceKind getVariance();

    boolean isReified();

    List getUpperBounds();

    StorageManager getOwnerDescriptor();

    int getIndex();

    TypeParameterMarker getOriginal_2();

    @Override
    TypeConstructor getTypeConstructor();

    boolean isNullable();
}
