/*
 * Adapts two methods of a shared source object to AsyncTransform, chosen by the id given at
 * construction. Id 0 casts the input to Boolean for a, and any other id casts it to ek0 for b.
 */
package unnamed;

public final class ResultMapper implements AsyncTransform {
    public final int classId;
    public final ads_mobile_sdk.hd3 anyTagInScopeFormat;

    public ResultMapper(ads_mobile_sdk.hd3 source, int i) {
        this.classId = i;
        this.anyTagInScopeFormat = source;
    }

    @Override
    public final FutureResult apply(Object obj) {
        int i = this.classId;
        ads_mobile_sdk.hd3 mapper = this.anyTagInScopeFormat;
        switch (i) {
            case 0:
                return mapper.a((Boolean) obj);
            default:
                return mapper.b((ads_mobile_sdk.ek0) obj);
        }
    }
}
