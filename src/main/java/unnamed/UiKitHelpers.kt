/*
 * Combines an abstract buffer decoder with a companion of independent static helpers. The helpers
 * cover byte-level checks and conversions (DER signature validation, leading-zero stripping, Opus
 * packet timing and codec headers), bit packing and hashing of longs, layout and constraint-group
 * resolution, reflective reads of property delegates, channel construction, and functions that
 * draw every UI kit component. The decoder's decode checks its buffer and then calls decodeBuffer.
 * uiKitPreview places textPreview, iconPreview and one preview per component inside a single
 * layout, looping over each component's style and variant lists. Most previews pack per-argument
 * change bits into a dirty mask that impl.Q uses to decide whether the body runs, with impl.T
 * called otherwise. They keep lambdas and state across passes with impl.L(), lo1.a and impl.j0,
 * and each one hands an object built from its own arguments to the scope from impl.s().
 */
package unnamed

import android.graphics.Shader
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import com.torralio.morning.R
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.NoSuchAlgorithmException
import java.security.spec.ECParameterSpec
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import timber.log.Timber

/**
 * Subclasses implement decodeBuffer, and decode is the entry point that takes the ByteBuffer out
 * of the rh6 and checks it before delegating.
 */
abstract class UiKitHelpers {
    /**
     * Receives both the rh6 and the ByteBuffer already read from its f field, so implementations
     * need not read f again. When reached through decode, the buffer's position, array backing and
     * offset are those checked there.
     */
    abstract fun decodeBuffer(inputBuffer: rh6, data: ByteBuffer): lh6
    fun decode(inputBuffer: rh6): lh6 {
        val byteBuffer = inputBuffer.f
        // All three parts must hold at once. A non-zero position, a non-zero array offset, or a
        // buffer with no backing array, such as a direct one, makes the argument false.
        j9c.l(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0)
        return decodeBuffer(inputBuffer, byteBuffer)
    }
    companion object {
        @JvmField
        val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()
        /**
         * Built once when the companion is initialised. defaultDispatcher, secondaryCache and
         * tertiaryCache are all en1 instances that differ only in their first two arguments, and
         * each passes false as the third.
         */
        @JvmField
        val defaultDispatcher = en1(
            ar(
                15,
                0.toByte(),
            ),
            1796889816,
            false,
        )
        @JvmField
        val secondaryCache = en1(
            g6(
                4,
            ),
            -1122673586,
            false,
        )
        @Volatile
        @JvmField
        var primaryCache: q57? = null
        @JvmField
        val tertiaryCache = en1(
            g6(
                5,
            ),
            770333687,
            false,
        )
        @JvmField
        val defaultSerializer = ohb(
            14,
        )
        /**
         * Chooses the spec by ordinal, so the mapping follows j83's declaration order. The first
         * three constants map to m83.a, m83.b and m83.c, and any later constant throws
         * NoSuchAlgorithmException with its name in the message. Reordering j83's constants would
         * change which spec each one gets, without any error.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun getCurveParameters(curve: j83): ECParameterSpec {
            return when (curve.ordinal) {
                0 -> m83.a
                1 -> m83.b
                2 -> m83.c
                else -> throw NoSuchAlgorithmException("curve not implemented:$curve")
            }
        }
        /** Drops leading zero bytes and keeps one zero byte in front when the first kept byte has its high bit set. */
        @JvmStatic
        fun stripLeadingZeros(value: ByteArray): ByteArray {
            // After the loop, index holds the first non-zero byte, or the last index when every
            // byte is zero, so an all-zero input keeps its final zero byte. Example: {0, 0, 0x7F}
            // stops at index 2.
            var index = 0
            for (i in value.indices) {
                index = i
                if (value[i].toInt() != 0) {
                    break
                }
            }
            if (index == value.size) {
                index = value.size - 1
            }
            // One extra leading slot is added when the first kept byte has bit 0x80 set, so the
            // result still reads as a positive two's-complement number. Example: {0, 0, 0x80,
            // 0x01} keeps 0x80, 0x01 and gains a zero in front, giving {0, 0x80, 0x01}.
            val output = ByteArray(value.size - index + (if ((value[index].toInt() and 0x80) == 0x80) 1 else 0))
            // Copies the kept bytes to the end of output. When output is one byte longer, slot 0
            // keeps the zero that a new ByteArray starts with.
            System.arraycopy(value, index, output, output.size - (value.size - index), value.size - index)
            return output
        }
        /**
         * Each axis needs measurement when its own size is FIXED or WRAP_CONTENT, or when it is
         * MATCH_PARENT and the parent's size on that axis is not WRAP_CONTENT. The result is true
         * if either axis qualifies. Example: a MATCH_PARENT width under a WRAP_CONTENT parent
         * fails horizontally, but a FIXED height still makes the whole call true. False comes back
         * only when both axes fail.
         */
        @JvmStatic
        fun needsMeasurement(
            parentWidth: cu1,
            parentHeight: cu1,
            width: cu1,
            height: cu1,
        ): Boolean {
            val horizontal = (width == cu1.FIXED) ||
                (width == cu1.WRAP_CONTENT) ||
                ((width == cu1.MATCH_PARENT) && (parentWidth != cu1.WRAP_CONTENT))
            val vertical = (height == cu1.FIXED) ||
                (height == cu1.WRAP_CONTENT) ||
                ((height == cu1.MATCH_PARENT) && (parentHeight != cu1.WRAP_CONTENT))
            return horizontal || vertical
        }
        /**
         * -3.4028235E38f, the most negative finite Float, stands for an unset value. It passes
         * through unchanged and is also what an unknown mode returns. Mode 0 scales by
         * parentHeight, mode 1 by parentWidth, and mode 2 keeps the value as an absolute amount.
         * Example: 0.25 with mode 1 and parentWidth 400 gives 100.0, while the same 0.25 with mode
         * 2 stays 0.25.
         */
        @JvmStatic
        fun resolveDimension(
            atLeastSpecified: Float,
            mode: Int,
            parentWidth: Int,
            parentHeight: Int,
        ): Float {
            // Tested before the mode switch so that a sentinel passed with mode 0 or 1 is never
            // multiplied into an ordinary-looking value.
            if ((atLeastSpecified == -3.4028235E38f)) {
                return -3.4028235E38f
            }
            return when (mode) {
                0 -> (parentHeight.toFloat() * atLeastSpecified)
                1 -> (parentWidth.toFloat() * atLeastSpecified)
                2 -> atLeastSpecified
                else -> -3.4028235E38f
            }
        }
        /** Packs four 15-bit values into one long with the sign bit set. */
        @JvmStatic
        fun packQuadShorts(
            x: Int,
            y: Int,
            z: Int,
            w: Int,
        ): Long {
            // Each input is cut to its low 15 bits with 32767, so larger or negative values lose
            // their upper bits instead of spilling into the next field. x fills bits 0–14, y bits
            // 15–29, z bits 30–44 and w bits 45–59. Bits 60–62 stay zero, and bit 63 comes from
            // Long.MIN_VALUE, so every result is negative. Example: x=1, y=2, z=w=0 gives 1 or
            // 65536, which is 65537, plus the sign bit.
            return ((((((x and 32767).toLong() or (((((y and 32767).toLong() shl 15) or ((z and 32767).toLong() shl 30))) or ((w and 32767).toLong() shl 45))) or 9223372036854775808uL.toLong()))))
        }
        /**
         * Keeps descriptorIndex when key is null or descriptor.c() is zero. It also keeps it when
         * the index is below descriptor.c() and descriptor.d(descriptorIndex) equals key.
         * Otherwise it asks descriptor.d.a(key) and uses that answer unless it is -1, in which
         * case the original index comes back even when it is out of range. The comparison uses !=,
         * so equals decides a match, not identity.
         */
        @JvmStatic
        fun resolveIndexOf(
            descriptorIndex: Int,
            descriptor: no5,
            key: Any?,
        ): Int {
            if (key != null && descriptor.c() != 0 && (descriptorIndex >= descriptor.c() || (key != descriptor.d(descriptorIndex)))) {
                val mapIndex = descriptor.d.a(key)
                if (mapIndex != -1) {
                    return mapIndex
                }
            }
            return descriptorIndex
        }
        /**
         * Binary search over point.g for cp + 1, with the upper bound taken from point.f.size, so
         * f's length sets how many entries of g are searched. g must be sorted ascending. A hit
         * returns the matching index, and a miss returns low, the first position whose value is
         * above the target. Example: g = [1, 5, 9] with cp = 4 finds 5 at index 1, while cp = 6
         * searches for 7 and returns 2.
         */
        @JvmStatic
        fun binarySearchIndex(
            point: eu8,
            cp: Int,
        ): Int {
            val cps = point.g
            val target = cp + 1
            var low = 0
            var high = point.f.size - 1
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so a sum above Int.MAX_VALUE still
                // gives a non-negative middle.
                val middle = (low + high) ushr 1
                val midVal = cps[middle]
                when {
                    midVal < target -> low = middle + 1
                    midVal > target -> high = middle - 1
                    else -> return if ((middle >= 0)) middle else middle.inv()
                }
            }
            return if (low >= 0) low else low.inv()
        }
        /**
         * Wraps the raw color long in a new se9, so ps0 receives the width first and the wrapped
         * color second.
         */
        @JvmStatic
        fun createBrush(
            width: Float,
            color: Long,
        ): ps0 {
            return ps0(
                width,
                se9(
                    color,
                ),
            )
        }

        /**
         * Asks each ip8 in fontLoaders in list order and keeps the first non-null answer, so
         * earlier loaders take precedence. When none answers, a p89 is built from the ls6 returned
         * by pi1.R(scope), that object's b field, and pi1.F(1, scope). Every fontLoaders element
         * must be an ip8 and pi1.R(scope) must yield an ls6, or the casts throw
         * ClassCastException.
         */
        @JvmStatic
        fun resolveTypeface(
            fontRef: Timber,
            scope: List<Any?>,
            fontLoaders: List<Any?>,
            fontState: List<Any?>,
        ): ap8? {
            var typeface: ap8? = null
            for (i in fontLoaders.indices) {
                typeface = (fontLoaders[i] as ip8).a(fontRef, scope)
                if ((typeface != null)) {
                    break
                }
            }
            if ((typeface == null)) {
                typeface = p89(
                    (pi1.R(scope) as ls6).b,
                    (pi1.R(scope) as ls6),
                    pi1.F(1, scope),
                )
            }
            // fontState is walked next. The first non-null entry calls elb.n() and makes the
            // method return null. Each null entry re-casts typeface with as? e69, which keeps it
            // if it is an e69 and gives null otherwise. An empty fontState returns the typeface as
            // found.
            for (i2 in fontState.indices) {
                if ((fontState[i2] != null)) {
                    elb.n()
                    return null
                }
                typeface = (typeface as? e69)
            }
            return typeface
        }

        /** Duration of an Opus packet in microseconds, from its TOC byte and frame count byte. */
        @JvmStatic
        fun opusPacketDurationMicros(
            toc: Byte,
            ss: Byte,
        ): Long {
            val v = (toc.toInt() and 255)
            // The low two bits of the TOC byte select the frame count. Code 0 means one frame,
            // codes 1 and 2 mean two frames, and code 3 reads the count from the low six bits of
            // ss, giving 0 to 63.
            val mode = (toc.toInt() and 3)
            val frameCount = when (mode) {
                0 -> 1
                1, 2 -> 2
                else -> (ss.toInt() and 63)
            }
            // The upper five bits form the configuration number, 0 to 31. Configs 16 and up use
            // 2500 µs shifted by the low two bits, giving 2.5, 5, 10 or 20 ms. Configs 12–15 give
            // 10 or 20 ms from the lowest bit. Below 12, the low two bits give 10, 20 or 40 ms,
            // and value 3 becomes 60 ms, which no shift of 10000 would produce.
            val config = (v shr 3)
            val frameDuration = if ((config >= 16)) {
                2500L shl (config and 3)
            } else {
                if ((config >= 12)) {
                    10000L shl (config and 1)
                } else {
                    if (((config and 3) == 3)) {
                        60000L
                    } else {
                        10000L shl (config and 3)
                    }
                }
            }
            // Example: TOC 0x78 has config 15 and code 0, so one frame of 20000 µs. TOC 0xFB has
            // config 31 and code 3, so the count comes from ss, and ss = 0x03 gives 3 × 20000 =
            // 60000 µs.
            return (frameCount.toLong() * frameDuration)
        }
        /** Builds the Opus header, the pre-skip delay and the seek pre-roll (both in nanoseconds) as codec data. */
        @JvmStatic
        fun buildOpusCodecHeaders(opusHead: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 hold the pre-skip sample count in little-endian order, low byte
            // first. Masking with 255 stops bytes at or above 0x80 from sign-extending.
            val lowByte = (opusHead[10].toInt() and 255)
            val highByte = (opusHead[11].toInt() and 255)
            val preSkip = ((highByte shl 8) or lowByte).toLong()
            // Converts samples at 48 kHz to nanoseconds, multiplying first so no precision is
            // lost. preSkip is at most 65535, so the product fits easily in a Long. Example:
            // preSkip 312 gives 312 × 1e9 / 48000 = 6,500,000 ns.
            val codecDelayPcm = (preSkip * 1000000000L) / 48000L
            val seekPreRollNs = 80000000L
            // The list always holds three entries in this order: the header array itself (not a
            // copy), then the delay, then the pre-roll.
            val result = ArrayList<ByteArray>(3)
            result.add(
                opusHead,
            )
            // Each Long goes into its own 8-byte array in the device's native byte order, not
            // big-endian, so the stored bytes depend on the platform's endianness.
            result.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(codecDelayPcm).array(),
            )
            result.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreRollNs).array(),
            )
            return result
        }
        /** Checks that the bytes are a well-formed DER SEQUENCE of two positive INTEGERs. */
        @JvmStatic
        fun isValidDerSignature(signature: ByteArray): Boolean {
            // Eight bytes is the shortest possible encoding: 0x30, a length, then 0x02, a length
            // and one content byte for each of the two integers.
            if ((signature.size < 8)) {
                return false
            }
            if ((signature[0] != 48.toByte())) {
                return false
            }
            // Accepts only two length forms. The first is a single byte below 128. The second is
            // 0x81 followed by one byte of at least 128, since a smaller value there would not be
            // the minimal form. 0x80 and anything above 0x81 are rejected, which caps the body at
            // 255 bytes. lenLen counts the length bytes.
            var len = (signature[1].toInt()) and 255
            val lenLen: Int
            if (len == 129) {
                len = (signature[2].toInt()) and 255
                if ((len < 128)) {
                    return false
                }
                lenLen = 2
            } else {
                if (len == 128 || len > 129) {
                    return false
                }
                lenLen = 1
            }
            // The stated length must cover exactly the rest of the array after the tag and length
            // bytes, so both trailing and missing bytes fail. Example: a 70-byte signature in
            // short form needs a length of 68.
            if ((len != signature.size - 1 - lenLen)) {
                return false
            }
            // lenLen + 1 is the first byte after the SEQUENCE header, and it must be the INTEGER
            // tag for r.
            if ((signature[lenLen + 1] != 2.toByte())) {
                return false
            }
            // lenR is read as a single short-form byte. endR is the index just past r's content,
            // where s's INTEGER tag must sit, and idxS is s's length byte right after that tag.
            val lenR = (signature[lenLen + 2].toInt()) and 255
            val endR = lenLen + 3 + lenR
            val idxS = endR + 1
            // Tested before the length byte at idxS is read.
            if ((idxS >= signature.size)) {
                return false
            }
            if ((lenR == 0)) {
                return false
            }
            val idxR = lenLen + 3
            val firstR = signature[idxR]
            // A first byte of 0x80 or more would make r negative in two's complement, but both
            // signature values must be positive.
            if ((((firstR.toInt()) and 255) >= 128)) {
                return false
            }
            // Rejects non-minimal padding: a leading 0x00 is allowed only when the next byte has
            // its high bit set, which is exactly the form stripLeadingZeros produces. Example: 00
            // 7F fails, while 00 80 passes.
            if ((lenR > 1) && (firstR == 0.toByte()) && (((signature[lenLen + 4].toInt()) and 255) < 128)) {
                return false
            }
            if ((signature[idxR + lenR] != 2.toByte())) {
                return false
            }
            val lenS = (signature[idxS].toInt()) and 255
            // endR + 2 skips s's tag and length byte, so s's content must reach exactly the end of
            // the array.
            if ((endR + 2 + lenS != signature.size)) {
                return false
            }
            if ((lenS == 0)) {
                return false
            }
            // lenLen + 5 + lenR is s's first content byte, one past idxS. The same sign and
            // padding rules as for r follow.
            val firstS = signature[lenLen + 5 + lenR]
            if ((((firstS.toInt()) and 255) >= 128)) {
                return false
            }
            if ((lenS > 1) && (firstS == 0.toByte()) && (((signature[lenLen + 6 + lenR].toInt()) and 255) < 128)) {
                return false
            }
            return true
        }
        /**
         * Reads the delegate behind a Kotlin property with java.lang.reflect. A Field is read with
         * the receiver, and a Method is invoked with a null target, which Method.invoke accepts
         * only for static methods. A null member returns null. Any other member kind, or a method
         * with more than two parameters, raises AssertionError.
         */
        @JvmStatic
        fun getExtensionDelegate2(property: f78, member: Member?): Any? {
            try {
                // The extension-receiver check runs only while im2.q is null. It throws unless
                // some entry of property.getParameters() returns s85.EXTENSION_RECEIVER from v().
                if (im2.q == null) {
                    if ((property.getParameters() as Iterable<*>).none(
                            predicate = { ((it as e78).v() == s85.EXTENSION_RECEIVER) },
                        )
                    ) {
                        throw RuntimeException((("'" + property) + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead"))
                    }
                }
                var receiver: Any?
                if (c78.Q(property)) {
                    receiver = c78.F(property)
                } else {
                    receiver = null
                }
                if ((receiver === im2.q)) {
                    receiver = null
                }
                c78.Q(property)
                ((member as AccessibleObject?))?.setAccessible(lua.n0(property))
                return when (member) {
                    null -> {
                        null
                    }
                    is Field -> {
                        member.get(receiver)
                    }
                    is Method -> {
                        when (member.getParameterTypes().size) {
                            0 -> {
                                member.invoke(null)
                            }
                            1 -> {
                                // With one parameter, the receiver is passed, or tua.e of that
                                // parameter's type when the receiver is null.
                                member.invoke(null, (receiver ?: tua.e(member.getParameterTypes()[0])))
                            }
                            2 -> {
                                // With two parameters, the receiver goes first, even when it is
                                // null, and the second argument is always tua.e of the second
                                // parameter's type.
                                member.invoke(
                                    null,
                                    receiver,
                                    tua.e(member.getParameterTypes().get(1)),
                                )
                            }
                            else -> {
                                throw AssertionError("delegate method $member should take 0, 1, or 2 parameters")
                            }
                        }
                    }
                    else -> {
                        throw AssertionError("delegate field/method $member neither field nor method")
                    }
                }
            } catch (e: IllegalAccessException) {
                // Only IllegalAccessException is translated here. Other reflection failures, such
                // as InvocationTargetException, pass up unchanged.
                throw IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e)
            }
        }
        /**
         * Calls ai8.a() only for values below zero, so zero passes without any call.
         */
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if ((value < 0)) {
                ai8.a()
            }
        }
        @JvmStatic
        fun checkNotNull(any: Any?, message: String) {
            if ((any == null)) {
                elb.u(message)
            }
        }
        /**
         * The argument order is message first, then condition, unlike checkNotNull, which takes
         * the value before the message.
         */
        @JvmStatic
        fun checkCondition(
            message: String,
            condition: Boolean,
        ) {
            if (!condition) {
                qe.l(message)
            }
        }
        @JvmStatic
        fun isSupportedSignature(property: f78): Boolean {
            return a85.b.d(property.getSignature())
        }
        /**
         * Looks up the element stored under pv4.l in the context. The cast uses as wk6?, so an
         * element of another type throws ClassCastException rather than giving null. A context
         * without the element reaches elb.r with the message, and if that call returns, the method
         * returns null.
         */
        @JvmStatic
        fun getMonotonicFrameClock(coroutineContext: CoroutineContext): wk6? {
            val context = coroutineContext[pv4.l] as wk6?
            if (context != null) {
                return context
            }
            elb.r("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
            return null
        }

        /**
         * Skips the write only when impl.S is false and composer.L() equals newObject by equals.
         * Because of &&, L() is not called at all when S is true, and the write always happens. A
         * write calls j0 with the new value first and then b(newObject, factory).
         */
        @JvmStatic
        fun updateIfChanged(
            composer: mo1,
            newObject: Any?,
            factory: Function2<*, *, *>,
        ) {
            if (!(composer as u64).S && composer.L() == newObject) {
                return
            }
            val impl = composer
            impl.j0(newObject)
            impl.b(newObject, factory)
        }

        /**
         * Does nothing unless impl.S is true. It then calls b with the integer, which may be null,
         * and v33.q.
         */
        @JvmStatic
        fun emitInteger(composer: mo1, integer: Int?) {
            if (!(composer as u64).S) {
                return
            }
            ((composer).b(integer, v33.q))
        }

        @JvmStatic
        fun resolveConstraintGroup(
            widget: du1,
            orientation: Int,
            constraintGroups: ArrayList<k8b>,
            endgroup: k8b?,
        ): k8b {
            var group = endgroup
            // A value of -1 is treated as the widget having no group id for this orientation.
            val groupIndex = if (orientation == 0) widget.o0 else widget.p0
            if (groupIndex != -1) {
                // When endgroup already carries the widget's id, it is returned at once without
                // adding the widget. Otherwise the list is searched for the id. On a hit, a
                // non-null endgroup is passed to endgroup.c(orientation, found) and removed from
                // the list, and the found group is used from then on.
                if ((group == null) || (groupIndex != group.b)) {
                    for (i in 0 until constraintGroups.size) {
                        val currentGroup = constraintGroups[i]
                        if (currentGroup.b == groupIndex) {
                            if ((group != null)) {
                                group.c(orientation, currentGroup)
                                constraintGroups.remove(group)
                            }
                            group = currentGroup
                            break
                        }
                    }
                } else {
                    return group
                }
            }
            if ((group == null)) {
                // For a wf4 that has no group yet, the first of its first r0 entries in q0 that
                // has an id for this orientation lends that id, and an existing group with it is
                // reused. Only the first entry with an id is tried, and if no group matches, a new
                // one is made below.
                if ((widget is wf4)) {
                    var searchGroupId = -1
                    for (j in 0 until widget.r0) {
                        val w = widget.q0[j]
                        if ((orientation == 0)) {
                            val searchId = w.o0
                            if ((searchId != -1)) {
                                searchGroupId = searchId
                                break
                            }
                        }
                        if ((orientation == 1)) {
                            val searchId2 = w.p0
                            if ((searchId2 != -1)) {
                                searchGroupId = searchId2
                                break
                            }
                        }
                    }
                    if ((searchGroupId != -1)) {
                        for (k in 0 until constraintGroups.size) {
                            val currentGroup2 = constraintGroups[k]
                            if (currentGroup2.b == searchGroupId) {
                                group = currentGroup2
                                break
                            }
                        }
                    }
                }
                if (group == null) {
                    // A new group takes its id from the shared counter k8b.f, post-incremented, so
                    // ids keep growing across all calls. b gets the counter value, which is what
                    // widget.o0 or p0 is later set to, and c gets the orientation.
                    group = k8b().apply {
                        a = ArrayList()
                        d = null
                        e = -1
                        b = (k8b.f++)
                        c = orientation
                    }
                }
                // Appended both when the group was just created and when it was found through the
                // wf4 search.
                constraintGroups.add(group)
            }
            val list = group.a
            // Returns before any neighbour calls when the widget is already in the group, so
            // visiting the same widget again does not repeat the calls below.
            if (list.contains(widget)) {
                return group
            }
            list.add(widget)
            if (widget is ud4) {
                // For a ud4, t0.c gets the other orientation: u0 == 0 gives 1 and any other value
                // gives 0.
                widget.t0.c(if (widget.u0 == 0) 1 else 0, group, constraintGroups)
            }
            val groupId = group.b
            // The id is written onto the widget before the c calls, so any lookup through o0 or p0
            // made during them already sees it.
            if (orientation == 0) {
                widget.o0 = groupId
                widget.I.c(orientation, group, constraintGroups)
                widget.K.c(orientation, group, constraintGroups)
            } else {
                widget.p0 = groupId
                widget.J.c(orientation, group, constraintGroups)
                widget.M.c(orientation, group, constraintGroups)
                widget.L.c(orientation, group, constraintGroups)
            }
            widget.P.c(orientation, group, constraintGroups)
            return group
        }

        /**
         * Resets k to the most negative Float and j to Int.MIN_VALUE, then removes every
         * AbsoluteSizeSpan and RelativeSizeSpan. Spanned text that is not Spannable is first
         * copied into a SpannableString, stored back into a, and b is cleared. Text that is not
         * Spanned keeps its content, and only the two fields are reset.
         */
        @JvmStatic
        fun stripSizeSpans(fontSize: a32) {
            fontSize.k = -3.4028235E38f
            fontSize.j = Integer.MIN_VALUE
            val text = fontSize.a
            if (text is Spanned) {
                val spannable = (text as? Spannable) ?: fontSize.a.let { newText ->
                    val spannableString = SpannableString.valueOf(newText)
                    fontSize.a = spannableString
                    fontSize.b = null
                    spannableString
                }
                val count = spannable.length
                // Requesting spans of type Any returns spans of every kind over the whole text,
                // and the filter keeps only the two size spans. The loop walks the returned array
                // rather than the text, so removals do not shift it.
                val spans = spannable.getSpans(0, count, Any::class.java)
                for (i in spans.indices) {
                    val span = spans[i]
                    if ((span is AbsoluteSizeSpan) || (span is RelativeSizeSpan)) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        /**
         * Returns a new fx4 wrapping callback on every call. Nothing is cached.
         */
        @JvmStatic
        fun wrapCallback(callback: jx4): jk6 {
            return fx4(callback)
        }

        /**
         * Sums the lengths as a Long so that a total beyond Int.MAX_VALUE shows up instead of
         * wrapping. The condition holds when converting to Int and back gives the same number. The
         * arrays are then copied back to back in argument order. Example: [1, 2] and [3] give [1,
         * 2, 3], while no arrays, or only empty ones, give an empty array.
         */
        @JvmStatic
        fun concatLongArrays(vararg arrays: LongArray): LongArray {
            var totalLength = 0L
            for (i in arrays.indices) {
                totalLength += arrays[i].size.toLong()
            }
            val elementCount = totalLength.toInt()
            val condition = ((totalLength == elementCount.toLong()))
            val message = "the total number of elements (%s) in the arrays must fit in an int"
            j9c.j(message, totalLength, condition)
            val result = LongArray(elementCount)
            var indexInResult = 0
            for (indexOfArray in arrays.indices) {
                val array = arrays[indexOfArray]
                System.arraycopy(array, 0, result, indexInResult, array.size)
                indexInResult += array.size
            }
            return result
        }

        /**
         * XORs the high 32 bits into the low 32 and keeps the low half. shr is arithmetic, but its
         * sign-filled bits land only in the high half, which toInt drops, so the result equals
         * Long.hashCode. Example: 0x1_0000_0002 gives 2 xor 1 = 3.
         */
        @JvmStatic
        fun hashPair(key: Long): Int {
            return ((key xor (key shr 32)).toInt())
        }

        /**
         * Returns the p2b stored as a view tag, creating at most one per view among calls to this
         * method. The first read without the lock covers the common case. The second read inside
         * the lock catches a manager another thread created between the two checks. A new manager
         * is registered as an attach-state listener before it is stored in the tag.
         */
        @JvmStatic
        fun getRequestManager(currentView: ImageView): p2b {
            val existing = (currentView.getTag(R.id.coil3_request_manager) as? p2b)
            if ((existing != null)) {
                return existing
            }
            // Locks on the view object itself, so callers working on different views do not wait
            // on each other.
            synchronized(currentView) {
                val m = (currentView.getTag(R.id.coil3_request_manager) as? p2b)
                if ((m != null)) {
                    return m
                }
                return p2b(currentView).also {
                    currentView.addOnAttachStateChangeListener(it)
                    currentView.setTag(R.id.coil3_request_manager, it)
                }
            }
        }

        /**
         * Each Long holds two Float bit patterns, the first value in the high 32 bits and the
         * second in the low 32. The method divides title's values by x's, pair by pair, and
         * returns the smaller ratio. Example: x = (100, 50) and title = (200, 200) give 2 and 4,
         * so 2.0. A zero in x gives an infinite or NaN ratio under IEEE division, and Math.min
         * returns NaN if either ratio is NaN.
         */
        @JvmStatic
        fun minScaleRatio(x: Long, title: Long): Float {
            val widthRatio = java.lang.Float.intBitsToFloat((title shr 32).toInt()) / java.lang.Float.intBitsToFloat((x shr 32).toInt())
            val heightRatio = java.lang.Float.intBitsToFloat((title and 0xFFFFFFFFu.toLong()).toInt()) / java.lang.Float.intBitsToFloat((x and 0xFFFFFFFFu.toLong()).toInt())
            return Math.min(widthRatio, heightRatio)
        }

        /**
         * The hm3 fields are passed in the order c, a, b, after a leading 0.0f.
         */
        @JvmStatic
        fun defaultPadding(): cv3 {
            return cv3(
                0.0f,
                hm3.c,
                hm3.a,
                hm3.b,
            )
        }

        /**
         * Unlike emitInteger, this does not test S. It always calls b, with Unit and a new ow8(28)
         * each time.
         */
        @JvmStatic
        fun emitUnit(composer: mo1) {
            ((composer as u64)).b(kotlin.Unit, ow8(
                28,
            ))
        }

        /** Creates a channel for the given capacity; the mask marks which arguments take their default value. */
        @JvmStatic
        fun createChannel(
            capacity: Int,
            mask: Int,
            onBufferOverflow: cx0?,
        ): hx0? {
            var onBufferOverflow: cx0? = onBufferOverflow
            var capacity: Int = capacity
            // Bit 0 of mask replaces capacity with 0, and bit 1 replaces onBufferOverflow with
            // SUSPEND, whatever was passed. Example: mask 3 ignores both arguments and yields
            // hx0(0).
            if (((mask and 1) != 0)) {
                capacity = 0
            }
            if (((mask and 2) != 0)) {
                onBufferOverflow = cx0.SUSPEND
            }
            // Special capacities are tested in this order: -2, then -1, then 0, then
            // Int.MAX_VALUE. Any other value takes the first inner branch, giving hx0(capacity)
            // under SUSPEND and ur1(capacity, onBufferOverflow) otherwise.
            return if ((capacity != -2)) {
                if ((capacity != -1)) {
                    val defaultRendezvousCapacity = 0
                    if ((capacity != 0)) {
                        if ((capacity != Int.MAX_VALUE)) {
                            (if (onBufferOverflow == cx0.SUSPEND) hx0(capacity) else ur1(
                                capacity,
                                onBufferOverflow,
                            ))
                        } else {
                            // Int.MAX_VALUE always gives hx0(Int.MAX_VALUE), and onBufferOverflow
                            // is not consulted.
                            hx0(
                                Int.MAX_VALUE,
                            )
                        }
                    } else if ((onBufferOverflow == cx0.SUSPEND)) {
                        hx0(
                            defaultRendezvousCapacity,
                        )
                    } else {
                        ur1(
                            1,
                            onBufferOverflow,
                        )
                    }
                } else if ((onBufferOverflow == cx0.SUSPEND)) {
                    ur1(
                        1,
                        cx0.DROP_OLDEST,
                    )
                } else {
                    qe.l("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }
            } else if ((onBufferOverflow == cx0.SUSPEND)) {
                hx0(
                    na1.b,
                )
            } else {
                ur1(
                    1,
                    onBufferOverflow,
                )
            }
        }

        /**
         * Tests currentNode.d0().o first and calls qs4.c with the message when it is false.
         * Afterwards, igc.O(currentNode) goes to yk5.a, and the result is cast to View, which
         * throws ClassCastException for any other type.
         */
        @JvmStatic
        fun getNodeView(currentNode: zi2): View {
            if (!(currentNode.d0().o)) {
                qs4.c(
                    "Cannot get View because the Modifier node is not currently attached.",
                )
            }
            return yk5.a(igc.O(currentNode)) as View
        }

        /**
         * Keeps three values through impl.L() and impl.j0 in a fixed sequence: the as4 state, an
         * effect built by kl, and a ds4. An L() result identical to lo1.a means nothing is stored
         * yet, so a new value is built and passed to j0. The state is built only once, so later
         * lastPosition, revealFraction and clip values reach only the kl effect, and only when
         * that effect is rebuilt.
         */
        @JvmStatic
        fun rememberDragState(
            currentDensity: cs4,
            lastPosition: Float,
            revealFraction: Float,
            clip: zr4,
            composer: mo1,
        ): as4 {
            val impl = composer as u64
            var value = impl.L()
            val empty = lo1.a
            if (value === empty) {
                value = as4(currentDensity, lastPosition, revealFraction, clip)
                impl.j0(value)
            }
            val state = value as as4
            // impl.h(clip) is evaluated on every pass before the second L(). The effect is rebuilt
            // from the current lastPosition, state, revealFraction and clip when h returns true or
            // the slot holds lo1.a.
            val clipChanged = impl.h(clip)
            var effect = impl.L()
            if (clipChanged || effect === empty) {
                effect = kl(lastPosition, state, revealFraction, clip, 7)
                impl.j0(effect)
            }
            // py0.m receives the effect on every pass, whether or not it was rebuilt.
            py0.m(effect as Function0<*>, impl)
            val densityChanged = impl.h(currentDensity)
            var disposable = impl.L()
            // Only a true result from impl.h(currentDensity) or an empty slot rebuilds the ds4. It
            // then goes to py0.d together with state on every pass.
            if (densityChanged || disposable === empty) {
                disposable = ds4(0, currentDensity, state)
                impl.j0(disposable)
            }
            py0.d(state, disposable as Function1<*, *>, impl)
            return state
        }

        /**
         * Finds the largest value in one scan starting from the first element. j9c.l receives
         * length > 0 before values[0] is read. Example: (3, 9, -1) returns 9.
         */
        @JvmStatic
        fun max(vararg values: Long): Long {
            val length = values.size
            j9c.l(length > 0)
            var result = values[0]
            for (index in 1 until values.size) {
                val value = values[index]
                if (value > result) {
                    result = value
                }
            }
            return result
        }

        /**
         * Maps 0 to 3 onto CLAMP, REPEAT, MIRROR and DECAL. Any other value, including negative
         * ones, falls back to CLAMP.
         */
        @JvmStatic
        fun toTileMode(tileMode: Int): Shader.TileMode {
            if (tileMode == 0) {
                return Shader.TileMode.CLAMP
            }
            if (tileMode == 1) {
                return Shader.TileMode.REPEAT
            }
            if (tileMode == 2) {
                return Shader.TileMode.MIRROR
            }
            if (tileMode == 3) {
                // DECAL is only available from API 31
                if (Build.VERSION.SDK_INT >= 31) {
                    return Shader.TileMode.DECAL
                }
                return Shader.TileMode.CLAMP
            }
            return Shader.TileMode.CLAMP
        }

        /**
         * Wraps callback in a new lx4, passes it to modifier.d and returns what d returns.
         */
        @JvmStatic
        fun withCallbackModifier(modifier: jk6, callback: jx4): jk6 {
            return modifier.d(lx4(callback))
        }

        /**
         * Draws a title line, then four headers through yjc.d, one for each et0 state (Disabled,
         * Enabled, Loading, Success), each with its own label. Each header gets two lambdas,
         * rp1(22) to rp1(29) in pairs. Each is built only when impl.L() yields lo1.a and is then
         * passed to impl.j0, and the eight L()/j0 pairs run in the same order on every pass that
         * enters the body.
         */
        @JvmStatic
        fun bottomSheetHeaderPreview(composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(1717877752)
            // impl.Q receives changed and 1 plus changed != 0. With changed 0, as uiKitPreview
            // passes, the second argument is false.
            if (impl.Q(changed and 1, changed != 0)) {
                z0a.b("BottomSheetHeaderPreview", null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0,
                    false, 0, 0, (impl.j(kha.a) as gha).h, impl, 6, 0, 130042)
                val disabled = ot0("Titre (Disabled)", et0.Disabled)
                var onClick = impl.L()
                val empty = lo1.a
                if (onClick === empty) {
                    onClick = rp1(22)
                    impl.j0(onClick)
                }
                val disabledClick = onClick as Function0<*>
                var onClose = impl.L()
                if (onClose === empty) {
                    onClose = rp1(23)
                    impl.j0(onClose)
                }
                yjc.d(disabled, disabledClick, onClose as Function0<*>, 0, 0, impl, 432)
                val enabled = ot0("Titre (Enabled)", et0.Enabled)
                var onClick1 = impl.L()
                if (onClick1 === empty) {
                    onClick1 = rp1(24)
                    impl.j0(onClick1)
                }
                val enabledClick = onClick1 as Function0<*>
                var onClose1 = impl.L()
                if (onClose1 === empty) {
                    onClose1 = rp1(25)
                    impl.j0(onClose1)
                }
                yjc.d(enabled, enabledClick, onClose1 as Function0<*>, 0, 0, impl, 432)
                val loading = ot0("Titre (Loading)", et0.Loading)
                var onClick2 = impl.L()
                if (onClick2 === empty) {
                    onClick2 = rp1(26)
                    impl.j0(onClick2)
                }
                val loadingClick = onClick2 as Function0<*>
                var onClose2 = impl.L()
                if (onClose2 === empty) {
                    onClose2 = rp1(27)
                    impl.j0(onClose2)
                }
                yjc.d(loading, loadingClick, onClose2 as Function0<*>, 0, 0, impl, 432)
                val success = ot0("Titre (Success)", et0.Success)
                var onClick3 = impl.L()
                if (onClick3 === empty) {
                    onClick3 = rp1(28)
                    impl.j0(onClick3)
                }
                val successClick = onClick3 as Function0<*>
                var onClose3 = impl.L()
                if (onClose3 === empty) {
                    onClose3 = rp1(29)
                    impl.j0(onClose3)
                }
                yjc.d(success, successClick, onClose3 as Function0<*>, 0, 0, impl, 432)
            } else {
                impl.T()
            }
            // Whether or not the body ran, a non-null scope from impl.s() gets d set to
            // hn1(changed, 25), which carries the changed value.
            val scope = impl.s()
            if (scope != null) {
                scope.d = hn1(changed, 25)
            }
        }

        /** Shows every UI kit component in all its variants. */
        @JvmStatic
        fun uiKitPreview(contentPadding: r87, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1509679845)
            // Bits 1–2 of changed (mask 6) belong to contentPadding. When the caller left them
            // zero, impl.f(contentPadding) fills in 4 if it returns true or 2 if false. impl.Q
            // then receives dirty and 1 and the test (dirty and 3) != 2, which is false only when
            // bit 0 is clear and 2 was chosen.
            val dirty = if ((changed and 6) == 0) {
                (if (impl.f(contentPadding)) 4 else 2) or changed
            } else {
                changed
            }
            if (impl.Q(dirty and 1, (dirty and 3) != 2)) {
                // npb.E applies contentPadding on top of z52.d0(ma9.c, z52.W(impl)), and npb.G
                // then wraps that result with 16.0 and 12.0.
                val modifier = npb.G(npb.E(z52.d0(ma9.c, z52.W(impl)), contentPadding), 16.0f, 12.0f)
                val alignment = nf4.q
                val measurePolicy = sj1.a(g30(8.0f, ar(8, 0.toByte())), alignment, impl, 54)
                val hashCode = impl.T.hashCode()
                val localMap = impl.l()
                val materialized = npb.C(impl, modifier)
                // impl.S selects between impl.k(vk5.U) and impl.m0() right after impl.d0(), and
                // every child preview that follows is emitted before the closing impl.q(true).
                impl.d0()
                if (impl.S) {
                    impl.k(vk5.U)
                } else {
                    impl.m0()
                }
                // measurePolicy and materialized go through updateIfChanged with v33.p and v33.n.
                // The local map and hash code go to olb.w with v33.o, and emitUnit runs between
                // them, in this fixed order.
                updateIfChanged(impl, measurePolicy, v33.p)
                olb.w(impl, localMap, v33.o, hashCode, impl)
                emitUnit(impl)
                updateIfChanged(impl, materialized, v33.n)
                // The four text rows and four icon rows read their colors from bmb.D(impl) on each
                // call: b.a to b.d for text and c.a to c.d for icons.
                textPreview("TextPreview - Primary", bmb.D(impl).b.a, impl, 6)
                textPreview("TextPreview - Secondary", bmb.D(impl).b.b, impl, 6)
                textPreview("TextPreview - Tertiary", bmb.D(impl).b.c, impl, 6)
                textPreview("TextPreview - Error", bmb.D(impl).b.d, impl, 6)
                iconPreview("IconPreview - Primary", bmb.D(impl).c.a, impl, 6)
                iconPreview("IconPreview - Secondary", bmb.D(impl).c.b, impl, 6)
                iconPreview("IconPreview - Tertiary", bmb.D(impl).c.c, impl, 6)
                iconPreview("IconPreview - Error", bmb.D(impl).c.d, impl, 6)
                // Every component loop below is wrapped in its own impl.Z(key) and closed by one
                // impl.q(false) after it. A nested loop gets its own pair inside each outer
                // iteration, so each Z stays matched by exactly one q(false).
                impl.Z(-1932010813)
                val buttonStyles = hja.b
                // qsb.e receives the same list twice, and its iterator's elements come back
                // untyped and are cast to hja. Any other element type would throw
                // ClassCastException.
                val buttonStyleIterator = qsb.e(buttonStyles, buttonStyles)
                while (buttonStyleIterator.hasNext()) {
                    val style = buttonStyleIterator.next() as hja
                    impl.Z(-1932008467)
                    val buttonVariants = zia.b
                    val buttonVariantIterator = qsb.e(buttonVariants, buttonVariants)
                    while (buttonVariantIterator.hasNext()) {
                        val variant = buttonVariantIterator.next() as zia
                        // Labels combine the toString() of variant and style, so each row is named
                        // by those values.
                        buttonPreview("UiKitButton - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                impl.Z(-1931997329)
                val textButtonStyles = eoa.b
                val textButtonStyleIterator = qsb.e(textButtonStyles, textButtonStyles)
                while (textButtonStyleIterator.hasNext()) {
                    val style = textButtonStyleIterator.next() as eoa
                    impl.Z(-1931994859)
                    val textButtonVariants = xna.b
                    val textButtonVariantIterator = qsb.e(textButtonVariants, textButtonVariants)
                    while (textButtonVariantIterator.hasNext()) {
                        val variant = textButtonVariantIterator.next() as xna
                        textButtonPreview("UiKitTextButton - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                impl.Z(-1931983333)
                val outlinedStyles = pla.b
                val outlinedStyleIterator = qsb.e(outlinedStyles, outlinedStyles)
                while (outlinedStyleIterator.hasNext()) {
                    val style = outlinedStyleIterator.next() as pla
                    impl.Z(-1931980739)
                    val outlinedVariants = hla.b
                    val outlinedVariantIterator = qsb.e(outlinedVariants, outlinedVariants)
                    while (outlinedVariantIterator.hasNext()) {
                        val variant = outlinedVariantIterator.next() as hla
                        outlinedButtonPreview("UiKitOutlinedButton - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                impl.Z(-1931969070)
                val fabStyles = nka.b
                val fabStyleIterator = qsb.e(fabStyles, fabStyles)
                while (fabStyleIterator.hasNext()) {
                    val style = fabStyleIterator.next() as nka
                    impl.Z(-1931966569)
                    val fabVariants = gka.b
                    val fabVariantIterator = qsb.e(fabVariants, fabVariants)
                    while (fabVariantIterator.hasNext()) {
                        val variant = fabVariantIterator.next() as gka
                        extendedFabPreview("UiKitExtendedFAB - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                // segmentedButtonPreview, bottomSheetHeaderPreview, vx0.a, vx0.j, vx0.e, ilb.a and
                // ilb.b take only the composer and 0, with no variant or style.
                segmentedButtonPreview(impl, 0)
                impl.Z(-1931954259)
                val checkboxVariants = jja.b
                val checkboxIterator = qsb.e(checkboxVariants, checkboxVariants)
                while (checkboxIterator.hasNext()) {
                    val variant = checkboxIterator.next() as jja
                    checkboxPreview("UiKitCheckbox - $variant", variant, impl, 0)
                }
                impl.q(false)
                impl.Z(-1931946871)
                val switchVariants = ona.b
                val switchIterator = qsb.e(switchVariants, switchVariants)
                while (switchIterator.hasNext()) {
                    val variant = switchIterator.next() as ona
                    switchPreview("UiKitSwitch - $variant", variant, impl, 0)
                }
                impl.q(false)
                impl.Z(-1931939437)
                val radioVariants = cma.b
                val radioIterator = qsb.e(radioVariants, radioVariants)
                while (radioIterator.hasNext()) {
                    val variant = radioIterator.next() as cma
                    radioButtonPreview("UiKitRadioButton - $variant", variant, impl, 0)
                }
                impl.q(false)
                impl.Z(-1931931863)
                val sliderVariants = ina.b
                val sliderIterator = qsb.e(sliderVariants, sliderVariants)
                while (sliderIterator.hasNext()) {
                    val variant = sliderIterator.next() as ina
                    sliderPreview("UiKitSlider - $variant", variant, impl, 0)
                }
                impl.q(false)
                impl.Z(-1931923900)
                val textFieldStyles = ama.b
                val textFieldStyleIterator = qsb.e(textFieldStyles, textFieldStyles)
                while (textFieldStyleIterator.hasNext()) {
                    val style = textFieldStyleIterator.next() as ama
                    impl.Z(-1931921213)
                    val textFieldVariants = rla.b
                    val textFieldVariantIterator = qsb.e(textFieldVariants, textFieldVariants)
                    while (textFieldVariantIterator.hasNext()) {
                        val variant = textFieldVariantIterator.next() as rla
                        outlinedTextFieldPreview("UiKitOutlinedTextField - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                bottomSheetHeaderPreview(impl, 0)
                vx0.a(impl, 0)
                vx0.j(impl, 0)
                vx0.e(impl, 0)
                impl.Z(-1931904539)
                // hi1.h(false, true) supplies both centerAligned values, and the cast assumes the
                // result is a List<Boolean>. The top bar appears once for every combination, so
                // the row count is 2 × styles × variants.
                for (centerAligned in hi1.h(false, true) as List<Boolean>) {
                    impl.Z(-1931901790)
                    val topBarStyles = uoa.b
                    val topBarStyleIterator = qsb.e(topBarStyles, topBarStyles)
                    while (topBarStyleIterator.hasNext()) {
                        val style = topBarStyleIterator.next() as uoa
                        impl.Z(-1931899169)
                        val topBarVariants = voa.b
                        val topBarVariantIterator = qsb.e(topBarVariants, topBarVariants)
                        while (topBarVariantIterator.hasNext()) {
                            val variant = topBarVariantIterator.next() as voa
                            topApplicationBarPreview("UiKitTopApplicationBar - $variant - $style - centerAligned=$centerAligned", variant,
                                style, centerAligned, impl, 0)
                        }
                        impl.q(false)
                    }
                    impl.q(false)
                }
                impl.q(false)
                impl.Z(-1931883906)
                val searchBarStyles = uma.b
                val searchBarStyleIterator = qsb.e(searchBarStyles, searchBarStyles)
                while (searchBarStyleIterator.hasNext()) {
                    val style = searchBarStyleIterator.next() as uma
                    impl.Z(-1931881312)
                    val searchBarVariants = vma.b
                    val searchBarVariantIterator = qsb.e(searchBarVariants, searchBarVariants)
                    while (searchBarVariantIterator.hasNext()) {
                        // searchApplicationBarPreview builds its own title from variant and style,
                        // so no label is passed.
                        searchApplicationBarPreview(searchBarVariantIterator.next() as vma, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                impl.Z(-1931875285)
                val loadingStyles = ela.b
                val loadingStyleIterator = qsb.e(loadingStyles, loadingStyles)
                while (loadingStyleIterator.hasNext()) {
                    val style = loadingStyleIterator.next() as ela
                    impl.Z(-1931872598)
                    val loadingVariants = xka.b
                    val loadingVariantIterator = qsb.e(loadingVariants, loadingVariants)
                    while (loadingVariantIterator.hasNext()) {
                        val variant = loadingVariantIterator.next() as xka
                        loadingAndSuccessPreview("UiKitLoadingAndSuccessPreview - $variant - $style", variant, style, impl, 0)
                    }
                    impl.q(false)
                }
                impl.q(false)
                ilb.a(impl, 0)
                ilb.b(impl, 0)
                // This is the only close called with true, unlike the q(false) calls that close
                // the Z pairs above.
                impl.q(true)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                // no2 receives the original changed value and contentPadding, not dirty.
                scope.d = no2(changed, 0, contentPadding)
            }
        }

        /**
         * Shows label as a title and then bu0.z() as an icon tinted with color. dirty adds 32 when
         * impl.e(color) is true and 16 otherwise. Example: with changed 2 and impl.e false, dirty
         * is 18 and (dirty and 0x13) != 18 is false. With impl.e true, dirty is 34 and the test is
         * true.
         */
        @JvmStatic
        fun iconPreview(label: String, color: Long, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(194405214)
            val dirty = changed or (if (impl.e(color)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, 6, 0, 130042)
                // (dirty shl 6) and 0x1c00 moves color's bits from 0x70 to 0x1c00, the slot of
                // wl4.a's fourth argument, where color is passed. 0x30 is added as a constant.
                // Example: dirty 34 shifts to 0x880, masks to 0x800, and gives flags 0x830.
                wl4.a(bu0.z(), null, null, color, impl, ((dirty shl 6) and 0x1c00) or 0x30, 4)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                // ro2 receives 1 as its third argument here and 0 in textPreview, with the same
                // label, changed and color otherwise.
                scope.d = ro2(label, changed, 1, color)
            }
        }

        /**
         * Calls ThreePaneScaffold.a with ma9.c and yr9.a filled in, building a scroll state from
         * holder when scrollState is null. dirty and dirty2 hold one 3-bit slot per argument,
         * starting at bit 1: layoutState at 0x0e, holder 0x70, header 0x380, footer 0x1c00, then
         * modifier, content, a slot tested with impl.h(null), and scrollState at 0x1c00000. Each
         * slot is filled only when the caller left it zero.
         */
        @JvmStatic
        fun layoutWithContent(
            layoutState: ra7,
            holder: hq6,
            header: en1,
            footer: en1,
            modifier: jk6,
            content: Function3<*, *, *, *>,
            scrollState: aa7?,
            composer: mo1,
            changed: Int,
        ) {
            var resolvedScrollState = scrollState
            val impl = composer as u64
            impl.b0(1300200007)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.f(layoutState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(holder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(header)) 256 else 128)
            }
            // Adds footer's bits and sets 0x6000 in the modifier slot unconditionally, so modifier
            // is never passed to impl.f or impl.h.
            var dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (impl.h(footer)) 2048 else 1024) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (impl.h(content)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (impl.h(null)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty2 = dirty2 or (if (impl.f(scrollState)) 8388608 else 4194304)
            }
            val resolvedModifier: jk6
            // 0x492493 keeps bit 0 plus the low bit of each of the eight slots. Equality with
            // 4793490 (0x492492) means bit 0 is clear and every slot holds the lower of its two
            // values (2, 16, 128 and so on), the only case in which impl.Q's second argument is
            // false.
            if (impl.Q(dirty2 and 1, (0x492493 and dirty2) != 4793490)) {
                if (scrollState == null) {
                    impl.Z(-343257329)
                    // (dirty2 and 0x70) == 32 holds when impl.f(holder) returned true or the
                    // caller set 32. In that case the cached nn7 factory is rebuilt, so bu0.S
                    // receives one built from the current holder.
                    val holderChanged = (dirty2 and 0x70) == 32
                    var factory = impl.L()
                    if (holderChanged || factory === lo1.a) {
                        factory = nn7(holder, 1)
                        impl.j0(factory)
                    }
                    resolvedScrollState = bu0.S(factory as Function0<*>, false, impl)
                    impl.q(false)
                } else {
                    // With a scrollState from the caller, only an empty Z/q pair with its own key
                    // is issued, and scrollState is then used as is.
                    impl.Z(-343258383)
                    impl.q(false)
                }
                val fillModifier = ma9.c
                val shape = yr9.a
                // Shifting by 3 moves fields one slot up to match ThreePaneScaffold.a's argument order.
                // layoutState goes from 0xe to 0x70 (its second argument), and holder from 0x70 to
                // 0x380 (its third).
                val shifted = dirty2 shl 3
                // The remaining terms work as follows. 0xc00 is constant. (0xe000 and shifted)
                // moves footer from 0x1c00 to 0xe000, and content stays at 0x70000 unshifted.
                // (shifted and 0x1c00000) carries the bits from 0x380000, and (dirty2 shl 18) and
                // 0xe000000 lifts header's 0x380 bits to 0xe000000.
                ThreePaneScaffold.a(fillModifier, layoutState, holder, shape, footer, content, resolvedScrollState, header, impl,
                    (shifted and 0x1c00000) or ((shifted and 0x70) or 0xc00 or (shifted and 0x380) or (0xe000 and shifted) or (0x70000 and dirty2))
                        or ((dirty2 shl 18) and 0xe000000))
                // When the body runs, wm1 receives gk6.a as the modifier. The caller's modifier
                // reaches wm1 only when the body is skipped.
                resolvedModifier = gk6.a
            } else {
                impl.T()
                resolvedModifier = modifier
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = wm1(layoutState, holder, header, footer, resolvedModifier, content, scrollState, changed)
            }
        }

        /**
         * Follows layoutWithContent's structure for a p4a state and ThreePaneScaffold.b, with no
         * content argument. dirty always adds 0x1b6000, which sets both low bits of the fifth,
         * sixth and seventh slots. Header and footer are never checked, so their bits come only
         * from changed.
         */
        @JvmStatic
        fun layoutWithState(
            layoutState: ra7,
            state: p4a,
            header: en1,
            footer: en1,
            modifier: jk6,
            scrollState: aa7?,
            composer: mo1,
            changed: Int,
        ) {
            val impl = composer as u64
            impl.b0(-794455705)
            val dirty = changed or (if (impl.f(layoutState)) 4 else 2) or (if (impl.f(state)) 32 else 16) or 0x1b6000 or
                (if (impl.f(scrollState)) 8388608 else 4194304)
            val resolvedModifier: jk6
            if (impl.Q(dirty and 1, (0x492493 and dirty) != 4793490)) {
                val resolvedScrollState: aa7?
                if (scrollState == null) {
                    impl.Z(1032264987)
                    // state occupies the 0x70 slot, and a 32 there rebuilds the cached zr9 factory
                    // before bu0.S is called.
                    val stateChanged = (dirty and 0x70) == 32
                    var factory = impl.L()
                    if (stateChanged || factory === lo1.a) {
                        factory = zr9(state, 0)
                        impl.j0(factory)
                    }
                    resolvedScrollState = bu0.S(factory as Function0<*>, false, impl)
                    impl.q(false)
                } else {
                    impl.Z(1032263933)
                    impl.q(false)
                    resolvedScrollState = scrollState
                }
                val fillModifier = ma9.c
                val shape = yr9.a
                val shifted = dirty shl 3
                // (shifted and 0x70) moves layoutState, and (shifted and 0x380) moves state, each
                // up one slot. 0xc00 and 0x6c36000 are constants, so no other dirty bits reach
                // ThreePaneScaffold.b.
                ThreePaneScaffold.b(fillModifier, layoutState, state, shape, footer, resolvedScrollState, header, impl,
                    (shifted and 0x380) or ((shifted and 0x70) or 0xc00) or 0x6c36000)
                resolvedModifier = gk6.a
            } else {
                impl.T()
                resolvedModifier = modifier
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = gc4(layoutState, state, header, footer, resolvedModifier, scrollState, changed)
            }
        }

        /**
         * Shows label as a title using field h of the gha read from kha.a, then a fixed sample
         * sentence in color using field k. ((dirty shl 3) and 0x380) moves color from 0x70 to the
         * third slot, matching its place as z0a.b's third argument, and 6 fills the first slot for
         * the constant text.
         */
        @JvmStatic
        fun textPreview(label: String, color: Long, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-596581334)
            val dirty = changed or (if (impl.e(color)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                val titleColor = (impl.j(hoa.a) as nja).b.a
                val titleAlign = yw9(3)
                val typography = kha.a
                z0a.b(label, null, titleColor, 0L, null, null, 0L, titleAlign, 0L, 0, false, 0, 0, (impl.j(typography) as gha).h, impl, 6, 0, 130042)
                z0a.b("Lorem ipsum dolor sit amet", null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (impl.j(typography) as gha).k, impl, ((dirty shl 3) and 0x380) or 6, 0, 131066)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ro2(label, changed, 0, color)
            }
        }

        /**
         * dirty has three slots: label at 0x0e through impl.f, and variant at 0x70 and style at
         * 0x380, both compared by ordinal through impl.d. (dirty and 0x93) != 146 is false only
         * when bit 0 is clear and each slot holds its lower value, since 146 is 2 + 16 + 128.
         */
        @JvmStatic
        fun buttonPreview(label: String, variant: zia, style: hja, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-833140381)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val textStyle = gja.a(style, impl)
                // When gja.a returns null for this style, oo2 with 0 as its last argument is
                // stored and the method returns before even the title is drawn. The normal exit
                // stores oo2 with 1.
                if (textStyle == null) {
                    val earlyScope = impl.s()
                    if (earlyScope != null) {
                        earlyScope.d = oo2(label, variant, style, changed, 0)
                    }
                    return
                }
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                // One content lambda from z6c.Q is shared by both cja.a calls.
                val buttonContent = z6c.Q(-128120870, impl, po2(textStyle, 0))
                var onClick = impl.L()
                val empty = lo1.a
                if (onClick === empty) {
                    onClick = rp1(18)
                    impl.j0(onClick)
                }
                val enabledClick = onClick as Function0<*>
                // (dirty shr 3) and 0xe moves variant's bits from 0x70 into the first slot, 0x0e,
                // because variant is cja.a's first argument.
                val variantFlags = (dirty shr 3) and 0xe
                cja.a(variant, enabledClick, null, false, null, buttonContent, impl, variantFlags or 0x30030, 28)
                var onClick1 = impl.L()
                if (onClick1 === empty) {
                    onClick1 = rp1(19)
                    impl.j0(onClick1)
                }
                // The second button differs from the first only by its own cached rp1(19)
                // callback, 0xc00 more in the flags, and 20 instead of 28 as the last argument.
                cja.a(variant, onClick1 as Function0<*>, null, false, null, buttonContent, impl, variantFlags or 0x30c30, 20)
            } else {
                impl.T()
            }
            val scope = impl.s() ?: return
            scope.d = oo2(label, variant, style, changed, 1)
        }

        /**
         * One dq6 from androidx.compose.runtime.e.e(false) is stored once and used by both lja.a
         * calls. Both callbacks, up(checked, 18) and up(checked, 19), capture that same object,
         * and each call reads checked.value.
         */
        @JvmStatic
        fun checkboxPreview(label: String, variant: jja, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1177808629)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                var stateValue = impl.L()
                val empty = lo1.a
                if (stateValue === empty) {
                    stateValue = androidx.compose.runtime.e.e(false)
                    impl.j0(stateValue)
                }
                val checked = stateValue as dq6
                var onChange = impl.L()
                if (onChange === empty) {
                    onChange = up(checked, 18)
                    impl.j0(onChange)
                }
                val enabledChange = onChange as Function1<*, *>
                val isChecked = checked.value as Boolean
                val variantFlags = (dirty shr 3) and 0xe
                lja.a(variant, enabledChange, null, isChecked, false, impl, variantFlags or 0x30, 52)
                var onChange1 = impl.L()
                if (onChange1 === empty) {
                    onChange1 = up(checked, 19)
                    impl.j0(onChange1)
                }
                lja.a(variant, onChange1 as Function1<*, *>, null, checked.value as Boolean, false, impl, variantFlags or 0x6030, 36)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = wo2(label, variant, changed, 0)
            }
        }

        /**
         * Only nka.DEFAULT_APP_FONT is drawn, with its text style from (impl.j(mka.a) as kka).a.
         * The two q(false) calls right after that read close both Z calls opened before it. Any
         * other constant throws what ib3.s(impl, -1936967745, false) returns, before the title is
         * drawn.
         */
        @JvmStatic
        fun extendedFabPreview(label: String, variant: gka, style: nka, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1308935687)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                impl.Z(-2098102636)
                when (style) {
                    nka.DEFAULT_APP_FONT -> {
                        impl.Z(-1936964062)
                        val textStyle = (impl.j(mka.a) as kka).a
                        impl.q(false)
                        impl.q(false)
                        z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                            (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                        val fabContent = z6c.Q(-1160782174, impl, po2(textStyle, 3))
                        var onClick = impl.L()
                        if (onClick === lo1.a) {
                            onClick = to2(2)
                            impl.j0(onClick)
                        }
                        // ((dirty shr 3) and 0xe) puts variant's bits in ika.a's first slot, and
                        // 0x6030 is added as a constant.
                        ika.a(variant, onClick as Function0<*>, null, fabContent, impl, ((dirty shr 3) and 0xe) or 0x6030)
                    }
                    else -> throw ib3.s(impl, -1936967745, false)
                }
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = d6(changed, 8, label, variant, style)
            }
        }

        /**
         * Draws two zka.a items for the same variant and the style from dla.a. The first uses
         * rz5("Titre (Loading)", null), and the second uses "Titre (Success)" with the
         * send_button_success_icon drawable. Unlike the cached lambdas elsewhere, both rz5 values
         * are built again on every pass that enters the body.
         */
        @JvmStatic
        fun loadingAndSuccessPreview(label: String, variant: xka, style: ela, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(543602547)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val buttonStyle = dla.a(style, impl)
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                val loading = rz5("Titre (Loading)", null)
                val variantFlags = (dirty shr 3) and 0xe
                zka.a(variant, buttonStyle, loading, impl, variantFlags)
                zka.a(variant, buttonStyle, rz5("Titre (Success)", R.drawable.send_button_success_icon), impl, variantFlags)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = d6(changed, 7, label, variant, style)
            }
        }

        /**
         * Follows buttonPreview step by step, using ola.a for the text style, kla.a for the two
         * buttons, to2(0) and to2(1) as cached callbacks, and so2 for the scope. A null style from
         * ola.a also stores so2 with 0 and returns early.
         */
        @JvmStatic
        fun outlinedButtonPreview(label: String, variant: hla, style: pla, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(1541410145)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val textStyle = ola.a(style, impl)
                if (textStyle == null) {
                    val earlyScope = impl.s()
                    if (earlyScope != null) {
                        earlyScope.d = so2(label, variant, style, changed, 0)
                    }
                    return
                }
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                val buttonContent = z6c.Q(1384093400, impl, po2(textStyle, 2))
                var onClick = impl.L()
                val empty = lo1.a
                if (onClick === empty) {
                    onClick = to2(0)
                    impl.j0(onClick)
                }
                val enabledClick = onClick as Function0<*>
                val variantFlags = (dirty shr 3) and 0xe
                kla.a(variant, enabledClick, null, false, null, buttonContent, impl, variantFlags or 0x30030, 28)
                var onClick1 = impl.L()
                if (onClick1 === empty) {
                    onClick1 = to2(1)
                    impl.j0(onClick1)
                }
                kla.a(variant, onClick1 as Function0<*>, null, false, null, buttonContent, impl, variantFlags or 0x30c30, 20)
            } else {
                impl.T()
            }
            val scope = impl.s() ?: return
            scope.d = so2(label, variant, style, changed, 1)
        }

        /**
         * Shows four vla.a fields that all edit one dq6 holding a String, created empty. The first
         * and third fields pass leadingIcon, and the second and fourth pass null there. The first
         * two use flags 0x60001b0 and the last two 0x60301b0, which differ by 0x30000. Each field
         * reads text.value itself and has its own cached callback, up(text, n) with n = 12, 13, 15
         * or 17.
         */
        @JvmStatic
        fun outlinedTextFieldPreview(label: String, variant: rla, style: ama, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(689569750)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val colors = zla.a(style, impl)
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                var stateValue = impl.L()
                val empty = lo1.a
                if (stateValue === empty) {
                    stateValue = androidx.compose.runtime.e.e("")
                    impl.j0(stateValue)
                }
                val text = stateValue as dq6
                val leadingIcon = bu0.b
                val trailingIcon = bu0.c
                val placeholder = bu0.d
                val labelContent = z6c.Q(-520772987, impl, il(text, 4))
                val supportingText = bu0.f
                val value = text.value as String
                val baseModifier = gk6.a
                // A new ma9.d(gk6.a, 1.0f) modifier is built for each of the four fields.
                val fieldModifier = ma9.d(baseModifier, 1.0f)
                val isError: Boolean
                // A field shows an error once the text is longer than ten characters. Example:
                // "hello world", at 11 characters, sets isError, while "hello" does not.
                if ((text.value as CharSequence).length > 10) {
                    isError = true
                } else {
                    isError = false
                }
                var onChange = impl.L()
                if (onChange === empty) {
                    onChange = up(text, 12)
                    impl.j0(onChange)
                }
                val firstChange = onChange as Function1<*, *>
                val variantFlags = (dirty shr 3) and 0xe
                val enabledFlags = variantFlags or 0x60001b0
                vla.a(variant, firstChange, fieldModifier, value, colors, false, isError, true, 0, 0, null, null, null, leadingIcon, trailingIcon, placeholder, labelContent, supportingText, impl, enabledFlags,
                    115015680, 48, 1605216)
                val value1 = text.value as String
                val fieldModifier1 = ma9.d(baseModifier, 1.0f)
                val isError1 = (text.value as CharSequence).length > 10
                var onChange1 = impl.L()
                if (onChange1 === empty) {
                    onChange1 = up(text, 13)
                    impl.j0(onChange1)
                }
                vla.a(variant, onChange1 as Function1<*, *>, fieldModifier1, value1, colors, false, isError1, true, 0, 0, null, null, null, null, trailingIcon, placeholder, labelContent, supportingText,
                    impl, enabledFlags, 114819072, 48, 1637984)
                val value2 = text.value as String
                val fieldModifier2 = ma9.d(baseModifier, 1.0f)
                val isError2 = (text.value as CharSequence).length > 10
                var onChange2 = impl.L()
                if (onChange2 === empty) {
                    onChange2 = up(text, 15)
                    impl.j0(onChange2)
                }
                val thirdChange = onChange2 as Function1<*, *>
                val disabledFlags = variantFlags or 0x60301b0
                vla.a(variant, thirdChange, fieldModifier2, value2, colors, false, isError2, true, 0, 0, null, null, null, leadingIcon, trailingIcon, placeholder, labelContent, supportingText, impl, disabledFlags,
                    115015680, 48, 1605184)
                val value3 = text.value as String
                val fieldModifier3 = ma9.d(baseModifier, 1.0f)
                val isError3 = (text.value as CharSequence).length > 10
                var onChange3 = impl.L()
                if (onChange3 === empty) {
                    onChange3 = up(text, 17)
                    impl.j0(onChange3)
                }
                vla.a(variant, onChange3 as Function1<*, *>, fieldModifier3, value3, colors, false, isError3, true, 0, 0, null, null, null, null, trailingIcon, placeholder, labelContent, supportingText,
                    impl, disabledFlags, 114819072, 48, 1637952)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = d6(changed, 9, label, variant, style)
            }
        }

        /**
         * Follows checkboxPreview's structure with ema.a and the Function0 clicks tp(selected, 10)
         * and tp(selected, 11) over one shared boolean dq6. The scope receives tk with 27.
         */
        @JvmStatic
        fun radioButtonPreview(label: String, variant: cma, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1425805257)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                var stateValue = impl.L()
                val empty = lo1.a
                if (stateValue === empty) {
                    stateValue = androidx.compose.runtime.e.e(false)
                    impl.j0(stateValue)
                }
                val selected = stateValue as dq6
                var onClick = impl.L()
                if (onClick === empty) {
                    onClick = tp(selected, 10)
                    impl.j0(onClick)
                }
                val enabledClick = onClick as Function0<*>
                val isSelected = selected.value as Boolean
                val variantFlags = (dirty shr 3) and 0xe
                ema.a(variant, enabledClick, null, isSelected, false, impl, variantFlags or 0x30, 52)
                var onClick1 = impl.L()
                if (onClick1 === empty) {
                    onClick1 = tp(selected, 11)
                    impl.j0(onClick1)
                }
                ema.a(variant, onClick1 as Function0<*>, null, selected.value as Boolean, false, impl, variantFlags or 0x6030, 36)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = tk(label, variant, changed, 27)
            }
        }

        /**
         * Keeps three dq6 values created once, in this order: query text, active flag and
         * submitted text. Without a label argument, variant sits in the 0x0e slot and style in
         * 0x70. Only vma.PRIMARY with uma.DEFAULT_APP_FONT is drawn, and any other constant throws
         * what ib3.s returns for its key.
         */
        @JvmStatic
        fun searchApplicationBarPreview(variant: vma, style: uma, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(1896724495)
            val dirty = changed or (if (impl.d(variant.ordinal)) 4 else 2) or (if (impl.d(style.ordinal)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                var queryValue = impl.L()
                val empty = lo1.a
                if (queryValue === empty) {
                    queryValue = androidx.compose.runtime.e.e("")
                    impl.j0(queryValue)
                }
                val query = queryValue as dq6
                var activeValue = impl.L()
                if (activeValue === empty) {
                    activeValue = androidx.compose.runtime.e.e(false)
                    impl.j0(activeValue)
                }
                val active = activeValue as dq6
                var submittedValue = impl.L()
                if (submittedValue === empty) {
                    submittedValue = androidx.compose.runtime.e.e("")
                    impl.j0(submittedValue)
                }
                val submitted = submittedValue as dq6
                val title = "UiKitSearchApplicationBar - $variant - $style"
                val colorsLocal = hoa.a
                z0a.b(title, null, (impl.j(colorsLocal) as nja).b.a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (impl.j(kha.a) as gha).h, impl,
                    0, 0, 131066)
                when (variant) {
                    vma.PRIMARY -> {
                        impl.Z(1107426388)
                        val barColors = (impl.j(pma.a) as qma).a
                        impl.q(false)
                        when (style) {
                            uma.DEFAULT_APP_FONT -> {
                                impl.Z(1093075973)
                                val textStyle = (impl.j(tma.a) as rma).a
                                impl.q(false)
                                impl.Z(1093077019)
                                impl.q(false)
                                val value = query.value as String
                                val isActive = active.value as Boolean
                                var onQueryChange = impl.L()
                                if (onQueryChange === empty) {
                                    onQueryChange = up(query, 14)
                                    impl.j0(onQueryChange)
                                }
                                val queryChange = onQueryChange as Function1<*, *>
                                var onToggle = impl.L()
                                if (onToggle === empty) {
                                    onToggle = tp(active, 12)
                                    impl.j0(onToggle)
                                }
                                val toggle = onToggle as Function0<*>
                                var onClear = impl.L()
                                if (onClear === empty) {
                                    // uo2 captures both query and active, while each other
                                    // callback captures a single value: up(query, 14), tp(active,
                                    // 12) and up(submitted, 16).
                                    onClear = uo2(query, active, 0)
                                    impl.j0(onClear)
                                }
                                val clear = onClear as Function0<*>
                                var onSearch = impl.L()
                                if (onSearch === empty) {
                                    onSearch = up(submitted, 16)
                                    impl.j0(onSearch)
                                }
                                // The two French strings are literals, and the flags 1797120 are
                                // constant, so no dirty bits reach pma.c.
                                pma.c(barColors, value, isActive, queryChange, toggle, clear, onSearch as Function1<*, *>, textStyle,
                                    "Rechercher", "Saisissez votre recherche", bu0.i, impl, 1797120)
                                // Both branches open and close their own Z/q pair with different
                                // keys, so the pair count is the same whether or not submitted is
                                // empty. The result line is built by ahb.C from the fixed prefix
                                // and submitted.value.
                                if ((submitted.value as String).length > 0) {
                                    impl.Z(731072551)
                                    val resultText = ahb.C("Recherche valid\u00e9e : ", submitted.value as String)
                                    submitted.value
                                    z0a.b(resultText, null, (impl.j(colorsLocal) as nja).b.a, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                        0, null, impl, 0, 0, 262138)
                                    impl.q(false)
                                } else {
                                    impl.Z(731268595)
                                    impl.q(false)
                                }
                            }
                            else -> throw ib3.s(impl, 1093071732, false)
                        }
                    }
                    else -> throw ib3.s(impl, 1107423011, false)
                }
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = tk(variant, style, changed, 28)
            }
        }

        /**
         * One ud9 from androidx.compose.runtime.e.b(0) is created once and shared by every row, so
         * all segmented buttons use the same selectedIndex over the fixed three options. A row is
         * drawn for each fna style and each xma variant, each with a title and an mj0.g whose
         * content comes from un5. Styles other than DEFAULT_APP_FONT throw.
         */
        @JvmStatic
        fun segmentedButtonPreview(composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1714599715)
            if (impl.Q(changed and 1, changed != 0)) {
                val options = hi1.h("Option 1", "Option 2", "Option 3")
                var stateValue = impl.L()
                if (stateValue === lo1.a) {
                    stateValue = androidx.compose.runtime.e.b(0)
                    impl.j0(stateValue)
                }
                val selectedIndex = stateValue as ud9
                val styles = fna.b
                val styleIterator = qsb.e(styles, styles)
                while (styleIterator.hasNext()) {
                    val style = styleIterator.next() as fna
                    impl.Z(204548483)
                    when (style) {
                        fna.DEFAULT_APP_FONT -> {
                            impl.Z(-997395631)
                            val textStyle = (impl.j(ena.a) as cna).a
                            impl.q(false)
                            // These two q(false) calls close Z(204548483) and Z(-997395631). The
                            // Z(-914770716) and Z(-1276432469) opened next are closed by the two
                            // q(false) after the variant loop.
                            impl.q(false)
                            impl.Z(-914770716)
                            impl.Z(-1276432469)
                            val variants = xma.b
                            val variantIterator = qsb.e(variants, variants)
                            while (variantIterator.hasNext()) {
                                val variant = variantIterator.next() as xma
                                z0a.b("UiKitSegmentedButton - $variant - $style", null, (impl.j(hoa.a) as nja).b.a, 0L,
                                    null, null, 0L, yw9(3), 0L, 0, false, 0, 0, (impl.j(kha.a) as gha).h, impl, 0, 0,
                                    130042)
                                mj0.g(ma9.d(gk6.a, 1.0f), 0.0f, z6c.Q(1093870744, impl, un5(options, selectedIndex, variant, textStyle, 4)), impl,
                                    390)
                            }
                            impl.q(false)
                            impl.q(false)
                        }
                        else -> throw ib3.s(impl, -997399562, false)
                    }
                }
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = hn1(changed, 24)
            }
        }

        /**
         * The stored value is created once through androidx.compose.runtime.e.a from
         * kotlin.ranges.d.b(5.0f, 0.0f, 10.0f) and read with position.i(). Both lna.a sliders
         * share it, and each gets a new qg1(0.0f, 10.0f), the value 8, and its own cached pb0
         * callback, with 1 or 2.
         */
        @JvmStatic
        fun sliderPreview(label: String, variant: ina, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(445004359)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                var stateValue = impl.L()
                val empty = lo1.a
                if (stateValue === empty) {
                    stateValue = androidx.compose.runtime.e.a(kotlin.ranges.d.b(5.0f, 0.0f, 10.0f))
                    impl.j0(stateValue)
                }
                val position = stateValue as sd9
                val value = position.i()
                val range = qg1(0.0f, 10.0f)
                var onChange = impl.L()
                if (onChange === empty) {
                    onChange = pb0(position, 1)
                    impl.j0(onChange)
                }
                val enabledChange = onChange as Function1<*, *>
                val variantFlags = (dirty shr 3) and 0xe
                lna.a(variant, false, null, value, enabledChange, range, 8, impl, variantFlags or 0x186000, 6)
                val value1 = position.i()
                val range1 = qg1(0.0f, 10.0f)
                var onChange1 = impl.L()
                if (onChange1 === empty) {
                    onChange1 = pb0(position, 2)
                    impl.j0(onChange1)
                }
                // The second slider differs by flags 0x186030 instead of 0x186000 and by 4 instead
                // of 6 as the last argument.
                lna.a(variant, false, null, value1, onChange1 as Function1<*, *>, range1, 8, impl, variantFlags or 0x186030, 4)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = tk(label, variant, changed, 26)
            }
        }

        /**
         * Follows checkboxPreview's structure with qna.a, which takes the checked value as its
         * second argument and the callback as its third. The flags 0x180 and 0x6180 are added to
         * variant's bits, with 56 and 40 as the last arguments.
         */
        @JvmStatic
        fun switchPreview(label: String, variant: ona, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-857693395)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16)
            if (impl.Q(dirty and 1, (dirty and 0x13) != 18)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                var stateValue = impl.L()
                val empty = lo1.a
                if (stateValue === empty) {
                    stateValue = androidx.compose.runtime.e.e(false)
                    impl.j0(stateValue)
                }
                val checked = stateValue as dq6
                val isChecked = checked.value as Boolean
                var onChange = impl.L()
                if (onChange === empty) {
                    onChange = up(checked, 10)
                    impl.j0(onChange)
                }
                val enabledChange = onChange as Function1<*, *>
                val variantFlags = (dirty shr 3) and 0xe
                qna.a(variant, isChecked, enabledChange, null, false, impl, variantFlags or 0x180, 56)
                val isChecked1 = checked.value as Boolean
                var onChange1 = impl.L()
                if (onChange1 === empty) {
                    onChange1 = up(checked, 11)
                    impl.j0(onChange1)
                }
                qna.a(variant, isChecked1, onChange1 as Function1<*, *>, null, false, impl, variantFlags or 0x6180, 40)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = tk(label, variant, changed, 25)
            }
        }

        /**
         * Chooses the text style by eoa. DIALOG_SYSTEM_FONT takes boa.a from doa.a,
         * DEFAULT_APP_FONT only reads that local, and any other constant throws what ib3.s
         * returns. When a style is found, the method follows buttonPreview, drawing two zna.a
         * buttons with cached rp1(20) and rp1(21).
         */
        @JvmStatic
        fun textButtonPreview(label: String, variant: xna, style: eoa, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(500183510)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128)
            if (impl.Q(dirty and 1, (dirty and 0x93) != 146)) {
                val stylesLocal = doa.a
                impl.Z(-1753769925)
                var textStyle: j2a? = null
                val resolvedStyle: j2a?
                when (style) {
                    eoa.DEFAULT_APP_FONT -> {
                        impl.Z(-1745710711)
                        impl.j(stylesLocal) as boa
                        impl.q(false)
                        resolvedStyle = null
                    }
                    eoa.DIALOG_SYSTEM_FONT -> {
                        impl.Z(-1745706965)
                        resolvedStyle = (impl.j(stylesLocal) as boa).a
                        impl.q(false)
                    }
                    else -> throw ib3.s(impl, -1745714213, false)
                }
                // DEFAULT_APP_FONT leaves resolvedStyle null, so the preview logs through Timber.m()
                // and returns early below. Only DIALOG_SYSTEM_FONT renders the buttons. Both
                // branches close the impl.Z(-1753769925) pair with q(false).
                if (resolvedStyle == null) {
                    val logger = g5a.a
                    style.toString()
                    logger.getClass()
                    Timber.m()
                    impl.q(false)
                } else {
                    impl.q(false)
                    textStyle = resolvedStyle
                }
                // qo2 with 0 is stored on the early return and with 1 on the normal one, the same
                // split as in buttonPreview.
                if (textStyle == null) {
                    val earlyScope = impl.s()
                    if (earlyScope != null) {
                        earlyScope.d = qo2(label, variant, style, changed, 0)
                    }
                    return
                }
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                val buttonContent = z6c.Q(-2045708851, impl, po2(textStyle, 1))
                var onClick = impl.L()
                val empty = lo1.a
                if (onClick === empty) {
                    onClick = rp1(20)
                    impl.j0(onClick)
                }
                val enabledClick = onClick as Function0<*>
                val variantFlags = (dirty shr 3) and 0xe
                zna.a(variant, enabledClick, null, false, null, buttonContent, impl, variantFlags or 0x30030, 28)
                var onClick1 = impl.L()
                if (onClick1 === empty) {
                    onClick1 = rp1(21)
                    impl.j0(onClick1)
                }
                zna.a(variant, onClick1 as Function0<*>, null, false, null, buttonContent, impl, variantFlags or 0x30c30, 20)
            } else {
                impl.T()
            }
            val scope = impl.s() ?: return
            scope.d = qo2(label, variant, style, changed, 1)
        }

        /**
         * Adds a fourth slot for centerAligned through impl.g, with 2048 or 1024 at 0x1c00. (dirty
         * and 0x493) != 1170 extends the slot pattern to four arguments, since 1170 is 2 + 16 +
         * 128 + 1024.
         */
        @JvmStatic
        fun topApplicationBarPreview(label: String, variant: voa, style: uoa, centerAligned: Boolean, composer: mo1, changed: Int) {
            val impl = composer as u64
            impl.b0(-1957044411)
            val dirty = changed or (if (impl.f(label)) 4 else 2) or (if (impl.d(variant.ordinal)) 32 else 16) or
                (if (impl.d(style.ordinal)) 256 else 128) or (if (impl.g(centerAligned)) 2048 else 1024)
            if (impl.Q(dirty and 1, (dirty and 0x493) != 1170)) {
                z0a.b(label, null, (impl.j(hoa.a) as nja).b.a, 0L, null, null, 0L, yw9(3), 0L, 0, false, 0, 0,
                    (impl.j(kha.a) as gha).h, impl, dirty and 0xe, 0, 130042)
                val shifted = dirty shr 3
                val barColors = poa.e(variant, impl)
                val textStyle = toa.a(style, impl)
                var onNavigation = impl.L()
                if (onNavigation === lo1.a) {
                    onNavigation = to2(3)
                    impl.j0(onNavigation)
                }
                // (shifted and 0x380) moves centerAligned from 0x1c00 to 0x380, the slot of
                // poa.c's third argument, where centerAligned is passed. 0x30000c30, 384 and 3504
                // are constants. The bar's title is the fixed "Title", not label, and the second
                // argument is an empty string.
                poa.c(barColors, "", centerAligned, "Title", null, textStyle, null, false, onNavigation as Function0<*>, bu0.g, impl,
                    (shifted and 0x380) or 0x30000c30, 384, 3504)
            } else {
                impl.T()
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = cv0(label, variant, style, centerAligned, changed)
            }
        }
    }
}
