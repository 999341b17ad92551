/*
 * Holds two untyped slots, primary and secondary, whose contents depend on which constructor built
 * the object, and each method casts them to the types it needs, so a method works only on an
 * instance built for its role. The largest role reads a ZIP archive from a RandomAccessFile:
 * readCentralDirectory scans back for the end record, follows the zip64 locator and record when
 * present, then walks the central directory entries, while readLocalHeader later seeks to one
 * entry's local header and fills its gaps from the central header. Other roles keep identity
 * values in a properties file, forward media load events to a handler after remapping window and
 * period, relay action mode callbacks, fetch configuration over HTTP into success or error
 * results, rate-limit telemetry logging, write extensions in field order, and load an extractor
 * constructor on demand. The only instance state is the two slots, and readCentralDirectory
 * replaces secondary with the model it builds.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import fr.torralio.browser.di.CustomBrowserModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

import net.lingala.zip4j.exception.ZipException;
import okhttp3.OkHttpClient;

/**
 * Implements many unrelated callback and provider interfaces; each interface method assumes the
 * slots were filled by the matching constructor, and a mismatch shows up as a ClassCastException
 * or NullPointerException at the first cast.
 */
public final class ZipArchiveReader implements ValueLookup, ActionModeListener, Feature, Encoder, HttpCallback, EntryResolver, OperationSource, RequestSender, Cancellable, ConfigLoader {
    public static ZipArchiveReader instance;
    public static volatile ZipArchiveReader sharedInstance;
    public static final Object lock = new Object();
    /**
     * First slot; its type varies by role, e.g. the RandomAccessFile for ZIP reading, the Handler
     * for postCounters, or the entry map for register.
     */
    public Object primary;
    /**
     * Second slot; for ZIP reading it starts null and readCentralDirectory replaces it with the
     * ZipModel being built, which later steps of that method read back through casts.
     */
    public Object secondary;

    /**
     * Stores the arguments in declaration order; the boolean is ignored and only tells this
     * overload apart from the two-object one below.
     */
    public ZipArchiveReader(Object obj, Object obj2, boolean z) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores the arguments in reverse: the first goes to secondary and the second to primary, so
     * picking the wrong overload swaps every later cast.
     */
    public ZipArchiveReader(Object obj, Object obj2) {
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Picks slot contents from a mode number; any number other than 4, 17 or 18 leaves both slots
     * null.
     */
    public ZipArchiveReader(int i) {
        switch (i) {
            case 4:
                this.primary = Choreographer.getInstance();
                // Looper.myLooper() returns null on a thread without a looper, so mode 4 built on
                // such a thread stores null here.
                this.secondary = Looper.myLooper();
                return;
            case 17:
                // Mode 17 keeps two insertion-ordered maps; register stores its entries in the
                // primary one, so iteration follows registration order.
                this.primary = new LinkedHashMap<>();
                this.secondary = new LinkedHashMap<>();
                return;
            case 18:
                this.primary = new Object();
                // Mode 18 pairs a lock object with a queue bounded at 512 elements; once full,
                // ArrayBlockingQueue rejects offer and blocks put.
                this.secondary = new ArrayBlockingQueue<>(512);
                return;
            default:
                this.primary = null;
                this.secondary = null;
                return;
        }
    }

    /**
     * Mode 1 builds the telemetry role used by logInvocation; any other mode keeps the context and
     * watches a content URI for the lookup role.
     */
    public ZipArchiveReader(Context context, int i) {
        switch (i) {
            case 1:
                {
                    // -1 marks that nothing has been logged yet, which logInvocation treats as
                    // permission to log at once.
                    this.secondary = new AtomicLong(-1L);
                    TelemetryOptions options = new TelemetryOptions("ads_identifier:api");
                    this.primary = new TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT);
                    return;
                }
            default:
                {
                    this.primary = context;
                    ContentChangeObserver observer = new ContentChangeObserver(null);
                    this.secondary = observer;
                    // With notifyForDescendants true, changes to any URI below CONTENT_URI also
                    // reach the observer.
                    context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true, observer);
                    return;
                }
        }
    }

    /**
     * ZIP reading role; secondary stays null until readCentralDirectory stores its model, and
     * every read moves this file's single shared pointer, so calls on one instance must not
     * interleave.
     */
    public ZipArchiveReader(RandomAccessFile randomAccessFile) {
        this.primary = randomAccessFile;
    }

    /**
     * Keeps a buffered view of the source in primary and the int array in secondary.
     */
    public ZipArchiveReader(DataSource source, int[] strings) {
        this.primary = SourceUtils.buffer(source);
        this.secondary = strings;
    }

    /**
     * Positions the extension cursor: primary holds the iterator and secondary its first entry, or
     * null when there are no extensions, in which case writeExtensionsUntil writes nothing.
     */
    public ZipArchiveReader(ExtendableMessage extensionRegistryLite) {
        FieldSet fieldSet = extensionRegistryLite.extensions;
        Iterator iterator = ((SortedEntrySet) fieldSet.fields.entrySet()).iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    /**
     * The flag in secondary starts false and serves as both the lock and the remembered failure
     * for createExtractor.
     */
    public ZipArchiveReader(ExtensionLoader extensionLoader) {
        this.primary = extensionLoader;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Opens the properties file for this configuration, recreates it when missing or unreadable,
     * and resets stored identity when the configured API key differs from the stored one.
     */
    public ZipArchiveReader(IdentityConfig config) {
        try {
            this.primary = config;
            File directory = config.storageDirectory;
            NullChecks.checkNotNull(directory);
            PropertiesFile propertiesFile = new PropertiesFile(directory, config.instanceName, config.logger);
            this.secondary = propertiesFile;
            File file = (File) propertiesFile.file;
            boolean loaded = false;
            // The stream is closed on both paths: after a load error it goes to closeFinally
            // together with that error before the error is rethrown, and on success it is closed
            // before loaded is set.
            if (file.exists()) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        ((Properties) propertiesFile.properties).load(fileInputStream);
                    } catch (Throwable loadError) {
                        CoroutineScopes.closeFinally(fileInputStream, loadError);
                        throw loadError;
                    }
                    fileInputStream.close();
                    loaded = true;
                } catch (Throwable th) {
                    // Any failure to open, parse or close deletes the file, so a corrupt file is
                    // replaced by an empty one below; the error is logged only when a logger is
                    // present.
                    file.delete();
                    EventLogger logger = (EventLogger) propertiesFile.logger;
                    if (logger != null) {
                        logger.error("Failed to load property file with path " + file.getAbsolutePath() + ", error stacktrace: " + ThrowableUtils.stackTraceToString(th));
                    }
                }
            }
            // A missing or unreadable file is recreated empty
            if (!loaded) {
                // mkdirs covers a missing storage directory; createNewFile does nothing when the
                // file already exists.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            PropertiesFile stored = (PropertiesFile) this.secondary;
            String str = ((IdentityConfig) this.primary).apiKey;
            // The stored key is read only when the configuration has one; with a null configured
            // key nothing below touches the file.
            String property = str != null ? ((Properties) stored.properties).getProperty("api_key", null) : null;
            // A stored key that differs from the configured one clears the identity values: e.g.
            // stored "A" and configured "B" removes the four listed keys, saves, and then the step
            // below writes "B".
            if (str != null && property != null && !property.equals(str)) {
                List list = CollectionUtils.listOf(new String[]{"user_id", "device_id", "api_key", "experiment_api_key"});
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    ((Properties) stored.properties).remove(key);
                }
                // Persists the removals on their own; set below then records the new key.
                stored.save();
            }
            // Runs whenever a key is configured, e.g. a first run with no stored key simply
            // records the configured one.
            if (str != null) {
                stored.set("api_key", str);
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions, such as an IOException from createNewFile, unchanged
            // without declaring them on the constructor.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Pads four little-endian bytes with four zero high bytes so an eight-byte read yields the
     * unsigned 32-bit value: FF FF FF FF becomes 4294967295 rather than -1. Any other length goes
     * to Errors.fail, and null is returned if that call comes back.
     */
    public static byte[] expandTo8Bytes(byte[] bArr) {
        if (bArr.length == 4) {
            return new byte[]{bArr[0], bArr[1], bArr[2], bArr[3], 0, 0, 0, 0};
        }
        Errors.fail("invalid byte length, cannot expand to 8 bytes");
        return null;
    }

    /**
     * Returns the AES data from the first record with the matching header id, and null for a null
     * list or no match; a matching record without data goes to Errors.fail.
     */
    public static AesExtraData readAesExtraData(ArrayList arrayList) {
        if (arrayList != null) {
            int index = 0;
            while (index < arrayList.size()) {
                ExtraDataRecord record = (ExtraDataRecord) arrayList.get(index);
                if (record == null || record.headerId != 39169L) {
                    index++;
                    continue;
                }
                byte[] bArr = record.data;
                if (bArr != null) {
                    AesExtraData aesData = new AesExtraData(1);
                    aesData.position = -1;
                    aesData.length = -1;
                    // The leading short and the two-byte string after it are parsed but not kept.
                    LittleEndian.readShort(0, bArr);
                    byte[] bArr2 = new byte[2];
                    System.arraycopy(bArr, 2, bArr2, 0, 2);
                    new String(bArr2);
                    // Byte 4 is stored unsigned in position and the short at offset 5 in length,
                    // so the record needs at least seven data bytes.
                    aesData.position = bArr[4] & 0xff;
                    aesData.length = LittleEndian.readShort(5, bArr);
                    return aesData;
                }
                Errors.fail("corrput AES extra data records");
                return null;
            }
        }
        return null;
    }

    /**
     * Replaces saturated 32-bit sizes, offset and disk number with values from the zip64 extra
     * record; fields the record lacks keep their header values because parseZip64Extra leaves them
     * at -1.
     */
    public static void applyZip64Fields(FileHeader fileHeader) {
        ArrayList records = fileHeader.extraRecords;
        if (records != null && records.size() > 0) {
            ArrayList extraRecords = fileHeader.extraRecords;
            long uncompressedSize = fileHeader.uncompressedSize;
            long compressedSize = fileHeader.compressedSize;
            long offset = fileHeader.localHeaderOffset;
            // The current header values are passed so the parser knows which fields were saturated
            // and therefore present, in order, in the record.
            Zip64Record zip64Info = parseZip64Extra(fileHeader.diskNumberStart, uncompressedSize, compressedSize, offset, extraRecords);
            if (zip64Info != null) {
                fileHeader.zip64Info = zip64Info;
                long j = zip64Info.uncompressedSize;
                if (j != -1L) {
                    fileHeader.uncompressedSize = j;
                }
                long j2 = zip64Info.compressedSize;
                if (j2 != -1L) {
                    fileHeader.compressedSize = j2;
                }
                long j3 = zip64Info.offset;
                if (j3 != -1L) {
                    fileHeader.localHeaderOffset = j3;
                }
                int diskNumber = zip64Info.diskNumber;
                if (diskNumber != -1) {
                    fileHeader.diskNumberStart = diskNumber;
                }
            }
        }
    }

    /**
     * Reads into the whole buffer from the current file pointer with one read call, advancing the
     * pointer; end of file and I/O errors both surface as ZipException.
     */
    public static void readFully(RandomAccessFile randomAccessFile, byte[] bArr) throws ZipException {
        try {
            if (randomAccessFile.read(bArr, 0, bArr.length) == -1) {
                throw new ZipException("unexpected end of file when reading short buff");
            }
        } catch (IOException e) {
            throw new ZipException("IOException when reading short buff", e);
        }
    }

    /**
     * Decodes the first extra record whose header id is 1; a value is read only when its header
     * counterpart is saturated, and values sit back to back in the fixed order uncompressed,
     * compressed, offset, disk. Returns null when no such record exists, its size is zero, or
     * nothing was read.
     */
    public static Zip64Record parseZip64Extra(int diskNumber, long uncompressedSize, long compressedSize, long offset, ArrayList arrayList) {
        int index = 0;
        while (index < arrayList.size()) {
            ExtraDataRecord record = (ExtraDataRecord) arrayList.get(index);
            if (record == null || record.headerId != 1L) {
                index++;
                continue;
            }
            // -1 means not present, which callers check before copying a field.
            Zip64Record zip64Record = new Zip64Record();
            zip64Record.compressedSize = -1L;
            zip64Record.uncompressedSize = -1L;
            zip64Record.offset = -1L;
            zip64Record.diskNumber = -1;
            byte[] bArr = record.data;
            int size = record.size;
            if (size > 0) {
                byte[] longBuffer = new byte[8];
                byte[] intBuffer = new byte[4];
                // Reads are bounded by the smaller of the declared size and the actual data
                // length, so a short data array stops the reads instead of overrunning.
                int available = bArr == null ? 0 : Math.min(size, bArr.length);
                int position;
                boolean found;
                // Only values saturated in the regular header are stored in the zip64 record
                if ((uncompressedSize & 0xffffffffL) == 4294967295L && 8 <= available) {
                    System.arraycopy(bArr, 0, longBuffer, 0, 8);
                    zip64Record.uncompressedSize = LittleEndian.readLong(longBuffer);
                    position = 8;
                    found = true;
                } else {
                    position = 0;
                    found = false;
                }
                // Worked example: uncompressed 1000 but compressed 0xFFFFFFFF leaves position at 0
                // here, so the compressed size is read from bytes 0 to 7 of the record.
                if ((compressedSize & 0xffffffffL) == 4294967295L && position + 8 <= available) {
                    System.arraycopy(bArr, position, longBuffer, 0, 8);
                    zip64Record.compressedSize = LittleEndian.readLong(longBuffer);
                    position += 8;
                    found = true;
                }
                if ((offset & 0xffffffffL) == 4294967295L && position + 8 <= available) {
                    System.arraycopy(bArr, position, longBuffer, 0, 8);
                    zip64Record.offset = LittleEndian.readLong(longBuffer);
                    position += 8;
                    found = true;
                }
                // The disk number saturates at 0xFFFF in 16 bits and takes four bytes in the
                // record, not eight.
                if ((diskNumber & 0xffff) == 65535 && position + 4 <= available) {
                    System.arraycopy(bArr, position, intBuffer, 0, 4);
                    zip64Record.diskNumber = LittleEndian.readInt(intBuffer);
                    found = true;
                }
                if (found) {
                    return zip64Record;
                }
            }
            // Only the first matching record is considered; later records with the same id are
            // ignored.
            break;
        }
        return null;
    }

    /**
     * Forwards the event to the holder's handler; when wrapEventKey finds no matching period the
     * event is dropped. The other media callbacks below follow the same pattern with different
     * task types.
     */
    @Override
    public void onKeysRemoved(int windowIndex, PeriodId periodId) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new HolderEventTask(this, pairWrapEventKey, 2));
        }
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new LoadEventTask(this, pairWrapEventKey, loadInfo, mediaData, 0));
        }
    }

    /**
     * Returns the user and device ids as stored, either of which may be null when never set or
     * when cleared after an API key change.
     */
    public Identity loadIdentity() {
        PropertiesFile propertiesFile = (PropertiesFile) this.secondary;
        Properties properties = (Properties) propertiesFile.properties;
        String property = properties.getProperty("user_id", null);
        String property2 = properties.getProperty("device_id", null);
        return new Identity(property, property2);
    }

    /**
     * Tears down the action mode: the wrapped callback is told first, then the pending popup is
     * cancelled, the bar fades out, the app callback is notified and the delegate forgets the
     * mode.
     */
    public void onDestroyActionMode(SupportActionMode mode) {
        ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) this.primary;
        ((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.getActionModeWrapper(mode));
        ActivityDelegate delegate = (ActivityDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            // Removes the scheduled popup runnable so it cannot show after the mode is gone.
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            ViewAnimator fadeAnimation = delegate.fadeAnimation;
            if (fadeAnimation != null) {
                // A fade still running is cancelled before a new one starts on the same view.
                fadeAnimation.cancel();
            }
            ViewAnimator animator = ClickBinder.animate(delegate.actionModeView);
            animator.alpha(0.0F);
            delegate.fadeAnimation = animator;
            animator.setListener(new AnimationEndListener(2, this));
        }
        delegate.appCompatCallback.onSupportActionModeFinished(delegate.actionMode);
        // Cleared after the callback so onSupportActionModeFinished still receives the finishing
        // mode.
        delegate.actionMode = null;
        View view = delegate.subDecor;
        WeakHashMap viewTags = ClickBinder.viewTags;
        // Requests a new insets pass for the decor view, then lets the delegate recompute its back
        // handling now that actionMode is null.
        view.requestApplyInsets();
        delegate.updateBackCallback();
    }

    @Override
    public void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new LoadEventTask(this, pairWrapEventKey, loadInfo, mediaData, 1));
        }
    }

    /**
     * Requests insets first, then hands the framework callback a wrapped menu; wrappers are cached
     * per support menu so repeated prepares reuse the same instance.
     */
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        View view = ((ActivityDelegate) this.secondary).subDecor;
        WeakHashMap viewTags = ClickBinder.viewTags;
        view.requestApplyInsets();
        ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) this.primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.callback;
        ActionModeWrapper actionModeWrapper = wrapper.getActionModeWrapper(mode);
        MenuMap menus = (MenuMap) wrapper.menus;
        Menu wrappedMenu = (Menu) menus.get(menu);
        // The first prepare for a menu creates and stores its wrapper; later prepares for that
        // menu get it back from the map.
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) wrapper.context, (SupportMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionModeWrapper, wrappedMenu);
    }

    /**
     * Status 0 delivers the typeface; any other status is passed on as it is. Both are posted to
     * the executor in secondary rather than called directly.
     */
    public void onTypefaceResult(TypefaceResult result) {
        UiExecutor executor = (UiExecutor) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new ResultTask(3, callback, typeface));
            return;
        }
        executor.execute(new StatusTask(status, 1, callback));
    }

    /**
     * Parses the archive's trailing records and central directory into a new ZipModel that is
     * stored in secondary and returned. Steps run from the end of the file backwards: end record,
     * zip64 locator just before it, zip64 end record when the locator exists, then each central
     * directory entry from its start offset.
     */
    public ZipModel readCentralDirectory() throws ZipException {
        ZipModel model = new ZipModel();
        this.secondary = model;
        RandomAccessFile randomAccessFile = (RandomAccessFile) this.primary;
        EndRecord endRecord;
        int diskNumber;
        try {
            byte[] signatureBuffer = new byte[4];
            // The end record is at least 22 bytes, so its signature can start no later than 22
            // bytes before the end; a file shorter than that makes seek fail with an IOException,
            // reported as not a zip file.
            long position = randomAccessFile.length() - 22L;
            endRecord = new EndRecord(1);
            int attempts = 0;
            // Scan backwards for the end of central directory signature
            while (true) {
                long previous = position - 1L;
                randomAccessFile.seek(position);
                attempts++;
                // Each attempt moves back one byte; after 3001 positions the scan stops, bounding
                // the search when the trailing comment is large or the file is not a ZIP.
                if (LittleEndian.readIntFrom(randomAccessFile, signatureBuffer) == 101010256L || attempts > 3000) {
                    break;
                }
                position = previous;
            }
            // Checks the last bytes read, since the loop can also stop on the attempt limit.
            if (LittleEndian.readInt(signatureBuffer) != 101010256L) {
                throw new ZipException("zip headers not found. probably not a zip file");
            }
            byte[] intBuffer = new byte[4];
            byte[] shortBuffer = new byte[2];
            // Fields follow the signature in fixed order; only the disk number, total entry count
            // and directory offset are kept, and the other counts and the directory size are read
            // just to advance the pointer.
            readFully(randomAccessFile, shortBuffer);
            endRecord.diskNumber = LittleEndian.readShort(0, shortBuffer);
            readFully(randomAccessFile, shortBuffer);
            LittleEndian.readShort(0, shortBuffer);
            readFully(randomAccessFile, shortBuffer);
            LittleEndian.readShort(0, shortBuffer);
            readFully(randomAccessFile, shortBuffer);
            endRecord.totalEntries = LittleEndian.readShort(0, shortBuffer);
            readFully(randomAccessFile, intBuffer);
            LittleEndian.readInt(intBuffer);
            readFully(randomAccessFile, intBuffer);
            endRecord.directoryOffset = LittleEndian.readLong(expandTo8Bytes(intBuffer));
            readFully(randomAccessFile, shortBuffer);
            int commentLength = LittleEndian.readShort(0, shortBuffer);
            // The archive comment is read and discarded, leaving the pointer after the end record.
            if (commentLength > 0) {
                byte[] comment = new byte[commentLength];
                readFully(randomAccessFile, comment);
                new String(comment);
            }
            diskNumber = endRecord.diskNumber;
        } catch (IOException e) {
            throw new ZipException("Probably not a zip file or a corrupted zip file", e);
        }
        // A nonzero disk number marks a split archive; a zip64 record, if present, decides this
        // again below.
        if (diskNumber > 0) {
            model.splitArchive = true;
        } else {
            model.splitArchive = false;
        }
        model.endRecord = endRecord;
        Zip64Locator locator;
        byte[] intBuffer;
        byte[] longBuffer;
        int signature;
        try {
            locator = new Zip64Locator(0);
            try {
                byte[] buffer = new byte[4];
                // Repeats the backward scan without a limit; the first scan already found the
                // signature from the same start, so this one stops at the same place.
                long position = randomAccessFile.length() - 22L;
                while (true) {
                    long previous = position - 1L;
                    randomAccessFile.seek(position);
                    if (LittleEndian.readIntFrom(randomAccessFile, buffer) == 101010256L) {
                        // After reading the signature the pointer is 4 bytes past its start;
                        // moving back 24 lands 20 bytes before the end record, where a zip64
                        // locator would begin. E.g. a signature at 1000 leaves the pointer at 1004
                        // and seeks to 980.
                        randomAccessFile.seek(randomAccessFile.getFilePointer() - 24L);
                        break;
                    }
                    position = previous;
                }
            } catch (IOException e) {
                throw new ZipException(e);
            }
            intBuffer = new byte[4];
            longBuffer = new byte[8];
            readFully(randomAccessFile, intBuffer);
            signature = LittleEndian.readInt(intBuffer);
        } catch (Exception e) {
            throw new ZipException(e);
        }
        ZipModel locatorModel = (ZipModel) this.secondary;
        try {
            // Matching locator signature: its disk field is skipped, the eight-byte offset of the
            // zip64 end record is kept, and the disk count is skipped.
            if ((long) signature == 117853008L) {
                locatorModel.zip64 = true;
                readFully(randomAccessFile, intBuffer);
                LittleEndian.readInt(intBuffer);
                readFully(randomAccessFile, longBuffer);
                locator.endRecordOffset = LittleEndian.readLong(longBuffer);
                readFully(randomAccessFile, intBuffer);
                LittleEndian.readInt(intBuffer);
            } else {
                locatorModel.zip64 = false;
                // No locator means a plain archive, so model.zip64Locator ends up null.
                locator = null;
            }
        } catch (Exception e) {
            throw new ZipException(e);
        }
        model.zip64Locator = locator;
        ZipModel current = (ZipModel) this.secondary;
        if (current.zip64) {
            Zip64Locator zip64Locator = current.zip64Locator;
            if (zip64Locator == null) {
                Errors.fail("invalid zip64 end of central directory locator");
                return null;
            }
            long endRecordOffset = zip64Locator.endRecordOffset;
            // A negative offset is rejected before seeking.
            if (endRecordOffset < 0L) {
                Errors.fail("invalid offset for start of end of central directory record");
                return null;
            }
            // The zip64 end record is kept in the same holder: record size, disk number, entry count and directory offset
            Zip64Record zip64Record;
            try {
                randomAccessFile.seek(endRecordOffset);
                zip64Record = new Zip64Record();
                byte[] shortBuffer = new byte[2];
                byte[] intBuffer2 = new byte[4];
                byte[] longBuffer2 = new byte[8];
                readFully(randomAccessFile, intBuffer2);
                if (LittleEndian.readInt(intBuffer2) != 101075792L) {
                    throw new ZipException("invalid signature for zip64 end of central directory record");
                }
                readFully(randomAccessFile, longBuffer2);
                zip64Record.compressedSize = LittleEndian.readLong(longBuffer2);
                readFully(randomAccessFile, shortBuffer);
                LittleEndian.readShort(0, shortBuffer);
                readFully(randomAccessFile, shortBuffer);
                LittleEndian.readShort(0, shortBuffer);
                readFully(randomAccessFile, intBuffer2);
                zip64Record.diskNumber = LittleEndian.readInt(intBuffer2);
                readFully(randomAccessFile, intBuffer2);
                LittleEndian.readInt(intBuffer2);
                readFully(randomAccessFile, longBuffer2);
                LittleEndian.readLong(longBuffer2);
                readFully(randomAccessFile, longBuffer2);
                zip64Record.uncompressedSize = LittleEndian.readLong(longBuffer2);
                readFully(randomAccessFile, longBuffer2);
                LittleEndian.readLong(longBuffer2);
                readFully(randomAccessFile, longBuffer2);
                zip64Record.offset = LittleEndian.readLong(longBuffer2);
                // The stored size counts bytes after the size field, whose fixed part is 44 bytes;
                // anything beyond is extensible data skipped here, e.g. size 60 skips 16 bytes,
                // once they are checked to lie inside the file.
                long remaining = zip64Record.compressedSize - 44L;
                if (remaining > 0L) {
                    long pointer = randomAccessFile.getFilePointer();
                    if (remaining > randomAccessFile.length() - pointer) {
                        throw new ZipException("unexpected end of file when reading short buff");
                    }
                    randomAccessFile.seek(pointer + remaining);
                }
            } catch (IOException e) {
                throw new ZipException(e);
            }
            current.zip64Record = zip64Record;
            current = (ZipModel) this.secondary;
            Zip64Record storedRecord = current.zip64Record;
            // With zip64, the disk number from the zip64 record decides whether the archive is
            // split, overriding the value from the end record.
            if (storedRecord != null && storedRecord.diskNumber > 0) {
                current.splitArchive = true;
            } else {
                current.splitArchive = false;
            }
        }
        // current is the model in secondary, so this check sees the end record stored earlier.
        if (current.endRecord != null) {
            CentralDirectory directory;
            try {
                directory = new CentralDirectory();
                ArrayList arrayList = new ArrayList<>();
                ZipModel directoryModel = (ZipModel) this.secondary;
                EndRecord record = directoryModel.endRecord;
                long directoryOffset = record.directoryOffset;
                int entryCount = record.totalEntries;
                // For zip64 archives the 64-bit directory offset and the entry count from the
                // zip64 record replace the end record's values.
                if (directoryModel.zip64) {
                    Zip64Record zip64Record = directoryModel.zip64Record;
                    directoryOffset = zip64Record.offset;
                    entryCount = (int) zip64Record.uncompressedSize;
                }
                randomAccessFile.seek(directoryOffset);
                byte[] intBuffer2 = new byte[4];
                byte[] shortBuffer = new byte[2];
                // Entries are read back to back; each must start with the central header
                // signature, and the error message counts entries from 1.
                for (int i = 0; i < entryCount; i++) {
                    FileHeader fileHeader = new FileHeader();
                    // -1 means no encryption method known yet; it becomes 99 only if AES extra
                    // data is found below.
                    fileHeader.encryptionMethod = -1;
                    fileHeader.crc = 0L;
                    fileHeader.uncompressedSize = 0L;
                    readFully(randomAccessFile, intBuffer2);
                    if (LittleEndian.readInt(intBuffer2) != 33639248L) {
                        throw new ZipException("Expected central directory entry not found (#" + (i + 1) + ")");
                    }
                    readFully(randomAccessFile, shortBuffer);
                    LittleEndian.readShort(0, shortBuffer);
                    readFully(randomAccessFile, shortBuffer);
                    LittleEndian.readShort(0, shortBuffer);
                    readFully(randomAccessFile, shortBuffer);
                    // Bit 0x800 of the flags marks UTF-8 names; bit 0 of the low byte, which is
                    // shortBuffer[0] in little-endian order, marks encryption.
                    fileHeader.utf8 = (LittleEndian.readShort(0, shortBuffer) & 0x800) != 0;
                    if ((shortBuffer[0] & 1) != 0) {
                        fileHeader.encrypted = true;
                    }
                    readFully(randomAccessFile, shortBuffer);
                    fileHeader.compressionMethod = LittleEndian.readShort(0, shortBuffer);
                    readFully(randomAccessFile, intBuffer2);
                    fileHeader.lastModifiedTime = LittleEndian.readInt(intBuffer2);
                    readFully(randomAccessFile, intBuffer2);
                    // readInt returns an int, so a CRC with its top bit set is stored
                    // sign-extended as a negative long; readLocalHeader masks it back to unsigned.
                    fileHeader.crc = LittleEndian.readInt(intBuffer2);
                    fileHeader.crcBytes = (byte[]) intBuffer2.clone();
                    readFully(randomAccessFile, intBuffer2);
                    // Both sizes are read as unsigned 32-bit values; 0xFFFFFFFF here means the
                    // real size sits in the zip64 extra record applied below.
                    fileHeader.compressedSize = LittleEndian.readLong(expandTo8Bytes(intBuffer2));
                    readFully(randomAccessFile, intBuffer2);
                    fileHeader.uncompressedSize = LittleEndian.readLong(expandTo8Bytes(intBuffer2));
                    readFully(randomAccessFile, shortBuffer);
                    int nameLength = LittleEndian.readShort(0, shortBuffer);
                    readFully(randomAccessFile, shortBuffer);
                    fileHeader.extraFieldLength = LittleEndian.readShort(0, shortBuffer);
                    readFully(randomAccessFile, shortBuffer);
                    // The comment length is kept because the comment comes after the name and
                    // extra field and is skipped last.
                    int commentLength = LittleEndian.readShort(0, shortBuffer);
                    new String(shortBuffer);
                    readFully(randomAccessFile, shortBuffer);
                    fileHeader.diskNumberStart = LittleEndian.readShort(0, shortBuffer);
                    // These two bytes are the internal attributes, read only to advance the
                    // pointer.
                    readFully(randomAccessFile, shortBuffer);
                    readFully(randomAccessFile, intBuffer2);
                    fileHeader.externalAttributes = (byte[]) intBuffer2.clone();
                    readFully(randomAccessFile, intBuffer2);
                    // Read as 32 unsigned bits; a saturated value is replaced from the zip64
                    // record by applyZip64Fields.
                    fileHeader.localHeaderOffset = LittleEndian.readLong(expandTo8Bytes(intBuffer2)) & 0xffffffffL;
                    if (nameLength > 0) {
                        byte[] nameBytes = new byte[nameLength];
                        readFully(randomAccessFile, nameBytes);
                        String name = NameDecoder.decode(nameBytes, fileHeader.utf8);
                        // Drop a leading drive prefix such as "C:\"
                        if (name.indexOf(":" + System.getProperty("file.separator")) >= 0) {
                            name = name.substring(name.indexOf(":" + System.getProperty("file.separator")) + 2);
                        }
                        // After the drive prefix cut, e.g. "C:\dir\a.txt" on a platform whose
                        // separator is a backslash becomes "dir\a.txt"; names ending in either
                        // slash are treated as directories.
                        fileHeader.fileName = name;
                        fileHeader.directory = name.endsWith("/") || name.endsWith("\\");
                    } else {
                        fileHeader.fileName = null;
                    }
                    int extraFieldLength = fileHeader.extraFieldLength;
                    // readExtraFields consumes exactly the extra field bytes at the pointer, so it
                    // must run after the name and before the comment.
                    if (extraFieldLength > 0) {
                        fileHeader.extraRecords = readExtraFields(extraFieldLength);
                    }
                    // Zip64 values are applied before AES detection and before the entry is added,
                    // so stored headers carry the 64-bit sizes and offsets.
                    applyZip64Fields(fileHeader);
                    ArrayList extraRecords = fileHeader.extraRecords;
                    if (extraRecords != null && extraRecords.size() > 0) {
                        AesExtraData aesData = readAesExtraData(fileHeader.extraRecords);
                        if (aesData != null) {
                            fileHeader.aesData = aesData;
                            fileHeader.encryptionMethod = 99;
                        }
                    }
                    // The entry comment is read and discarded to reach the next entry.
                    if (commentLength > 0) {
                        byte[] comment = new byte[commentLength];
                        readFully(randomAccessFile, comment);
                        new String(comment);
                    }
                    arrayList.add(fileHeader);
                }
                directory.fileHeaders = arrayList;
                // After the last entry four more bytes are read; if they match this record
                // signature, its length-prefixed body is read and discarded.
                readFully(randomAccessFile, intBuffer2);
                if (LittleEndian.readInt(intBuffer2) == 84233040L) {
                    readFully(randomAccessFile, shortBuffer);
                    int signatureLength = LittleEndian.readShort(0, shortBuffer);
                    if (signatureLength > 0) {
                        byte[] signatureBytes = new byte[signatureLength];
                        readFully(randomAccessFile, signatureBytes);
                        new String(signatureBytes);
                    }
                }
            } catch (IOException e) {
                throw new ZipException(e);
            }
            current.centralDirectory = directory;
            return (ZipModel) this.secondary;
        }
        Errors.fail("EndCentralRecord was null, maybe a corrupt zip file");
        return null;
    }

    /**
     * Reads length bytes at the file pointer and splits them into records of a two-byte id, a
     * two-byte size and that many data bytes; returns null when length is not positive or no
     * record fits.
     */
    public ArrayList readExtraFields(int length) throws ZipException {
        if (length > 0) {
            ArrayList arrayList;
            int size;
            try {
                byte[] bArr = new byte[length];
                ((RandomAccessFile) this.primary).read(bArr);
                arrayList = new ArrayList<>();
                int i = 0;
                // A record header needs four bytes, so a trailing fragment shorter than that is
                // ignored. E.g. length 12 holding id 1 with size 8 yields one record over bytes 4
                // to 11, after which i is 12 and the loop ends.
                while (i + 4 <= length) {
                    ExtraDataRecord record = new ExtraDataRecord();
                    record.headerId = LittleEndian.readShort(i, bArr);
                    int sizeIndex = i + 2;
                    int recordSize = LittleEndian.readShort(sizeIndex, bArr);
                    if (recordSize + 2 > length) {
                        // Retry the size as big-endian before giving up
                        recordSize = (short) ((short) ((short) (bArr[sizeIndex] & 0xff) << 8) | bArr[i + 3] & 0xff);
                        if (recordSize + 2 > length) {
                            break;
                        }
                    }
                    // Parsing stops at the first record whose data would run past the buffer,
                    // keeping the records before it.
                    if (recordSize < 0 || i + 4 + recordSize > length) {
                        break;
                    }
                    record.size = recordSize;
                    i += 4;
                    // A zero-size record keeps null data, which readAesExtraData treats as corrupt
                    // and parseZip64Extra skips through its size check.
                    if (recordSize > 0) {
                        byte[] data = new byte[recordSize];
                        System.arraycopy(bArr, i, data, 0, recordSize);
                        record.data = data;
                    }
                    i += recordSize;
                    arrayList.add(record);
                }
                size = arrayList.size();
            } catch (IOException e) {
                throw new ZipException(e);
            }
            if (size > 0) {
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Seeks to the entry's local header, parses it, and fills the CRC and sizes the local header
     * leaves zero from the central header; dataOffset tells where the entry's data begins.
     */
    public LocalFileHeader readLocalHeader(FileHeader fileHeader) throws ZipException {
        RandomAccessFile randomAccessFile = (RandomAccessFile) this.primary;
        long j = fileHeader.localHeaderOffset;
        Zip64Record zip64Info = fileHeader.zip64Info;
        if (zip64Info != null) {
            long zip64Offset = zip64Info.offset;
            int sign = zip64Offset < 0L ? -1 : zip64Offset == 0L ? 0 : 1;
        }
        // A negative offset goes to Errors.fail instead of seeking.
        if (j >= 0L) {
            try {
                randomAccessFile.seek(j);
                LocalFileHeader localHeader = new LocalFileHeader();
                localHeader.encryptionMethod = -1;
                localHeader.crc = 0L;
                localHeader.uncompressedSize = 0L;
                byte[] bArr = new byte[2];
                byte[] bArr2 = new byte[4];
                readFully(randomAccessFile, bArr2);
                if (LittleEndian.readInt(bArr2) != 67324752L) {
                    throw new ZipException("invalid local header signature for file: " + fileHeader.fileName);
                }
                readFully(randomAccessFile, bArr);
                LittleEndian.readShort(0, bArr);
                readFully(randomAccessFile, bArr);
                // Same flag bits as the central header: 0x800 for UTF-8 names and bit 0 for
                // encryption; b keeps the low flag byte for the method choice below.
                localHeader.utf8 = (LittleEndian.readShort(0, bArr) & 0x800) != 0;
                byte b = bArr[0];
                if ((b & 1) != 0) {
                    localHeader.encrypted = true;
                }
                String strBinaryString = Integer.toBinaryString(b);
                if (strBinaryString.length() >= 4) {
                    strBinaryString.charAt(3);
                }
                readFully(randomAccessFile, bArr);
                localHeader.compressionMethod = LittleEndian.readShort(0, bArr);
                readFully(randomAccessFile, bArr2);
                // The modification time is read only to advance the pointer; the central header
                // keeps its own copy.
                LittleEndian.readInt(bArr2);
                readFully(randomAccessFile, bArr2);
                localHeader.crc = LittleEndian.readInt(bArr2);
                readFully(randomAccessFile, bArr2);
                localHeader.compressedSize = LittleEndian.readLong(expandTo8Bytes(bArr2));
                readFully(randomAccessFile, bArr2);
                localHeader.uncompressedSize = LittleEndian.readLong(expandTo8Bytes(bArr2));
                readFully(randomAccessFile, bArr);
                int nameLength = LittleEndian.readShort(0, bArr);
                readFully(randomAccessFile, bArr);
                int extraLength = localHeader.extraFieldLength = LittleEndian.readShort(0, bArr);
                // Fixed part of a local header is 30 bytes
                int headerLength = 30;
                if (nameLength > 0) {
                    byte[] bArr3 = new byte[nameLength];
                    readFully(randomAccessFile, bArr3);
                    String strC = NameDecoder.decode(bArr3, localHeader.utf8);
                    localHeader.fileName = strC.indexOf(":" + System.getProperty("file.separator")) >= 0
                            ? strC.substring(strC.indexOf(":" + System.getProperty("file.separator")) + 2) : strC;
                    // headerLength grows by the name; the extra field length is added separately
                    // below.
                    headerLength = 30 + nameLength;
                } else {
                    localHeader.fileName = null;
                }
                int extraFieldLength = localHeader.extraFieldLength;
                if (extraFieldLength > 0) {
                    localHeader.extraRecords = readExtraFields(extraFieldLength);
                }
                // Data starts after the fixed part, the name and the extra field: offset 1000 with
                // an 8-byte name and a 20-byte extra field gives 1058.
                localHeader.dataOffset = j + (headerLength + extraLength);
                ArrayList arrayList = localHeader.extraRecords;
                if (arrayList != null && arrayList.size() > 0) {
                    ArrayList extraRecords = localHeader.extraRecords;
                    // Passing -1 makes the offset and disk slots look saturated after masking, so
                    // they are also read when the record has room, but only the two sizes are
                    // copied back.
                    Zip64Record zip64Record = parseZip64Extra(-1, localHeader.uncompressedSize, localHeader.compressedSize, -1L, extraRecords);
                    if (zip64Record != null) {
                        long j3 = zip64Record.uncompressedSize;
                        if (j3 != -1L) {
                            localHeader.uncompressedSize = j3;
                        }
                        long j4 = zip64Record.compressedSize;
                        if (j4 != -1L) {
                            localHeader.compressedSize = j4;
                        }
                    }
                }
                ArrayList arrayList2 = localHeader.extraRecords;
                if (arrayList2 != null && arrayList2.size() > 0) {
                    AesExtraData aesData = readAesExtraData(localHeader.extraRecords);
                    if (aesData != null) {
                        localHeader.aesData = aesData;
                        localHeader.encryptionMethod = 99;
                    }
                }
                // Without AES data, bit 0x40 of the low flag byte selects method 1, otherwise
                // method 0.
                if (localHeader.encrypted && localHeader.encryptionMethod != 99) {
                    if ((b & 0x40) == 64) {
                        localHeader.encryptionMethod = 1;
                    } else {
                        localHeader.encryptionMethod = 0;
                    }
                }
                // A zero CRC, or one read as negative because its top bit is set, is replaced by
                // the central value masked to unsigned; e.g. a central -1 becomes 4294967295.
                if (localHeader.crc <= 0L) {
                    localHeader.crc = fileHeader.crc & 0xffffffffL;
                }
                // Zero sizes in the local header fall back to the central directory, which already
                // has its zip64 values applied.
                if (localHeader.compressedSize <= 0L) {
                    localHeader.compressedSize = fileHeader.compressedSize;
                }
                if (localHeader.uncompressedSize <= 0L) {
                    localHeader.uncompressedSize = fileHeader.uncompressedSize;
                }
                return localHeader;
            } catch (IOException e) {
                throw new ZipException(e);
            }
        }
        Errors.fail("invalid local header offset");
        return null;
    }

    /**
     * Writes extensions in the iterator's order until the first one whose field number reaches
     * limit, leaving that entry in secondary so the next call resumes there. E.g. entries 3, 5 and
     * 9 with limit 6 write 3 and 5 and stop at 9.
     */
    public void writeExtensionsUntil(int limit, CodedOutput output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry next = (Map.Entry) this.secondary;
            if (next == null || ((ExtensionDescriptor) next.getKey()).number >= limit) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            FieldSet empty = FieldSet.EMPTY;
            FieldKind kind = descriptor.fieldType;
            int number = descriptor.number;
            // Repeated values write one tag per element rather than one packed field.
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    // Groups are bracketed by a start tag of wire type 3 and an end tag of wire
                    // type 4 with the same number, with the message written between them.
                    if (kind == FieldKind.GROUP) {
                        MessageBase group = (MessageBase) element;
                        output.writeTag(number, 3);
                        group.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, kind.wireType);
                    FieldSet.writeElement(output, kind, element);
                }
            } else if (kind == FieldKind.GROUP) {
                MessageBase group = (MessageBase) value;
                output.writeTag(number, 3);
                group.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, kind.wireType);
                FieldSet.writeElement(output, kind, value);
            }
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            // An exhausted iterator leaves null, which ends this call and makes later calls write
            // nothing.
            this.secondary = null;
        }
    }

    /**
     * Looks the key up in the index and wraps the found entry through the factory; a miss returns
     * null.
     */
    @Override
    public LookupResult resolve(LookupKey key) {
        KeyIndex index = (KeyIndex) this.primary;
        ResultFactory factory = (ResultFactory) this.secondary;
        factory.getContext().index.getClass();
        IndexEntry entry = IndexSearch.find(index, key, SearchOptions.DEFAULT);
        if (entry == null) {
            return null;
        }
        KeyMapper.toKey(entry.value).equals(key);
        return factory.create(entry);
    }

    /**
     * Logs one invocation record when nothing was logged before or the last logged time is older
     * than 1,800,000 ms; otherwise it returns without logging. Elapsed realtime is used, so
     * wall-clock changes do not affect the interval.
     */
    public synchronized void logInvocation(int statusCode, int latencyMillis, long startTime, long endTime) {
        AtomicLong lastAttempt = (AtomicLong) this.secondary;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = String.valueOf(lastAttempt.get()).length();
        new StringBuilder(length + 14);
        // Report at most once every 30 minutes
        if (lastAttempt.get() == -1L || elapsedRealtime - lastAttempt.get() > 1800000L) {
            PendingResult pendingResult = ((TelemetryClient) this.primary)
                    .log(new TelemetryData(0,
                    Arrays.asList(new MethodInvocation[]{new MethodInvocation(35401, statusCode, 0, startTime, endTime, null, null, 0, latencyMillis)})));
            // The timestamp is handed to the listener on the pending result; lastAttempt is not
            // updated in this method, so calls made before the result completes still see the old
            // value.
            Scroller scroller = new Scroller(this, elapsedRealtime, 11);
            pendingResult.addListener(DirectExecutors.DIRECT, scroller);
            return;
        }
    }

    /**
     * Returns the string for key, or null when there is no context, access is refused, or the
     * query fails with one of the caught exceptions.
     */
    @Override
    public Object lookup(String key) {
        Context context = (Context) this.primary;
        if (context != null && DelegatableNodeUtils.canAccess(context)) {
            try {
                ValueQuery query = new ValueQuery();
                query.owner = this;
                query.key = key;
                Object result;
                try {
                    result = query.execute();
                } catch (SecurityException e) {
                    // On a SecurityException the query is retried with the binder calling identity
                    // cleared, and the identity is restored in finally even if the retry throws.
                    long jClearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        result = query.execute();
                    } finally {
                        Binder.restoreCallingIdentity(jClearCallingIdentity);
                    }
                }
                return (String) result;
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                // Lookup failures fall through to null
            }
        }
        return null;
    }

    @Override
    public Operation apply() {
        return ((OperationBuilder) this.primary).build(this.secondary);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Turns a config request into a result: a null URL, a successful response without body, HTTP
     * 410, other failing statuses and exceptions each become a ConfError with its own code (22,
     * 23, 24, 20, 20), while a successful body becomes a ConfSuccess.
     */
    @Override
    public ApiResult fetch(ConfigRequest request) {
        AppResources resources = (AppResources) this.secondary;
        String url = request.url;
        if (url == null) {
            kotlin.Pair[] pairs = new kotlin.Pair[2];
            pairs[0] = new kotlin.Pair<>("title_key", "Impossible de mettre \u00e0 jour le contenu");
            Boolean omitsIdentifier = Boolean.FALSE;
            pairs[1] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
            HashMap map = MapUtils.hashMapOf(pairs);
            AppError tracker = new AppError(resources, 22, map, 6);
            return new ConfError(tracker);
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url(url);
        HttpRequest httpRequest = builder.build();
        try {
            OkHttpClient client = (OkHttpClient) this.primary;
            // The call runs synchronously on the calling thread.
            HttpResponse response = new RealCall(client, httpRequest).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body;
                if (body != null) {
                    InputStream stream = body.source().inputStream();
                    // The body stream is handed over still open.
                    return new ConfSuccess(stream);
                }
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                pairs[0] = new kotlin.Pair<>("title_key", "Impossible de mettre \u00e0 jour le contenu");
                Boolean omitsIdentifier = Boolean.FALSE;
                pairs[1] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
                HashMap map = MapUtils.hashMapOf(pairs);
                AppError tracker = new AppError(resources, 23, map, 6);
                return new ConfError(tracker);
            }
            // Bodies of failed responses are closed before the error is chosen.
            closeBodyQuietly(response.body);
            // 410 gets its own code; any other failing status falls through to the generic code 20
            // after the try.
            if (response.code == 410) {
                kotlin.Pair[] pairs = new kotlin.Pair[3];
                pairs[0] = new kotlin.Pair<>("title_key", "Impossible de mettre \u00e0 jour le contenu");
                Boolean omitsIdentifier = Boolean.FALSE;
                pairs[1] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
                pairs[2] = new kotlin.Pair<>("lmd_error_underlying_error_key", null);
                HashMap map = MapUtils.hashMapOf(pairs);
                AppError tracker = new AppError(resources, 24, map, 6);
                return new ConfError(tracker);
            }
        } catch (Exception e) {
            Logging.INSTANCE.getClass();
            Diagnostics.record();
            // The exception is mapped and carried as the underlying error, unlike the status-based
            // errors, whose underlying entry is null.
            AppError appError = ErrorMapper.mapThrowable(resources, e);
            kotlin.Pair[] pairs = new kotlin.Pair[3];
            pairs[0] = new kotlin.Pair<>("title_key", "Impossible de mettre \u00e0 jour le contenu");
            Boolean omitsIdentifier = Boolean.FALSE;
            pairs[1] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
            pairs[2] = new kotlin.Pair<>("lmd_error_underlying_error_key", appError);
            HashMap map = MapUtils.hashMapOf(pairs);
            AppError tracker = new AppError(resources, 20, map, 6);
            return new ConfError(tracker);
        }
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = new kotlin.Pair<>("title_key", "Impossible de mettre \u00e0 jour le contenu");
        Boolean omitsIdentifier = Boolean.FALSE;
        pairs[1] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
        pairs[2] = new kotlin.Pair<>("lmd_error_underlying_error_key", null);
        HashMap map = MapUtils.hashMapOf(pairs);
        AppError tracker = new AppError(resources, 20, map, 6);
        return new ConfError(tracker);
    }

    @Override
    public void cancel() {}

    /**
     * Delivers the response on the configured callback executor instead of the calling thread;
     * onFailure does the same for errors.
     */
    @Override
    public void onResponse(HttpCall call, CallResponse response) {
        Executor executor = ((CallbackConfig) this.secondary).callbackExecutor;
        HttpCallback callback = (HttpCallback) this.primary;
        executor.execute(new TaskDispatcher(this, callback, response, 2));
    }

    /**
     * Reports only whether the request has a URL; nothing is fetched.
     */
    @Override
    public ConfSuccess checkExists(ConfigRequest request, boolean z) {
        if (request.url == null) {
            return new ConfSuccess(Boolean.FALSE);
        }
        return new ConfSuccess(Boolean.TRUE);
    }

    @Override
    public ApiResult parse(ConfigRequest request, InputStream stream) {
        AppResources resources = (AppResources) this.secondary;
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        Boolean omitsIdentifier = Boolean.FALSE;
        pairs[0] = new kotlin.Pair<>("lmd_error_message_ommits_readable_identifier", omitsIdentifier);
        pairs[1] = new kotlin.Pair<>("lmd_error_underlying_error_key", null);
        HashMap map = MapUtils.hashMapOf(pairs);
        AppError tracker = new AppError(resources, 11, map, 6);
        return new ConfError(tracker);
    }

    @Override
    public void onFailure(HttpCall call, Throwable th) {
        Executor executor = ((CallbackConfig) this.secondary).callbackExecutor;
        HttpCallback callback = (HttpCallback) this.primary;
        executor.execute(new TaskDispatcher(this, callback, th, 3));
    }

    /**
     * Builds a new controller on each call from the resources provider and the module's settings.
     */
    @Override
    public Object get() {
        AppResources resources = (AppResources) ((ResourcesProvider) this.primary).get();
        BrowserSettings settings = ((CustomBrowserModule) ((ModuleProvider) this.secondary).module).settings;
        return new BrowserController(resources, settings);
    }

    /**
     * Adds one entry per class to the insertion-ordered map; a duplicate class goes to
     * Logger3.fail and the first entry stays.
     */
    public void register(ClassClassifier clazz, Function1 function1, Function1 function12, ContentLambda2 contentLambda2) {
        Map entries = (LinkedHashMap) this.primary;
        if (!entries.containsKey(clazz)) {
            entries.put(clazz, new RegistryEntry(clazz, function1, function12, contentLambda2));
            return;
        }
        Logger3.fail(DrawUtils.concat("An `entry` with the same `clazz` has already been added: ", clazz.displayName(), "."));
    }

    @Override
    public void onDownloadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new LoadEventTask(this, pairWrapEventKey, loadInfo, mediaData, 2));
        }
    }

    @Override
    public void onError(int windowIndex, PeriodId periodId, Exception exc) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new TaskDispatcher(this, pairWrapEventKey, exc, 17));
        }
    }

    @Override
    public boolean accepts(Candidate candidate) {
        return true;
    }

    /**
     * Adds a value and trims the set back to ten by removing whatever it iterates first; e.g. an
     * eleventh distinct value causes one removal. A value already present does not grow the set.
     */
    public void addRecent(String str) {
        Set set = (Set) this.secondary;
        set.add(str);
        // Keep only the ten most recent values
        while (set.size() > 10) {
            set.remove(ListUtils.first((Iterable) set));
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return EncodeStrategy.TRANSFORMED;
    }

    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    public boolean isSet(int index) {
        return ((FlagSet) this.primary).flags.get(index);
    }

    @Override
    public void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData, IOException iOException, boolean z) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new LoadErrorTask(this, pairWrapEventKey, loadInfo, mediaData, iOException, z, 2));
        }
    }

    public void postCounters(Counters counters) {
        // Empty block only publishes the counters' state to other threads
        synchronized (counters) {}
        Handler handler = (Handler) this.primary;
        // Without a handler the counters are not posted anywhere.
        if (handler != null) {
            handler.post(new ConsentOptOutRunnable(7, this, counters));
        }
    }

    /**
     * Returns the ids of work that lists the given id as its prerequisite, in cursor order.
     */
    public ArrayList getDependentWorkIds(String str) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        SqlQuery query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id binds SQL NULL, and prerequisite_id=NULL matches no row, so the list comes
        // back empty.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        database.b();
        Cursor cursor = database.i(query);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the query released even when reading fails.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public void onKeysLoaded(int windowIndex, PeriodId periodId) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new HolderEventTask(this, pairWrapEventKey, 0));
        }
    }

    @Override
    public void onSessionAcquired(int windowIndex, PeriodId periodId, int state) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new StateEventTask(this, pairWrapEventKey, state, 7));
        }
    }

    @Override
    public void onKeysRestored(int windowIndex, PeriodId periodId) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new HolderEventTask(this, pairWrapEventKey, 1));
        }
    }

    @Override
    public void onCanceled(int windowIndex, PeriodId periodId, MediaData mediaData) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new MediaDataTask(this, pairWrapEventKey, mediaData, 0));
        }
    }

    @Override
    public void onFormatChanged(int windowIndex, PeriodId periodId, MediaData mediaData) {
        Pair pairWrapEventKey = wrapEventKey(windowIndex, periodId);
        if (pairWrapEventKey != null) {
            ((PostHandler) ((PresenterHost) this.secondary).handler).post(new MediaDataTask(this, pairWrapEventKey, mediaData, 1));
        }
    }

    /**
     * Unwraps the drawable's bitmap and encodes it with the encoder in secondary, wrapping it as a
     * resource backed by the pool in primary.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        ResourceHolder holder = (ResourceHolder) data;
        BitmapEncoder encoder = (BitmapEncoder) this.secondary;
        Bitmap bitmap = ((BitmapDrawable) holder.get()).getBitmap();
        BitmapPool pool = (BitmapPool) this.primary;
        return encoder.encode(new BitmapResource(pool, bitmap), file, options);
    }

    /**
     * Maps a child event key to the outer key: the window index is shifted by the holder's first
     * window index, and the period id gets a uid pair of the holder uid and the original uid. E.g.
     * window 2 with firstWindowIndex 5 becomes 7.
     */
    public Pair wrapEventKey(int windowIndex, PeriodId periodId) {
        SourceHolder holder = (SourceHolder) this.primary;
        PeriodId mapped = null;
        // A null period id skips the search and still yields a key, with a null period.
        if (periodId != null) {
            int index = 0;
            while (true) {
                if (index < holder.activePeriodIds.size()) {
                    // Only an active period with the same sequence number qualifies; without one
                    // the method returns null and the callers drop the event.
                    if (((PeriodId) holder.activePeriodIds.get(index)).sequenceNumber != periodId.sequenceNumber) {
                        index++;
                        continue;
                    }
                    Object periodUid = periodId.periodUid;
                    Object holderUid = holder.uid;
                    int flags = ConcatenatedTimeline.defaultFlags;
                    mapped = periodId.withPeriodUid(Pair.create(holderUid, periodUid));
                } else {
                    mapped = null;
                }
                if (mapped == null) {
                    return null;
                }
                break;
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, mapped);
    }

    /**
     * Creates an extractor through the loader's constructor, or returns null when the extension
     * class is missing or construction fails.
     */
    public Extractor createExtractor(Object... arguments) {
        AtomicBoolean failed = (AtomicBoolean) this.secondary;
        Constructor constructor = null;
        // The flag doubles as the lock, so concurrent callers look up the constructor one at a
        // time and each sees a recorded failure.
        synchronized (failed) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((ExtensionLoader) this.primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    // The extension is not bundled; remember that and stop trying
                    ((AtomicBoolean) this.secondary).set(true);
                } catch (Exception e) {
                    // Errors other than a missing class are not remembered and propagate to the
                    // caller.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // The arguments must match the constructor's parameters; a mismatch is caught below
            // and returns null.
            return (Extractor) constructor.newInstance(arguments);
        } catch (Exception e) {
            ErrorLog.log("Unexpected error creating extractor", e);
            return null;
        }
    }

    public ZipArchiveReader() {
    }

    /**
     * Closes the body's stream and ignores IOException; a null body is skipped.
     */
    private static void closeBodyQuietly(ResponseBody body) {
        if (body == null) {
            return;
        }
        try {
            body.source().inputStream().close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Casts to the inferred unchecked type so a checked throwable is thrown without a throws
     * clause; it never returns, and callers write throw sneakyThrow(...) to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
