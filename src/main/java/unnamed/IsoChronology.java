/*
 * Calendar system with one shared instance per time zone, cached in a concurrent map keyed by
 * zone. The UTC instance wraps GregorianChronology.INSTANCE_UTC and is built in the static block.
 * Instances for other zones wrap a ZonedChronology over that UTC instance. Equality and hashing
 * depend only on the zone, and assemble replaces the century-based fields only when the base is in
 * UTC.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class IsoChronology extends AssembledChronology {
    public static final IsoChronology ISO_UTC;
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap<>();

    static {
        IsoChronology isoChronology = new IsoChronology(GregorianChronology.INSTANCE_UTC, null);
        ISO_UTC = isoChronology;
        // Seeding the cache makes getInstance(DateTimeZone.UTC) return ISO_UTC itself.
        CACHE.put(DateTimeZone.UTC, isoChronology);
    }

    public IsoChronology(Chronology base, DateTimeZone zone) {
        super(base, zone);
    }

    public static IsoChronology getDefaultZoneInstance() {
        return getInstance(DateTimeZone.getDefault());
    }

    public static IsoChronology getInstance(DateTimeZone requestedZone) {
        // A null zone means the default zone, so getInstance(null) matches getDefaultZoneInstance.
        DateTimeZone zone = requestedZone == null ? DateTimeZone.getDefault() : requestedZone;
        ConcurrentHashMap map = CACHE;
        IsoChronology isoChronology = (IsoChronology) map.get(zone);
        // Two threads may both miss and each build an instance; putIfAbsent keeps the first one
        // stored and the other thread returns that one, so each zone maps to one shared instance.
        if (isoChronology == null) {
            isoChronology = new IsoChronology(ZonedChronology.getInstance(ISO_UTC, zone), null);
            IsoChronology putIfAbsent = (IsoChronology) map.putIfAbsent(zone, isoChronology);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return isoChronology;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IsoChronology) {
                return getZone().equals(((IsoChronology) obj).getZone());
            }
            return false;
        }
        return true;
    }

    @Override
    public final Chronology getBaseChronology() {
        // Every instance reports the UTC instance as its base, whatever its zone.
        return ISO_UTC;
    }

    @Override
    public final int hashCode() {
        // Hash uses only the zone, in line with equals.
        return getZone().hashCode() + 800855;
    }

    @Override
    public final String toString() {
        DateTimeZone zone = getZone();
        if (zone != null) {
            // Gives, e.g., ISOChronology[Europe/Paris] for that zone id.
            return HashUtils.appendClosing(new StringBuilder("ISOChronology["), zone.id, ']');
        }
        return "ISOChronology";
    }

    @Override
    public final Chronology withZone(DateTimeZone zone) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        // Compares by reference and returns this only for the same zone object; otherwise the
        // shared instance comes from the cache.
        return zone == getZone() ? this : getInstance(zone);
    }

    @Override
    public final void assemble(ChronologyFields fields) {
        // Zoned instances leave the fields as their base supplies them.
        if (base.getZone() == DateTimeZone.UTC) {
            DividedDateTimeField centuryOfEra = new DividedDateTimeField(ISOYearOfEraDateTimeField.INSTANCE);
            fields.centuryOfEra = centuryOfEra;
            fields.centuries = centuryOfEra.durationField;
            fields.yearOfCentury = new RemainderDateTimeField(centuryOfEra, centuryOfEra.wrappedField.getDurationField(), DateTimeFieldType.YEAR_OF_CENTURY);
            // Weekyear of century is the remainder of the century division applied to
            // fields.weekyears, which must already be set when assemble runs.
            fields.weekyearOfCentury = new RemainderDateTimeField((DividedDateTimeField) fields.centuryOfEra, fields.weekyears, DateTimeFieldType.WEEKYEAR_OF_CENTURY);
        }
    }
}
