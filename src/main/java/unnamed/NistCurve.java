/*
 * Named wrappers that pair three NIST prime curves with their ECParameterSpec from CurveSpecs;
 * toString returns the stored name, so each constant prints as its own name.
 */
package unnamed;

import java.security.spec.ECParameterSpec;

public final class NistCurve {

  public static final NistCurve NIST_P256 = new NistCurve("NIST_P256", CurveSpecs.P256);

  public static final NistCurve NIST_P384 = new NistCurve("NIST_P384", CurveSpecs.P384);

  public static final NistCurve NIST_P521 = new NistCurve("NIST_P521", CurveSpecs.P521);

  public final String curveName;

  public final ECParameterSpec curveSpec;

  public NistCurve(String curveName, ECParameterSpec curveSpec) {
    this.curveName = curveName;
    this.curveSpec = curveSpec;
  }

  @Override
  public final String toString() {
    return curveName;
  }
}
