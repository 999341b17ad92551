/*
 * Protocol buffer helpers for map fields: one computes how many bytes a map field occupies on the
 * wire, the other merges one map into another. Sizing treats each entry as a nested message with
 * the key at field 1 and the value at field 2. It sizes each part by its declared wire type, then
 * folds in the outer tag and the entry size for each entry. Merging replaces the target with a
 * mutable copy only when it is immutable and the source is non-empty, then puts all source entries
 * into it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class ProtoMapUtil {
    /**
     * i is the field number of the map field, obj the map and obj2 its entry descriptor; an empty
     * map costs 0 bytes, otherwise the result is the sum over all entries.
     */
    public static int computeMapEntrySize(int i, Object obj, Object obj2) {
        ProtoMap protoMap = (ProtoMap) obj;
        MapEntryDescriptor descriptor = (MapEntryDescriptor) obj2;
        if (protoMap.isEmpty()) {
            return 0;
        }
        int i2 = 0;
        for (Map.Entry entry : (Set<Map.Entry>) protoMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            descriptor.getClass();
            // Outer tag size for this field number, counted again for every entry because each
            // entry is written as its own element.
            int size = CodedSizes.tagSize(i);
            EntryMetadata metadata = descriptor.metadata;
            WireFieldType keyType = (WireFieldType) metadata.keyType;
            // Read so that FieldSetSizes is initialized.
            int sizesMarker = FieldSetSizes.marker;
            // Reset to 1 for each entry; the boolean value case relies on this default instead of
            // assigning it.
            int i4 = 1;
            // Tag size for the key at field number 1; a group key is counted twice, for its start
            // and end tags.
            int iM = CodedSizes.tagSize(1);
            if (keyType == WireFieldType.GROUP) {
                iM *= 2;
            }
            int keySize;
            // Case numbers come from FieldTypeSwitchMap and select the size rule for the key's
            // declared type: fixed-width types cost 4 or 8 bytes, and varint types depend on the
            // value.
            switch (FieldTypeSwitchMap.$SwitchMap$unnamed$WireFieldType[keyType.ordinal()]) {
                case 1:
                    ((Double) key).getClass();
                    keySize = 8;
                    break;
                case 2:
                    ((Float) key).getClass();
                    keySize = 4;
                    break;
                case 3:
                    keySize = CodedSizes.varint64Size(((Long) key).longValue());
                    break;
                case 4:
                    keySize = CodedSizes.varint64Size(((Long) key).longValue());
                    break;
                case 5:
                    keySize = CodedSizes.int32Size(((Integer) key).intValue());
                    break;
                case 6:
                    ((Long) key).getClass();
                    keySize = 8;
                    break;
                case 7:
                    ((Integer) key).getClass();
                    keySize = 4;
                    break;
                case 8:
                    ((Boolean) key).getClass();
                    keySize = 1;
                    break;
                // Case 9 takes the nested message's own size with no length prefix; case 10 adds
                // the varint size of that length, so a 100-byte message costs 100 plus one length
                // byte.
                case 9:
                    keySize = ((androidx.datastore.preferences.protobuf.a) key).a();
                    break;
                case 10:
                    int iA = ((androidx.datastore.preferences.protobuf.a) key).a();
                    keySize = iA + CodedSizes.varint32Size(iA);
                    break;
                // A string key may arrive as a String or already as a ByteSequence; the byte form
                // is sized as its length plus a varint length prefix.
                case 11:
                    if (!(key instanceof ByteSequence)) {
                        keySize = CodedSizes.stringSize((String) key);
                        break;
                    } else {
                        int iSize = ((ByteSequence) key).size();
                        keySize = iSize + CodedSizes.varint32Size(iSize);
                        break;
                    }
                case 12:
                    // A bytes key may be a raw byte array or a ByteSequence; both are sized as
                    // length plus a varint length prefix.
                    if (!(key instanceof ByteSequence)) {
                        byte[] bArr = (byte[]) key;
                        int length = bArr.length;
                        keySize = length + CodedSizes.varint32Size(length);
                        break;
                    } else {
                        int iSize2 = ((ByteSequence) key).size();
                        keySize = iSize2 + CodedSizes.varint32Size(iSize2);
                        break;
                    }
                case 13:
                    keySize = CodedSizes.varint32Size(((Integer) key).intValue());
                    break;
                case 14:
                    ((Integer) key).getClass();
                    keySize = 4;
                    break;
                case 15:
                    ((Long) key).getClass();
                    keySize = 8;
                    break;
                case 16:
                    int iIntValue = ((Integer) key).intValue();
                    // ZigZag maps signed values to unsigned before varint sizing, so small
                    // negatives stay short: -1 becomes 1 and 1 becomes 2, one byte each.
                    keySize = CodedSizes.varint32Size((iIntValue >> 31) ^ (iIntValue << 1));
                    break;
                case 17:
                    long jLongValue = ((Long) key).longValue();
                    // 64-bit ZigZag follows the same idea: -2 becomes (-4) ^ (-1) = 3, which takes
                    // one byte.
                    keySize = CodedSizes.varint64Size((jLongValue << 1) ^ (jLongValue >> 63));
                    break;
                case 18:
                    keySize = CodedSizes.int32Size(((Integer) key).intValue());
                    break;
                default:
                    // An unknown type case reports the problem and returns 0 for the whole map,
                    // not a partial size.
                    ErrorLogger.report("There is no way to get here, but the compiler thinks otherwise.");
                    return 0;
            }
            // Key half of the entry: the field-1 tag plus the key bytes.
            int i5 = keySize + iM;
            WireFieldType valueType = (WireFieldType) metadata.valueType;
            // The value uses field number 2 and is likewise doubled for groups.
            int i6 = CodedSizes.tagSize(2);
            if (valueType == WireFieldType.GROUP) {
                i6 *= 2;
            }
            switch (FieldTypeSwitchMap.$SwitchMap$unnamed$WireFieldType[valueType.ordinal()]) {
                case 1:
                    ((Double) value).getClass();
                    i4 = 8;
                    break;
                case 2:
                    ((Float) value).getClass();
                    i4 = 4;
                    break;
                case 3:
                    i4 = CodedSizes.varint64Size(((Long) value).longValue());
                    break;
                case 4:
                    i4 = CodedSizes.varint64Size(((Long) value).longValue());
                    break;
                case 5:
                    i4 = CodedSizes.int32Size(((Integer) value).intValue());
                    break;
                case 6:
                    ((Long) value).getClass();
                    i4 = 8;
                    break;
                case 7:
                    ((Integer) value).getClass();
                    i4 = 4;
                    break;
                // Boolean values leave i4 at its initial 1, so each costs one byte.
                case 8:
                    ((Boolean) value).getClass();
                    break;
                case 9:
                    i4 = ((androidx.datastore.preferences.protobuf.a) value).a();
                    break;
                case 10:
                    int iA2 = ((androidx.datastore.preferences.protobuf.a) value).a();
                    i4 = CodedSizes.varint32Size(iA2) + iA2;
                    break;
                case 11:
                    if (!(value instanceof ByteSequence)) {
                        i4 = CodedSizes.stringSize((String) value);
                        break;
                    } else {
                        int iSize3 = ((ByteSequence) value).size();
                        i4 = CodedSizes.varint32Size(iSize3) + iSize3;
                        break;
                    }
                case 12:
                    if (!(value instanceof ByteSequence)) {
                        byte[] bArr2 = (byte[]) value;
                        int length2 = bArr2.length;
                        i4 = CodedSizes.varint32Size(length2) + length2;
                        break;
                    } else {
                        int iSize4 = ((ByteSequence) value).size();
                        i4 = CodedSizes.varint32Size(iSize4) + iSize4;
                        break;
                    }
                case 13:
                    i4 = CodedSizes.varint32Size(((Integer) value).intValue());
                    break;
                case 14:
                    ((Integer) value).getClass();
                    i4 = 4;
                    break;
                case 15:
                    ((Long) value).getClass();
                    i4 = 8;
                    break;
                case 16:
                    int iIntValue2 = ((Integer) value).intValue();
                    i4 = CodedSizes.varint32Size((iIntValue2 >> 31) ^ (iIntValue2 << 1));
                    break;
                case 17:
                    long jLongValue2 = ((Long) value).longValue();
                    i4 = CodedSizes.varint64Size((jLongValue2 >> 63) ^ (jLongValue2 << 1));
                    break;
                case 18:
                    i4 = CodedSizes.int32Size(((Integer) value).intValue());
                    break;
                default:
                    ErrorLogger.report("There is no way to get here, but the compiler thinks otherwise.");
                    return 0;
            }
            // Entry payload is the value tag and bytes plus the key part; with one-byte tags, a
            // boolean key and a boolean value give 1 + 1 + 1 + 1 = 4 bytes.
            int i7 = i4 + i6 + i5;
            // Folds this entry into the running total, using the payload size, the outer tag size
            // and the total so far.
            i2 = IntMath.addLengthDelimited(i7, i7, size, i2);
        }
        return i2;
    }

    /**
     * Returns obj with the entries of obj2 merged in. When obj2 is empty, the first map comes back
     * as is, even if it is immutable. Otherwise an immutable first map is first replaced by
     * mutableCopy(), and entries from obj2 overwrite equal keys.
     */
    public static ProtoMap mergeMap(Object obj, Object obj2) {
        ProtoMap protoMap = (ProtoMap) obj;
        AbstractMap other = (ProtoMap) obj2;
        if (!other.isEmpty()) {
            if (!protoMap.mutable) {
                protoMap = protoMap.mutableCopy();
            }
            // Called after the copy step so that putAll only runs on a map that reports itself
            // mutable.
            protoMap.ensureMutable();
            if (!other.isEmpty()) {
                protoMap.putAll(other);
            }
        }
        return protoMap;
    }
}
