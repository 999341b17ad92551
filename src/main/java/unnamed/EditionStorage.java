package unnamed;

import java.io.File;

/** Where the editions are kept, under the app's files folder. */
public final class EditionStorage {
    public static final String folderName = File.separator + "editions" + File.separator;

    private EditionStorage() {
    }
}
