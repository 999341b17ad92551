/*
 * A SectionType with no fields or behaviour, usable as a plain marker.
 */
package unnamed;

public final class EmptyMarker implements SectionType {

    public EmptyMarker(){

    }
}
