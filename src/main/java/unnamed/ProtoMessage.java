/*
 * Lite protobuf message with two boolean fields and a presence bit field. The static block
 * registers a shared default instance, and dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private boolean ready_;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime look up the default instance by class.
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 gives the byte 1, 3 the message info, 4 a new message, 5
        // a builder and 6 the default instance; 2 or any other number throws NullPointerException
        // through throw null.
        int kind = i - 1;
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LiteBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
        }
        return (byte) 1;
    }
}
