package unnamed;

public final class Token {
    public final String value;
    public static final String zeroToken;

    static {
        // Read so that LibraryUtil is initialized before this class.
        String deviceInfo = LibraryUtil.DEVICE_INFO;
        // Integer.toString(0, 36) is "0", since the radix never changes a zero.
        zeroToken = Integer.toString(0, 36);
    }

    public Token(String value) {
        this.value = value;
    }
}
