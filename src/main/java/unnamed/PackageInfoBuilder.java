/*
 * Builds a PackageInfoMessage from three optional fields whose presence bitField0 tracks: 1
 * number, 2 flags, 4 visibility. Merging a message copies only its flagged fields and appends its
 * unknown fields; buildPartial copies all values plus the flagged bits, and build also demands an
 * initialized result.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class PackageInfoBuilder extends ProtoBuilder implements ProtoOrBuilder {
    public int bitField0;
    public int number;
    public int flags;
    public PackageInfoKind visibility;

    @Override
    public final ProtoAbstractMessage build() {
        PackageInfoMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        PackageInfoBuilder newBuilder = new PackageInfoBuilder();
        // A clone starts from number -1 and visibility PACKAGE, and only fields flagged in this
        // builder overwrite them: cloning a builder with only bit 2 set yields number -1, its
        // flags and PACKAGE.
        newBuilder.number = -1;
        newBuilder.visibility = PackageInfoKind.PACKAGE;
        newBuilder.mergeFrom(buildPartial());
        return newBuilder;
    }

    @Override
    public final ProtoBuilder mergeFrom(ProtoInput input, ProtoExtensionRegistry extensionRegistry) {
        try {
            PackageInfoMessage partial = null;
            PackageInfoMessage parsed;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    PackageInfoMessage.PARSER.getClass();
                    parsed = new PackageInfoMessage(input);
                } catch (InvalidProtocolBufferException e) {
                    // The parse error carries the partly read message, if any, so the outer catch
                    // can merge it.
                    partial = (PackageInfoMessage) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (partial != null) {
                    mergeFrom(partial);
                }
                throw th;
            }
            mergeFrom(parsed);
            return this;
        } catch (Throwable thrown) {
            // Rethrows any caught throwable unchanged, including the checked parse error, without
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ProtoBuilder mergeFrom(ProtoGeneratedMessage message) {
        mergeFrom((PackageInfoMessage) message);
        return this;
    }

    public final PackageInfoMessage buildPartial() {
        PackageInfoMessage message = new PackageInfoMessage(this);
        int i = this.bitField0;
        // Values are copied whatever their bit, but only set bits are carried: bitField0 5 gives
        // message bits 5 with flags copied yet unflagged.
        int presentBits = (i & 1) == 1 ? 1 : 0;
        message.number = this.number;
        if ((i & 2) == 2) {
            presentBits |= 2;
        }
        message.flags = this.flags;
        int allBits = (i & 4) == 4 ? presentBits | 4 : presentBits;
        message.visibility = this.visibility;
        message.bitField0 = allBits;
        return message;
    }

    public final void mergeFrom(PackageInfoMessage other) {
        // The shared default instance is skipped by identity; an equal but distinct message is
        // still merged.
        if (other == PackageInfoMessage.defaultInstance) {
            return;
        }
        int otherBits = other.bitField0;
        if ((otherBits & 1) == 1) {
            int i = other.number;
            this.bitField0 |= 1;
            this.number = i;
        }
        if ((otherBits & 2) == 2) {
            int i2 = other.flags;
            this.bitField0 |= 2;
            this.flags = i2;
        }
        if ((otherBits & 4) == 4) {
            PackageInfoKind kind = other.visibility;
            // A null visibility with bit 4 set throws here, after number and flags have already
            // been merged.
            kind.getClass();
            this.bitField0 |= 4;
            this.visibility = kind;
        }
        // Unknown fields accumulate: this builder's come first, then the other message's.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
