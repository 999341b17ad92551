/*
 * Implements file moves and metadata lookups over java.nio.file for FileRef paths. Both operations
 * turn each FileRef into a Path from its file's path string. Both pass any checked exception
 * through rethrow unchanged, so the overrides need no throws clause. Timestamps go through
 * toMillisOrNull, which treats a zero epoch value as absent.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

/**
 * File system backed by java.nio.file.
 */
public final class NioSystemFileSystem extends FileSystemBase {

    /**
     * Example: a FileTime at 1500 ms gives 1500, while one at the epoch gives null, so callers
     * can't tell epoch zero from an unknown time.
     */
    public static Long toMillisOrNull(FileTime this_millisOrNull) {
        long millis = this_millisOrNull.toMillis();
        Long value = millis;
        if (millis != 0L) {
            return value;
        }
        return null;
    }

    /**
     * Fails with NullPointerException on a null target before any file is touched. Because
     * REPLACE_EXISTING is set, an existing target is overwritten instead of raising
     * FileAlreadyExistsException.
     */
    @Override
    public final void move(FileRef source, FileRef target) {
        try {
            target.getClass();
            try {
                Path sourcePath = Paths.get(source.file.getPath());
                sourcePath.getClass();
                Path targetPath = Paths.get(target.file.getPath());
                targetPath.getClass();
                // Atomic and replacing. A missing source becomes FileNotFoundException.
                // UnsupportedOperationException is reported and rethrown to the caller.
                Files.move(sourcePath, targetPath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
                return;
            } catch (NoSuchFileException e) {
                throw new FileNotFoundException(e.getMessage());
            } catch (UnsupportedOperationException e) {
                IoErrors.report("atomic move not supported");
                throw e;
            }
        } catch (Throwable thrown) {
            // FileNotFoundException and other checked exceptions leave unwrapped, with their
            // original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null when the attributes can't be read as a FileSystemException, for example when
     * the path doesn't exist. NOFOLLOW_LINKS makes a symlink describe itself: the flags and size
     * are the link's own, and symlinkTarget holds the path it points to, unresolved.
     */
    @Override
    public final FileMetadata metadata(FileRef fileRef) {
        try {
            fileRef.getClass();
            Path targetNioPath = Paths.get(fileRef.file.getPath());
            targetNioPath.getClass();
            Long millisOrNull = null;
            BasicFileAttributes attribute;
            try {
                LinkOption[] linkOptionArr = {LinkOption.NOFOLLOW_LINKS};
                attribute = Files.readAttributes(targetNioPath, BasicFileAttributes.class, linkOptionArr);
            } catch (FileSystemException ignored) {
                return null;
            }
            Path linkTarget;
            if (attribute.isSymbolicLink()) {
                linkTarget = Files.readSymbolicLink(targetNioPath);
            } else {
                linkTarget = null;
            }
            boolean regularFile = attribute.isRegularFile();
            boolean directory = attribute.isDirectory();
            FileRef symlinkTarget;
            if (linkTarget != null) {
                String separator = FileRef.DIRECTORY_SEPARATOR;
                symlinkTarget = FileRefFactory.create(linkTarget.toString());
            } else {
                symlinkTarget = null;
            }
            Long size = attribute.size();
            FileTime creationTime = attribute.creationTime();
            // A missing or zero timestamp becomes null in each of the three time fields.
            Long createdAt = creationTime != null ? toMillisOrNull(creationTime) : null;
            FileTime lastModifiedTime = attribute.lastModifiedTime();
            Long lastModifiedAt = lastModifiedTime != null ? toMillisOrNull(lastModifiedTime) : null;
            FileTime lastAccessTime = attribute.lastAccessTime();
            Long lastAccessedAt = lastAccessTime != null ? toMillisOrNull(lastAccessTime) : millisOrNull;
            return new FileMetadata(regularFile, directory, symlinkTarget, size, createdAt, lastModifiedAt, lastAccessedAt);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
