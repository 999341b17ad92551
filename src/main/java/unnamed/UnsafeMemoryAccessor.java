/*
 * Reads and writes doubles, floats, booleans and bytes at raw offsets through sun.misc.Unsafe.
 * Floating-point values travel as their bit patterns through the long and int accessors. Booleans
 * and bytes go through UnsafeOps helpers chosen by its bigEndian flag, so the write and the read
 * of one value take the same branch.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
    public final int type;

    /**
     * The base always receives the constant 3, whatever type is given.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe, int type) {
        super(unsafe, 3);
        this.type = type;
    }

    @Override
    public final double getDouble(Object object, long offset) {
        switch (this.type) {
            default:

                // The eight bytes read as a long are reinterpreted, not converted: bits
                // 0x3FF0000000000000 give 1.0.
                return Double.longBitsToDouble(unsafe.getLong(object, offset));
            case 0:

                return Double.longBitsToDouble(unsafe.getLong(object, offset));
        }
    }

    @Override
    public final float getFloat(Object object, long offset) {
        switch (this.type) {
            default:

                // In the same way, four bytes read as an int give the float with that bit pattern,
                // such as 0x3F800000 for 1.0f.
                return Float.intBitsToFloat(unsafe.getInt(object, offset));
            case 0:

                return Float.intBitsToFloat(unsafe.getInt(object, offset));
        }
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        switch (this.type) {
            default:

                // true is stored as byte 1 and false as byte 0, and the bigEndian flag picks which
                // UnsafeOps writer places it.
                if (UnsafeOps.bigEndian) {
                    UnsafeOps.putByteBigEndian(object, offset, value ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeOps.putByteLittleEndian(object, offset, value ? (byte) 1 : (byte) 0);
                    return;
                }

            case 0:

                if (UnsafeOps.bigEndian) {
                    UnsafeOps.putByteBigEndian(object, offset, value ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeOps.putByteLittleEndian(object, offset, value ? (byte) 1 : (byte) 0);
                    return;
                }

        }
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        switch (this.type) {
            default:

                // Bytes take the same byte-order choice as putBoolean and are written unchanged.
                if (UnsafeOps.bigEndian) {
                    UnsafeOps.putByteBigEndian(object, offset, value);
                    return;
                } else {
                    UnsafeOps.putByteLittleEndian(object, offset, value);
                    return;
                }

            case 0:

                if (UnsafeOps.bigEndian) {
                    UnsafeOps.putByteBigEndian(object, offset, value);
                    return;
                } else {
                    UnsafeOps.putByteLittleEndian(object, offset, value);
                    return;
                }

        }
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        switch (this.type) {
            default:

                // doubleToLongBits collapses every NaN to one canonical pattern, so a NaN's
                // payload is lost on write. Other values round-trip exactly through getDouble.
                long longValue = Double.doubleToLongBits(value);
                unsafe.putLong(object, offset, longValue);
                break;
            case 0:

                longValue = Double.doubleToLongBits(value);
                unsafe.putLong(object, offset, longValue);
                break;
        }
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        switch (this.type) {
            default:

                // floatToIntBits also maps every NaN to one canonical int before the four-byte
                // write.
                unsafe.putInt(object, offset, Float.floatToIntBits(value));
                break;
            case 0:

                unsafe.putInt(object, offset, Float.floatToIntBits(value));
                break;
        }
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        switch (this.type) {
            default:

                // Reading mirrors putBoolean: the same flag picks the UnsafeOps reader that
                // matches the writer used there.
                if (UnsafeOps.bigEndian) {
                    return UnsafeOps.getBooleanBigEndian(object, offset);
                } else {
                    return UnsafeOps.getBooleanLittleEndian(object, offset);
                }

            case 0:

                if (UnsafeOps.bigEndian) {
                    return UnsafeOps.getBooleanBigEndian(object, offset);
                } else {
                    return UnsafeOps.getBooleanLittleEndian(object, offset);
                }

        }
    }
}
