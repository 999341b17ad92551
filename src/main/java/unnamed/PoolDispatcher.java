/*
 * Holds six loosely typed fields whose meaning depends on which constructor built the object. The
 * int constructor makes a byte-budgeted pool of int and byte arrays: put stores an array by class
 * and length, get reuses the nearest suitable cached length or allocates, and trimToSize evicts
 * until the byte total fits. The no-argument and ExecutorService constructors make a call
 * dispatcher: promoteAndExecute starts queued calls within a total limit and a per-host limit, and
 * finishCall releases their slots. The Template constructor makes a character-by-character tag
 * parser, parseChar, that feeds a TemplateBuilder. Each method casts fields to its own role's
 * types, so it is only meant for objects built by that role's constructor.
 */
package unnamed;

import android.util.Log;

import com.samskivert.mustache.MustacheException;
import com.samskivert.mustache.MustacheParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PoolDispatcher {
    /**
     * Role-dependent: the ArrayCache of pooled arrays, the ExecutorService for calls (created on
     * first need when null), the parser's own copy of the delimiters, or the first object given to
     * the six-argument constructor.
     */
    public Object storage;
    /**
     * Recycled Key objects for the pool, the deque of waiting calls for the dispatcher, or the
     * parser's buffer of pending text and tag content.
     */
    public final Object keyPool;
    /**
     * The pool's byte budget, the maximum number of running calls (64 by default), or the parser
     * state from 0 to 3.
     */
    public int maxSize;
    /**
     * Bytes currently pooled, the maximum number of running calls per host (5 by default), or the
     * parser's current line, starting at 1.
     */
    public int currentSize;
    /**
     * A per-class map from cached length to count, the deque of running calls, or the StringReader
     * that parseChar reads a triple-brace tag's last character from.
     */
    public Object sortedSizes;
    /**
     * A per-class ArrayAdapter cache, a third call deque, or the current TemplateBuilder, which is
     * replaced as sections open and close.
     */
    public Object adapters;

    public PoolDispatcher(ExecutorService executorService) {
        this();
        // Takes the default dispatcher limits, then supplies the executor, so promoteAndExecute
        // never builds its own pool.
        this.storage = executorService;
    }

    /**
     * Lowers the count of cached arrays of this length and drops the entry when the count reaches
     * zero, so ceilingKey in get never returns a length with nothing left; a count of 3 becomes 2,
     * while a count of 1 removes the key. A missing entry means the counts and the cache disagree,
     * and it throws.
     */
    public void decrementSize(int size, Class cls) {
        NavigableMap sizesFor = getSizesFor(cls);
        Integer num = (Integer) sizesFor.get(size);
        if (num != null) {
            if (num.intValue() == 1) {
                sizesFor.remove(Integer.valueOf(size));
            } else {
                sizesFor.put(size, Integer.valueOf(num.intValue() - 1));
            }
        } else {
            throw new NullPointerException("Tried to decrement empty size, size: " + size + ", this: " + this);
        }
    }

    /**
     * Evicts arrays one at a time as removeLast hands them out, taking each one's bytes and length
     * count off the books until the pooled total is at most i; with 4096 bytes pooled and i of
     * 2048, removing a 1024-byte array leaves 3072, so the loop runs again.
     */
    public void trimToSize(int i) {
        while (this.currentSize > i) {
            Object array = ((ArrayCache) this.storage).removeLast();
            BuiltinAdapters.checkNotNull(array);
            ArrayAdapter adapter = getAdapter(array.getClass());
            this.currentSize -= adapter.getElementSizeInBytes() * adapter.getArrayLength(array);
            decrementSize(adapter.getArrayLength(array), array.getClass());
            // Level 2 is Log.VERBOSE, so eviction is logged only when that tag has verbose logging
            // on.
            if (Log.isLoggable(adapter.getTag(), 2)) {
                Log.v(adapter.getTag(), "evicted: " + adapter.getArrayLength(array));
            }
        }
    }

    /**
     * Removes a finished call from a running deque under the lock and asserts that it was there,
     * then runs promoteAndExecute outside the lock so a waiting call can take the freed slot.
     */
    public void removeInFlight(ArrayDeque arrayDeque, Object obj) {
        synchronized (this) {
            if (!arrayDeque.remove(obj)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteAndExecute();
    }

    /**
     * Frees the call's per-host slot before its running slot, so the promoteAndExecute run from
     * removeInFlight sees both freed.
     */
    public void finishCall(AsyncCall asyncCall) {
        asyncCall.callsPerHost.decrementAndGet();
        removeInFlight((ArrayDeque) this.sortedSizes, asyncCall);
    }

    public Object get(int i, Class cls) {
        synchronized (this) {
            // ceilingKey gives the smallest cached length of at least i, or null when there is
            // none, in which case a fresh array of length i is made.
            Integer num = (Integer) getSizesFor(cls).ceilingKey(i);
            // A larger cached size is used unless the pool is more than half full and that size exceeds eight times the request
            boolean z = num != null && (this.currentSize == 0 || this.maxSize / this.currentSize >= 2 || num.intValue() <= i * 8);
            KeyPool keyPool = (KeyPool) this.keyPool;
            Key key;
            // With a budget of 4096 and 1024 bytes pooled, 4096/1024 = 4 accepts any larger
            // length; with 3000 pooled the ratio is 1, so a request for 100 takes a cached 800 but
            // not 801.
            if (z) {
                int intValue = num;
                // Keys are reused from the key pool's queue when one is free and created
                // otherwise; setting size to the chosen cached length lets allocate find that
                // exact array.
                Poolable poolable = (Poolable) ((ArrayDeque) keyPool.queue).poll();
                key = (Key) (poolable == null ? keyPool.create() : poolable);
                key.size = intValue;
                key.arrayClass = cls;
            } else {
                Poolable poolable = (Poolable) ((ArrayDeque) keyPool.queue).poll();
                key = (Key) (poolable == null ? keyPool.create() : poolable);
                key.size = i;
                key.arrayClass = cls;
            }
            return allocate(key, cls);
        }
    }

    /**
     * Keeps one adapter per array class: int[] gets kind 1 and byte[] kind 0, while any other
     * class is reported and gets null, which is not cached, so each later call reports it again.
     */
    public ArrayAdapter getAdapter(Class cls) {
        Map map = (Map) this.adapters;
        ArrayAdapter arrayAdapter = (ArrayAdapter) map.get(cls);
        if (arrayAdapter != null) {
            return arrayAdapter;
        }
        ArrayAdapter newAdapter;
        if (cls.equals(int[].class)) {
            newAdapter = new ArrayAdapter(1);
        } else if (cls.equals(byte[].class)) {
            newAdapter = new ArrayAdapter(0);
        } else {
            Logger3.reportError("No array pool found for: " + cls.getSimpleName());
            newAdapter = null;
        }
        if (newAdapter != null) {
            map.put(cls, newAdapter);
        }
        return newAdapter;
    }

    /**
     * Takes a cached array matching the key and removes its bytes and length count from the books;
     * on a miss it makes a new array of key.size, byte[] for kind 0 and int[] otherwise. A hit may
     * be longer than requested, because get can pick a larger cached length.
     */
    public Object allocate(Key key, Class cls) {
        ArrayAdapter adapter = getAdapter(cls);
        Object array = ((ArrayCache) this.storage).get(key);
        if (array != null) {
            this.currentSize -= adapter.getElementSizeInBytes() * adapter.getArrayLength(array);
            decrementSize(adapter.getArrayLength(array), cls);
        }
        if (array == null) {
            if (Log.isLoggable(adapter.getTag(), 2)) {
                Log.v(adapter.getTag(), "Allocated " + key.size + " bytes");
            }
            int size = key.size;
            switch (adapter.kind) {
                case 0:
                    array = new byte[size];
                    break;
                default:
                    array = new int[size];
                    break;
            }
        }
        return array;
    }

    /**
     * Creates the sorted length-to-count map for a class on first use; its TreeMap ordering is
     * what lets get find the next larger length.
     */
    public NavigableMap getSizesFor(Class cls) {
        Map map = (Map) this.sortedSizes;
        NavigableMap navigableMap = (NavigableMap) map.get(cls);
        if (navigableMap == null) {
            navigableMap = new TreeMap();
            map.put(cls, navigableMap);
        }
        return navigableMap;
    }

    public boolean isRawAudio() {
        // Objects.equals makes a null n compare as false instead of throwing.
        return Objects.equals(((androidx.media3.common.b) this.storage).n, "audio/raw");
    }

    // Parser states: 0 text, 1 after the first opening char, 2 after the first closing char, 3 inside a tag;
    // currentSize holds the current line
    public void parseChar(char c) {
        // Each delimiter has one or two characters, and a second character of 0 marks a
        // one-character delimiter; such delimiters are completed at once by feeding '\0', which
        // then matches that 0.
        ParserState parserState = (ParserState) this.storage;
        StringBuilder sb = (StringBuilder) this.keyPool;
        int i = this.maxSize;
        if (i != 0) {
            if (i == 1) {
                // The second open character confirms a tag, so pending text is flushed and tag
                // reading starts.
                if (c == parserState.open2) {
                    ((TemplateBuilder) this.adapters).addText(sb);
                    this.maxSize = 3;
                    return;
                }
                // A lone first open character was only text: it goes back into the buffer and c is
                // parsed again as text, so with "{{" delimiters the input "{a" keeps both
                // characters.
                sb.append(parserState.open1);
                this.maxSize = 0;
                parseChar(c);
                return;
            } else if (i == 2) {
                // A first close character not followed by the second one belongs to the tag
                // content, so it is kept and c is parsed again inside the tag.
                if (c != parserState.close2) {
                    sb.append(parserState.close1);
                    this.maxSize = 3;
                    parseChar(c);
                    return;
                } else if (sb.charAt(0) != '=') {
                    // With the default braces, a tag that begins with '{' is a triple mustache,
                    // handled in the try block below; any other tag is handled here by its first
                    // character.
                    if (parserState.open1 != '{' || parserState.open2 != '{' || parserState.close1 != '}' || parserState.close2 != '}' || sb.charAt(0) != parserState.open1) {
                        TemplateBuilder templateBuilder = (TemplateBuilder) this.adapters;
                        int i2 = this.currentSize;
                        Template template = (Template) templateBuilder.template;
                        Template sectionTemplate = (Template) templateBuilder.template;
                        ArrayList arrayList = (ArrayList) templateBuilder.segments;
                        // The first character of the trimmed tag picks the segment: '!' comment,
                        // '#' section, '^' inverted section, '/' section end, '>' partial, '&'
                        // unescaped variable, anything else an escaped variable; for "# items "
                        // trim is "# items" and trim2 is "items".
                        String trim = sb.toString().trim();
                        String trim2 = trim.substring(1).trim();
                        sb.setLength(0);
                        char charAt = trim.charAt(0);
                        if (charAt != '!') {
                            if (charAt != '#') {
                                if (charAt != '&') {
                                    if (charAt != '/') {
                                        if (charAt != '>') {
                                            if (charAt != '^') {
                                                TemplateBuilder.checkTag(i2, trim);
                                                arrayList.add(new com.samskivert.mustache.a(trim, i2, (Compiler) template.compiler));
                                            } else {
                                                TemplateBuilder.checkTag(i2, trim);
                                                // Inverted sections differ from '#' sections here
                                                // only in the last argument, 1 rather than 0.
                                                templateBuilder = new Section(sectionTemplate, trim2, i2, templateBuilder, 1);
                                            }
                                        } else {
                                            arrayList.add(new Partial(template, trim2));
                                        }
                                    } else {
                                        TemplateBuilder.checkTag(i2, trim);
                                        // The builder returned by closeSection becomes the current
                                        // one, so later segments go there.
                                        templateBuilder = templateBuilder.closeSection(i2, trim2);
                                    }
                                } else {
                                    TemplateBuilder.checkTag(i2, trim);
                                    arrayList.add(new com.samskivert.mustache.a(trim2, i2, Escaper.NONE));
                                }
                            } else {
                                TemplateBuilder.checkTag(i2, trim);
                                templateBuilder = new Section(sectionTemplate, trim2, i2, templateBuilder, 0);
                            }
                        } else {
                            arrayList.add(new Sentinel());
                        }
                        // Keeping the new builder makes an opened section receive the segments
                        // that follow it until its end tag.
                        this.adapters = templateBuilder;
                        this.maxSize = 0;
                        return;
                    }
                    try {
                        // After "}}" a triple mustache still needs a third '}' (code 125), read
                        // straight from the reader; any other character, or end of input (-1), is
                        // an error that quotes the tag.
                        int read = ((StringReader) this.sortedSizes).read();
                        if (read != 125) {
                            String str;
                            if (read == -1) {
                                str = "";
                            } else {
                                str = String.valueOf((char) read);
                            }
                            throw new MustacheParseException("Invalid triple-mustache tag: {{" + sb + "}}" + str, this.currentSize);
                        }
                        // Replacing the leading '{' with '&' turns the tag into an unescaped
                        // variable, so the buffer "{name" becomes "&name".
                        sb.replace(0, 1, "&");
                        TemplateBuilder templateBuilder2 = (TemplateBuilder) this.adapters;
                        int i22 = this.currentSize;
                        Template template2 = (Template) templateBuilder2.template;
                        Template sectionTemplate2 = (Template) templateBuilder2.template;
                        ArrayList arrayList2 = (ArrayList) templateBuilder2.segments;
                        String trim3 = sb.toString().trim();
                        String trim22 = trim3.substring(1).trim();
                        sb.setLength(0);
                        char charAt2 = trim3.charAt(0);
                        if (charAt2 != '!') {
                            if (charAt2 != '#') {
                                if (charAt2 != '&') {
                                    if (charAt2 != '/') {
                                        if (charAt2 != '>') {
                                            if (charAt2 != '^') {
                                                TemplateBuilder.checkTag(i22, trim3);
                                                arrayList2.add(new com.samskivert.mustache.a(trim3, i22, (Compiler) template2.compiler));
                                            } else {
                                                TemplateBuilder.checkTag(i22, trim3);
                                                templateBuilder2 = new Section(sectionTemplate2, trim22, i22, templateBuilder2, 1);
                                            }
                                        } else {
                                            arrayList2.add(new Partial(template2, trim22));
                                        }
                                    } else {
                                        TemplateBuilder.checkTag(i22, trim3);
                                        templateBuilder2 = templateBuilder2.closeSection(i22, trim22);
                                    }
                                } else {
                                    TemplateBuilder.checkTag(i22, trim3);
                                    arrayList2.add(new com.samskivert.mustache.a(trim22, i22, Escaper.NONE));
                                }
                            } else {
                                TemplateBuilder.checkTag(i22, trim3);
                                templateBuilder2 = new Section(sectionTemplate2, trim22, i22, templateBuilder2, 0);
                            }
                        } else {
                            arrayList2.add(new Sentinel());
                        }
                        this.adapters = templateBuilder2;
                        this.maxSize = 0;
                        return;
                    } catch (IOException e) {
                        // I/O errors from the reader are rethrown unchecked as MustacheException.
                        throw new MustacheException(e);
                    }
                } else {
                    // A set-delimiter tag such as "=<% %>=" loses its '=' marks and is split on a
                    // space, giving "<%" as the new opener and "%>" as the new closer; a
                    // one-character part sets the second character to 0.
                    String substring = sb.substring(1, sb.length() - 1);
                    String[] split = substring.split(" ");
                    if (split.length == 2) {
                        int length = split[0].length();
                        if (length == 1) {
                            parserState.open1 = split[0].charAt(0);
                            parserState.open2 = 0;
                        } else if (length != 2) {
                            throw new MustacheException(ParserState.errorMessage(substring));
                        } else {
                            parserState.open1 = split[0].charAt(0);
                            parserState.open2 = split[0].charAt(1);
                        }
                        int length2 = split[1].length();
                        if (length2 == 1) {
                            parserState.close1 = split[1].charAt(0);
                            parserState.close2 = 0;
                        } else if (length2 != 2) {
                            throw new MustacheException(ParserState.errorMessage(substring));
                        } else {
                            parserState.close1 = split[1].charAt(0);
                            parserState.close2 = split[1].charAt(1);
                        }
                        sb.setLength(0);
                        ((ArrayList) ((TemplateBuilder) this.adapters).segments).add(new Sentinel());
                        this.maxSize = 0;
                        return;
                    }
                    // Any split other than two parts is an error, so "=<%  %>=" with two spaces
                    // yields three parts and throws.
                    throw new MustacheException(ParserState.errorMessage(substring));
                }
            } else if (i == 3) {
                // The first close character moves to state 2; a one-character closer is completed
                // at once by feeding '\0'.
                if (c == parserState.close1) {
                    this.maxSize = 2;
                    if (parserState.close2 == 0) {
                        parseChar('\0');
                        return;
                    }
                    return;
                } else if (c == parserState.open1 && sb.length() > 0 && sb.charAt(0) != '!') {
                    sb.insert(0, parserState.open1);
                    char c2 = parserState.open2;
                    if (c2 != 0) {
                        sb.insert(1, c2);
                    }
                    ((TemplateBuilder) this.adapters).addText(sb);
                    if (parserState.open2 == 0) {
                        ((TemplateBuilder) this.adapters).addText(sb);
                        this.maxSize = 3;
                        return;
                    }
                    // A two-character opener goes to state 1 to wait for its second character.
                    this.maxSize = 1;
                    return;
                } else {
                    sb.append(c);
                    return;
                }
            } else {
                return;
            }
        } else if (c != parserState.open1) {
            // In text state, every character other than the first open character is buffered as
            // text.
            sb.append(c);
        } else {
            // An open character in text enters state 1; with a one-character opener, '\0' is fed
            // so that it goes straight into the tag.
            this.maxSize = 1;
            if (parserState.open2 == 0) {
                parseChar('\0');
            }
        }
    }

    /**
     * Moves calls from the waiting deque to the running deque while fewer than maxSize are
     * running, skipping any call whose host already has currentSize in flight, then hands each
     * promoted call to the executor outside the lock; with limits of 64 and 5, a sixth call to one
     * host waits until finishCall frees a slot.
     */
    public void promoteAndExecute() {
        Executor executor;
        byte[] emptyBytes = HostnameMatcherFlags.emptyBytes;
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            Iterator it = ((ArrayDeque) this.keyPool).iterator();
            while (true) {
                if (!it.hasNext() || ((ArrayDeque) this.sortedSizes).size() >= this.maxSize) {
                    break;
                }
                AsyncCall call = (AsyncCall) it.next();
                if (call.callsPerHost.get() < this.currentSize) {
                    // it.remove takes the call out of the waiting deque without breaking the
                    // iteration.
                    it.remove();
                    call.callsPerHost.incrementAndGet();
                    arrayList.add(call);
                    ((ArrayDeque) this.sortedSizes).add(call);
                }
            }
            synchronized (this) {
                ((ArrayDeque) this.sortedSizes).size();
                ((ArrayDeque) this.adapters).size();
            }
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            AsyncCall call = (AsyncCall) arrayList.get(i);
            synchronized (this) {
                // The executor is made on first need with no core threads, no practical thread
                // limit, a 60-second idle timeout and a SynchronousQueue, so each call is handed
                // to a thread at once instead of queueing.
                if (this.storage == null) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
                    String str = HostnameMatcherFlags.clientName + " Dispatcher";
                    this.storage = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, timeUnit, synchronousQueue, new NamedThreadFactory(str, false));
                }
                executor = (ExecutorService) this.storage;
            }
            RealCall realCall = call.realCall;
            byte[] emptyBytes2 = HostnameMatcherFlags.emptyBytes;
            try {
                try {
                    // Once the executor accepts the call, continue skips the finishCall below.
                    executor.execute(call);
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    realCall.noteFailure(interruptedIOException);
                    call.responseCallback.onFailure(realCall, interruptedIOException);
                }
            } catch (Throwable th) {
                // Anything thrown on the failure path still releases the call's slots before it
                // propagates.
                realCall.client.dispatcher.finishCall(call);
                throw th;
            }
            realCall.client.dispatcher.finishCall(call);
        }
    }

    /**
     * Pools an array only when it uses at most half the byte budget, so with a budget of 4096
     * arrays up to 2048 bytes are kept and larger ones dropped. A kept array is stored under its
     * class and length, its length count is raised, its bytes are added, and the pool is trimmed
     * back to maxSize, which may evict the array just added.
     */
    public synchronized void put(Object obj) {
        Class<?> cls = obj.getClass();
        ArrayAdapter adapter = getAdapter(cls);
        int length = adapter.getArrayLength(obj);
        int bytes = adapter.getElementSizeInBytes() * length;
        if (bytes <= this.maxSize / 2) {
            KeyPool keyPool = (KeyPool) this.keyPool;
            Poolable poolable = (Poolable) ((ArrayDeque) keyPool.queue).poll();
            Key key = (Key) (poolable == null ? keyPool.create() : poolable);
            key.size = length;
            key.arrayClass = cls;
            ((ArrayCache) this.storage).put(key, obj);
            NavigableMap sizesFor = getSizesFor(cls);
            Integer num = (Integer) sizesFor.get(key.size);
            sizesFor.put(key.size, Integer.valueOf(num != null ? num.intValue() + 1 : 1));
            this.currentSize += bytes;
            trimToSize(this.maxSize);
        }
    }

    /**
     * Dispatcher defaults of 64 running calls in total and 5 per host; keyPool holds waiting calls
     * and sortedSizes running ones.
     */
    public PoolDispatcher() {
        this.maxSize = 64;
        this.currentSize = 5;
        this.keyPool = new ArrayDeque();
        this.sortedSizes = new ArrayDeque();
        this.adapters = new ArrayDeque();
    }

    public PoolDispatcher(androidx.media3.common.b storage, androidx.media3.common.b keyPool, int maxSize, int currentSize, r80 sortedSizes, aa0 adapters) {
        // Stores all six arguments as given, with no checks.
        this.storage = storage;
        this.keyPool = keyPool;
        this.maxSize = maxSize;
        this.currentSize = currentSize;
        this.sortedSizes = sortedSizes;
        this.adapters = adapters;
    }

    public PoolDispatcher(Template template) {
        this.keyPool = new StringBuilder();
        this.maxSize = 0;
        this.currentSize = 1;
        this.adapters = new TemplateBuilder(template, true);
        ParserState parserState = (ParserState) template.delims;
        ParserState copy = new ParserState();
        copy.open1 = parserState.open1;
        copy.open2 = parserState.open2;
        copy.close1 = parserState.close1;
        copy.close2 = parserState.close2;
        this.storage = copy;
    }

    /**
     * Makes an array pool with a byte budget of i that starts empty; the size and adapter maps
     * fill as arrays are added.
     */
    public PoolDispatcher(int i) {
        this.storage = new ArrayCache(26, (byte) 0);
        this.keyPool = new KeyPool(0);
        this.sortedSizes = new HashMap();
        this.adapters = new HashMap();
        this.maxSize = i;
    }
}
