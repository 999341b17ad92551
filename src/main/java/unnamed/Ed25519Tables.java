/*
 * Builds, once at class load, fixed Ed25519 curve constants and precomputed point tables over the
 * prime field 2^255 − 19. BigInteger arithmetic derives d, 2d, a square root of −1 and the affine
 * base point B. addPoints forms multiples of B, and toPrecomp turns each multiple into limb arrays
 * via toLittleEndian and bytesToLimbs.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Ed25519Tables {

  public static final BigInteger FIELD_PRIME;
  public static final BigInteger D;
  public static final BigInteger D2;
  public static final long[] D_LIMBS;
  public static final long[] D2_LIMBS;
  public static final long[] SQRT_M1_LIMBS;
  public static final PrecompPoint[][] PRECOMP_TABLE;
  public static final PrecompPoint[] BASE_TABLE;

  static {
    FIELD_PRIME = BigInteger.valueOf(2L).pow(255).subtract(BigInteger.valueOf(19L));

    // d = -121665 * inverse(121666) mod p
    D =
        BigInteger.valueOf(-121665L)
            .multiply(BigInteger.valueOf(121666L).modInverse(FIELD_PRIME))
            .mod(FIELD_PRIME);
    D2 = BigInteger.valueOf(2L).multiply(D).mod(FIELD_PRIME);

    // sqrtM1 = sqrt(-1) mod p
    final BigInteger exponent =
        FIELD_PRIME.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4L));
    // Because p ≡ 5 mod 8, 2 is a non-residue, so 2^((p−1)/2) ≡ −1 and this power squares to −1.
    final BigInteger s = BigInteger.valueOf(2L).modPow(exponent, FIELD_PRIME);

    // base point B
    final By25Runner b = new By25Runner();
    final BigInteger bySquaredMinus1 = BigInteger.valueOf(4L);
    final BigInteger q2 =
        BigInteger.valueOf(5L).modInverse(FIELD_PRIME);
    // The base point's y is 4 · 5⁻¹ mod p, stored as secondary; primary holds x.
    final BigInteger by = bySquaredMinus1.multiply(q2).mod(FIELD_PRIME);
    b.secondary = by;
    final BigInteger byMinusSum0 = by.pow(2).subtract(BigInteger.ONE);
    BigInteger bey2Plus1 = D.multiply(by.pow(2));
    bey2Plus1 = bey2Plus1.add(BigInteger.ONE);
    // From the curve equation, x² = (y² − 1)/(d·y² + 1); it is left unreduced here since modPow
    // reduces it.
    BigInteger bxN2 = byMinusSum0.multiply(bey2Plus1.modInverse(FIELD_PRIME));
    // Candidate root u^((p+3)/8). If its square is not u, multiplying by sqrt(−1) gives the other
    // root.
    BigInteger bx =
        bxN2.modPow(
                FIELD_PRIME.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)),
                FIELD_PRIME);
    BigInteger bySquaredMinusSum = bx.pow(2);
    bySquaredMinusSum = bySquaredMinusSum.subtract(bxN2).mod(FIELD_PRIME);
    BigInteger zero = BigInteger.ZERO;
    if (!bySquaredMinusSum.equals(zero)) {
      bx = bx.multiply(s);
      bx = bx.mod(FIELD_PRIME);
    }
    // Negating an odd root picks the even one, which fixes the sign of x.
    if (bx.testBit(0)) {
      bx = FIELD_PRIME.subtract(bx);
    }
    b.primary = bx;

    D_LIMBS = AnalyticsSourceFactory.bytesToLimbs(toLittleEndian(D));
    D2_LIMBS = AnalyticsSourceFactory.bytesToLimbs(toLittleEndian(D2));
    SQRT_M1_LIMBS = AnalyticsSourceFactory.bytesToLimbs(toLittleEndian(s));

    // Row i holds (j+1)·256^i·B for j = 0..7. The inner loop steps by rowBase, then eight
    // doublings multiply rowBase by 256; e.g. row 1 runs from 256B to 2048B.
    PRECOMP_TABLE = new PrecompPoint[32][8];
    By25Runner rowBase = b;
    for (int i = 0; i < 32; i++) {
      By25Runner current = rowBase;
      for (int j = 0; j < 8; j++) {
        PRECOMP_TABLE[i][j] = toPrecomp(current);
        current = addPoints(current, rowBase);
      }
      for (int jx = 0; jx < 8; jx++) {
        rowBase = addPoints(rowBase, rowBase);
      }
    }

    // BASE_TABLE holds the odd multiples B, 3B, …, 15B, stepping by 2B.
    final By25Runner doubled = Ed25519Tables.addPoints(b, b);
    BASE_TABLE = new PrecompPoint[8];
    By25Runner multiple = b;
    for (int k = 0; k < 8; k++) {
      BASE_TABLE[k] = toPrecomp(multiple);
      multiple = Ed25519Tables.addPoints(multiple, doubled);
    }
  }

  /**
   * Affine addition that also doubles when p equals q, which the table loops rely on. modInverse
   * throws ArithmeticException if a denominator is 0 mod p.
   */
  public static By25Runner addPoints(By25Runner p, By25Runner q) {
    final By25Runner r = new By25Runner();

    // X3 = (X1*Y2 + X2*Y1) / (1 + d*X1*X2*Y1*Y2)
    final BigInteger numerator =
        ((BigInteger) p.primary).multiply((BigInteger) q.secondary)
            .add(((BigInteger) q.primary).multiply((BigInteger) p.secondary));
    final BigInteger d_x1x2y1y2 =
        D.multiply(((BigInteger) p.primary).multiply((BigInteger) q.primary)
                .multiply((BigInteger) p.secondary).multiply((BigInteger) q.secondary))
            .mod(FIELD_PRIME);
    r.primary =
        numerator.multiply((BigInteger.ONE.add(d_x1x2y1y2)).modInverse(FIELD_PRIME)).mod(FIELD_PRIME);

    // Y3 = (Y1*Y2 + X1*X2) / (1 - d*X1*X2*Y1*Y2)
    final BigInteger ey = ((BigInteger) p.secondary).multiply((BigInteger) q.secondary)
        .add(((BigInteger) p.primary).multiply((BigInteger) q.primary));
    r.secondary =
        ey.multiply((BigInteger.ONE.subtract(d_x1x2y1y2)).modInverse(FIELD_PRIME)).mod(FIELD_PRIME);

    return r;
  }

  /**
   * Stores y + x, y − x and 2d·x·y, each reduced mod p and turned into limbs, in that order.
   */
  public static PrecompPoint toPrecomp(By25Runner r) {
    final BigInteger plus0 = ((BigInteger) r.secondary).add((BigInteger) r.primary);
    final BigInteger mod0 = plus0.mod(FIELD_PRIME);
    final byte[] n1 = Ed25519Tables.toLittleEndian(mod0);
    final long[] r3 = AnalyticsSourceFactory.bytesToLimbs(n1);
    final BigInteger minus0 = ((BigInteger) r.secondary).subtract((BigInteger) r.primary);
    final BigInteger mod = minus0.mod(FIELD_PRIME);
    byte[] n = Ed25519Tables.toLittleEndian(mod);
    final long[] r1 = AnalyticsSourceFactory.bytesToLimbs(n);
    BigInteger d2TimesX = Ed25519Tables.D2.multiply((BigInteger) r.primary);
    d2TimesX = d2TimesX.multiply((BigInteger) r.secondary);
    d2TimesX = d2TimesX.mod(FIELD_PRIME);
    n = toLittleEndian(d2TimesX);
    final long[] r2 = AnalyticsSourceFactory.bytesToLimbs(n);
    final PrecompPoint precomp = new PrecompPoint(r3, r1, r2);
    return precomp;
  }

  /**
   * Input must be non-negative and below 2^255 so that toByteArray fits in 32 bytes; every value
   * passed here is reduced mod p. E.g. zero gives [0], which is placed at out[31] and then moved
   * to out[0].
   */
  public static byte[] toLittleEndian(BigInteger value) {
    final byte[] out = new byte[32];
    final byte[] bytes = value.toByteArray();
    final int bytesOffset = 32 - bytes.length;
    System.arraycopy(bytes, 0, out, bytesOffset, bytes.length);
    // Sixteen swaps reverse the big-endian copy into little-endian order.
    for (int i = 0; i < 16; i++) {
      final byte t = out[i];
      out[i] = out[31 - i];
      out[31 - i] = t;
    }
    return out;
  }
}
