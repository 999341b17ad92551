/*
 * Serves many roles from one class: each constructor stores an int tag and a delegate object, and
 * each role method casts the delegate to the type it needs, so a method works only with a delegate
 * of its expected type and otherwise throws ClassCastException. Roles include rewinding a marked
 * stream, publishing an edition to a list view model, parsing a JSON body, supplying injected
 * objects by tag, rewriting page text, forwarding script events and opening an HTTP POST
 * connection. The day-set methods keep UTC day strings in SharedPreferences sets beside
 * fire-count, last-used-date and fire-global entries, locking on this and calling one another
 * while locked.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonIOException;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.refonte.edition.model.Edition;

import fr.torralio.googleads.di.GoogleAdsModule;
import fr.torralio.settings.di.module.ErrorModule;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Charsets;

public final class TaggedHolder implements StreamRewinder, EditionObserver, StringValueSource, BodyConverter,
        InstanceFactory, Compiler, ValueProvider, JavascriptEventHandler {

    // Selects which of the implemented roles this instance serves
    public final int tag;

    /**
     * Role object; its runtime type has to match the cast in whichever method serves this
     * instance, for example a SharedPreferences for the day-set methods.
     */
    public final Object delegate;

    /**
     * The second argument is accepted but never stored.
     */
    public TaggedHolder(int tag, Object ignored, Object delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    /**
     * Tag 21 keeps the visit tracker as is.
     */
    public TaggedHolder(EncryptedVisitTracker tracker) {
        this.tag = 21;
        this.delegate = tracker;
    }

    /**
     * Tag 24; openConnection reads the server zone from this config.
     */
    public TaggedHolder(AmplitudeClientConfig delegate){
        this.tag = 24;
        this.delegate = delegate;
    }

    /**
     * Tag 27: the stream is wrapped and marked at its start, with 5242880 as the mark's read
     * limit, so resetAndGet can rewind to the beginning.
     */
    public TaggedHolder(InputStream in, PoolDispatcher pool) {
        this.tag = 27;
        RewindableInputStream stream = new RewindableInputStream(in, pool);
        stream.mark(5242880);
        this.delegate = stream;
    }

    public TaggedHolder(Context context){
        this.tag = 28;
        ContextHelper helper = new ContextHelper(context, 6, false);
        this.delegate = helper;
    }

    public TaggedHolder(int tag, Object delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    /**
     * Tag 23: a private SharedPreferences file whose name is a fixed prefix plus the given app
     * name; the day-set methods below read and write it.
     */
    public TaggedHolder(Context app, String firebaseApp) {
        this.tag = 23;
        SharedPreferences prefs = app.getSharedPreferences("FirebaseHeartBeat".concat(firebaseApp), Context.MODE_PRIVATE);
        this.delegate = prefs;
    }

    /**
     * Tags 5 and 4 wrap the view in a helper instead of storing it directly.
     */
    public TaggedHolder(TextView delegate){
        this.tag = 5;
        this.delegate = new TextViewHelper(delegate);
    }

    public TaggedHolder(EditText delegate){
        this.tag = 4;
        this.delegate = new MultiFactory(delegate);
    }

    /**
     * Tag 29 reads the file as UTF-8 text.
     */
    public TaggedHolder(FileInputStream delegate){
        this.tag = 29;
        this.delegate = new StreamTextReader(delegate, Charsets.UTF_8);
    }

    /**
     * Tag 25 gets a SizedCollection of size 10; any other tag falls back to an AtomicBoolean
     * starting false.
     */
    public TaggedHolder(int tag){
        this.tag = tag;
        switch(tag){
            case 25:
                this.delegate = new SizedCollection(10);
                break;
            default:
                this.delegate = new AtomicBoolean(false);
                break;
        }
    }

    /**
     * Returns the same stream after rewinding it to the mark set in the constructor, so each
     * consumer starts reading from the beginning.
     */
    @Override
    public Object resetAndGet() {
        RewindableInputStream in = (RewindableInputStream) delegate;
        in.reset();
        return in;
    }

    @Override
    public void release() {
        ((RewindableInputStream) delegate).release();
    }

    /**
     * Publishes an edition to the ElementsListViewModel delegate: front elements are reflagged,
     * survey and layout are copied into the view model's current edition, the selection is rebuilt
     * for that current edition's date, and a UI state is emitted.
     */
    @Override
    public void updateEdition(Edition edition) {
        ElementsListViewModel viewModel = (ElementsListViewModel) delegate;
        UiStateFlow uiState = viewModel.uiState;
        Edition currentEdition = viewModel.edition;

        // A null edition or one without front elements emits NoElementsState and returns before
        // any view-model field changes.
        if (edition == null || edition.frontElements == null || edition.frontElements.isEmpty()) {
            uiState.emit(NoElementsState.INSTANCE);
            return;
        }

        Article firstElement = (Article) ListHelpers.firstOrNull(edition.frontElements);
        if (firstElement != null) {
            firstElement.opening = true;
        }

        // The first front element is always flagged as the opening one
        ArrayList<Article> elements = new ArrayList<>(IterableHelpers.sizeOrDefault(edition.frontElements, 10));
        int index = 0;
        for (Object element : edition.frontElements) {
            Article article = (Article) element;
            if (index == 0) {
                article.opening = true;
            }
            elements.add(article);
            index++;
        }

        // The copy keeps every field except the front list, which becomes the rebuilt list; only
        // its survey and layout are used below.
        Edition newEdition = edition.copy(
                edition.idNumero,
                edition.date,
                edition.expiryDate,
                edition.editionUrl,
                edition.subscriberEditionUrl,
                edition.bookmarkTarget,
                edition.minimumRequiredReaderVersion,
                edition.layout,
                edition.survey,
                elements,
                edition.brandedArticle
        );

        // Only survey and layout are transferred; the current edition keeps its own date, which
        // picks the selection below.
        currentEdition.survey = newEdition.survey;
        currentEdition.layout = newEdition.layout;

        String date = currentEdition.date;
        if (date != null && edition.frontElements != null) {
            ArrayList selection;
            // With remote selection the repository computes the list; otherwise it is rebuilt from
            // id sets stored in preferences.
            if (viewModel.remoteSelection) {
                selection = viewModel.selectionRepository.select(date, edition.frontElements, edition.brandedArticle);
            } else {
                LocalSelectionStore store = viewModel.selectionRepository.localStore;
                PreferenceStorage preferences = (PreferenceStorage) store.preferences;
                selection = new ArrayList<>();
                String key = store.keyFor(date);
                ClassFactory classFactory = ClassRegistry.factory;
                ClassDescriptor setClass = classFactory.classFor(Set.class);
                TypedPreferenceStorage typedPreferences = (TypedPreferenceStorage) preferences;
                // Both reads return null when nothing is stored; ids are compared as strings, so
                // an article with id 42 matches a stored "42".
                Set selectedIds = (Set) typedPreferences.read(key, null, setClass);
                Set brandedIds = (Set) typedPreferences.read(store.keyFor("branding".concat(date)), null,
                        classFactory.classFor(Set.class));
                // Selected articles keep front-list order and the branded article, when its id is
                // in the branded set, is appended last; the result is cached in memory only when a
                // selected-id set exists.
                if (selectedIds != null) {
                    for (Article article : (List<Article>) edition.frontElements) {
                        if (selectedIds.contains(String.valueOf(article.id))) {
                            selection.add(article);
                        }
                    }
                    Article brandedArticle = edition.brandedArticle;
                    if (brandedArticle != null && brandedIds != null
                            && brandedIds.contains(String.valueOf(brandedArticle.id))) {
                        selection.add(brandedArticle);
                    }
                    ((SelectionCache) store.memoryCache).put(date, selection);
                }
                // When no front-id set is stored for this date, the current selection, possibly
                // empty, is written as the date's selection and front ids and cached, so later
                // calls find the key and skip this write.
                if ((Set) typedPreferences.read(store.keyFor(date.concat("-frontIds")), null,
                        ClassRegistry.factory.classFor(Set.class)) == null) {
                    PreferenceWriter.write(preferences, store.keyFor(date), store.encodeElements(selection));
                    PreferenceWriter.write(preferences, store.keyFor(date.concat("-frontIds")),
                            store.encodeFrontIds(selection));
                    store.cacheSelection(date, selection);
                }
            }
            // Set only when the current edition has a date; otherwise the previous selection
            // stays.
            viewModel.selectedElements = selection;
        }

        // The tracker receives the edition as passed in, not the copy; the state emitted next
        // depends on whether any selected element remains.
        viewModel.editionTracker.onEdition(edition);
        Collection selectedElements = viewModel.selectedElements;
        if (selectedElements == null || selectedElements.isEmpty()) {
            uiState.emit(EmptySelectionState.INSTANCE);
        } else {
            viewModel.showSelection();
        }
    }

    /**
     * Resolves the key through the ValueResolver delegate with null as the second argument.
     */
    @Override
    public Object getStringValue(String key) {
        return ((ValueResolver) delegate).resolve(key, null);
    }

    /**
     * Drops the smallest day string found in any stored set and lowers fire-count by one, in a
     * single commit. Because the strings are yyyy-MM-dd, the smallest is the oldest day; on ties
     * the first key seen keeps it. Example: with sets x = {b, c} and y = {a}, "a" is removed from
     * y. A set left empty stays stored.
     */
    public void decrementFireCount() {
        synchronized (this) {
            // Holds the current count; the commit below stores it minus one.
            long newCount = ((SharedPreferences) delegate).getLong("fire-count", 0) ;

            String pathToRemove = "";
            String dateToRemove = null;
            for (Map.Entry<String, ?> path : ((SharedPreferences) delegate).getAll().entrySet()) {
                if (path.getValue() instanceof Set) {
                    for (String date : (Set<String>) path.getValue()) {
                        if (dateToRemove == null || dateToRemove.compareTo(date) > 0) {
                            pathToRemove = path.getKey();
                            dateToRemove = date;
                        }
                    }
                }
            }
            Set<String> toRemove = new HashSet<>(((SharedPreferences) delegate).getStringSet(pathToRemove, new HashSet<>()));
            toRemove.remove(dateToRemove);
            ((SharedPreferences) delegate).edit().putStringSet(pathToRemove, toRemove).putLong("fire-count",newCount - 1).commit();
        }
    }

    /**
     * Keeps each stored set only if it contains today's UTC day, shrinking it to just that day,
     * and deletes every other set key. fire-count becomes the number of kept keys, or is deleted
     * when none remain; all edits land in one commit.
     */
    public void clearStaleEntries() {
        synchronized (this) {
            SharedPreferences.Editor editor = ((SharedPreferences) delegate).edit();
            int usedDates = 0;
            // Only Set values are day sets; scalar entries such as last-used-date are skipped.
            for (Map.Entry<String, ?> path : ((SharedPreferences) delegate).getAll().entrySet()) {
                if (path.getValue() instanceof Set) {
                    Set<String> pathDates = (Set<String>) path.getValue();
                    String today = formatDate(System.currentTimeMillis());
                    String entry = path.getKey();
                    if (pathDates.contains(today)) {
                        Set<String> todayOnly = new HashSet<>();
                        todayOnly.add(today);
                        usedDates++;
                        editor.putStringSet(entry, todayOnly);
                    } else {
                        editor.remove(entry);
                    }
                }
            }

            if (usedDates == 0) {
                editor.remove("fire-count");
            } else {
                editor.putLong("fire-count", (long) usedDates);
            }

            editor.commit();
        }
    }

    /**
     * Converts an HttpBody to a value with the delegate adapter and always closes the body,
     * whether parsing succeeds or throws.
     */
    @Override
    public Object parseJson(Object value) {
        HttpBody body = (HttpBody) value;

        BodyReader reader = body.reader;
        // The reader is built once and stored on the body so later calls reuse it; the charset
        // comes from the content type and falls back to UTF-8 when the type or its charset is
        // missing.
        if (reader == null) {
            ByteSource source = body.source();
            MediaTypeInfo contentType = body.contentType();
            Charset charset;
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }
            reader = new BodyReader(source, charset);
            body.reader = reader;
        }

        JsonTokenReader jsonReader = new JsonTokenReader(reader);
        jsonReader.setStrictness(ParseStrictness.LEGACY_STRICT);
        try {
            Object result = ((com.google.gson.b) delegate).b(jsonReader);
            // Anything after the first value, such as a second JSON value, is rejected rather than
            // ignored.
            if (jsonReader.peekToken() != TokenKind.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            } else {
                return result;
            }
        } finally {
            body.close();
        }
    }

    /**
     * Supplies an object chosen by tag; most tags cast a provider's result, tags 9 and 16 read a
     * module field after checkProvided, and any tag not listed falls to the default case, which
     * needs an ArrayCache delegate.
     */
    @Override
    public Object get() {
        return switch (tag) {
            // Tag 3 forwards to another TaggedHolder, whose own tag picks the branch.
            case 3 -> (ApiService) ((TaggedHolder) delegate).get();
            case 9 -> {
                AppResources resources = ((ErrorModule) delegate).appResources;
                DelegatableNodeUtils.checkProvided(resources);
                yield resources;
            }
            case 11 -> {
                ServiceClient client = (ServiceClient) ((BoundProvider) delegate).get();
                // Tag 11 builds a new ApiService around the provided client on every call.
                yield new ApiService(client);
            }
            case 12 -> {
                yield (AppUpdaterActivityCallback) ((DelegateProvider) delegate).get();
            }
            case 13 -> {
                yield (KeyData) ((InstanceProvider) delegate).get();
            }
            case 14 -> {
                yield (ArrayCache) ((ArrayCacheProvider) delegate).get();
            }
            case 16 -> {
                LiveEnvironment liveEnvironment = ((GoogleAdsModule) delegate).liveEnvironment;
                DelegatableNodeUtils.checkProvided(liveEnvironment);
                yield liveEnvironment;
            }
            case 17 -> {
               yield (AdsConfiguration) ((BoundProvider) delegate).get();
            }
            case 18 -> {
                yield (AdsTargeting) ((ScopedProvider) delegate).get();
            }
            case 19 -> {
                yield (AdsLoader) ((InstanceProvider) delegate).get();
            }
            default -> {
                yield (AdsManager) ((ArrayCache) delegate).get();
            }
        };
    }

    /**
     * Lists, for every stored day set, the days other than today as a HeartBeatEntry; keys holding
     * only today are left out and no set is changed. The order follows preferences-map and HashSet
     * iteration, so it is unspecified. It then stamps fire-global with the current time.
     */
    public ArrayList collectDailyEntries() {
        synchronized (this) {
            ArrayList<HeartBeatEntry> allFires = new ArrayList<>();
            for (Map.Entry<String, ?> entry : ((SharedPreferences) delegate).getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    Set<String> pathDates = new HashSet<>((Set<String>) entry.getValue());
                    String today = formatDate(System.currentTimeMillis());
                    pathDates.remove(today);
                    if (!pathDates.isEmpty()) {
                        allFires.add(new HeartBeatEntry(
                                entry.getKey(),
                                new ArrayList<>(pathDates)
                        ));
                    }
                }
            }

            long now = System.currentTimeMillis();
            // Re-entering the same monitor is allowed, since Java locks are reentrant.
            synchronized (this) {
                ((SharedPreferences) delegate).edit().putLong("fire-global", now).commit();
            }

            return allFires;
        }
    }

    /**
     * Assembles a NativeState from the seven parts held by the StateParts delegate, casting each
     * to the type the constructor takes.
     */
    @Override
    public Object createNativeState() {
        StateParts parts = (StateParts) delegate;
        return new NativeState((Dependency) parts.firstDependency, (Dependency) parts.secondDependency,
                (Dependency) parts.thirdDependency, (Dependency) parts.fourthDependency, (Handler) parts.firstHandler,
                (Handler) parts.secondHandler, (DownloadCallbacks) parts.callbacks);
    }

    /**
     * Formats epoch milliseconds as the UTC calendar day in yyyy-MM-dd form, so the day changes at
     * UTC midnight, not local midnight, and the strings sort in date order.
     */
    public String formatDate(long l) {
        synchronized (this) {
            Instant instant = new Date(l).toInstant();
            OffsetDateTime utcTime = instant.atOffset(ZoneOffset.UTC);
            return utcTime.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
    }


    /**
     * Launches a RouteUrlJob on a scope built from the main dispatcher to pass the event to the
     * ArticleWebView delegate; the call returns without waiting for it.
     */
    @Override
    public void logEvent(String javascriptEvent) {
        TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
        Coroutines.launch(
                HostnameNormalizer.scopeOf(MainDispatcherHolder.main),
                null,
                null,
                new RouteUrlJob((ArticleWebView) delegate, javascriptEvent, null, 1),
                3
        );
    }

    /**
     * Returns the key of the first stored set that contains the given string, or null; if several
     * contain it, the one met first in getAll order wins.
     */
    public String findDateForValue(String key) {
        synchronized (this) {
            for (Map.Entry<String, ?> entry : ((SharedPreferences) delegate).getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    Set<String> dates = (Set<String>) entry.getValue();
                    for (String value : dates) {
                        if (key.equals(value)) {
                            return entry.getKey();
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Takes the string out of the set that holds it and deletes that key once its set is empty;
     * fire-count is left unchanged.
     */
    public void removeValue(String key) {
        synchronized (this) {
            String parent = findDateForValue(key);
            if (parent == null) {
                return;
            }
            Set<String> values = new HashSet<>(((SharedPreferences) delegate).getStringSet(parent, new HashSet<>()));
            values.remove(key);
            if (values.isEmpty()) {
                ((SharedPreferences) delegate).edit().remove(parent).commit();
            } else {
                ((SharedPreferences) delegate).edit().putStringSet(parent, values).commit();
            }
        }
    }

    /**
     * Replaces in array order, each pair working on the previous result: with pairs (a, b) and (b,
     * c), "a" becomes "c". Each inner array needs at least two entries.
     */
    @Override
    public java.lang.String applyReplacements(String page) {
        String[][] replacements = (String[][]) delegate;
        for (String[] replacement : replacements) {
            page = page.replace(replacement[0], replacement[1]);
        }

        return page;
    }

    /**
     * Returns true and stores newDate when nothing is stored or the stored time falls on a
     * different UTC day; two times on the same UTC day return false and keep the older value.
     */
    public boolean shouldUpdateGlobalDate(long newDate) {
        synchronized (this) {
            if (((SharedPreferences) delegate).contains("fire-global")) {
                long last = ((SharedPreferences) delegate).getLong("fire-global", -1);
                if (!formatDate(last).equals(formatDate(newDate))) {
                    ((SharedPreferences) delegate).edit().putLong("fire-global", newDate).commit();
                    return true;
                }
                return false;
            } else {
                ((SharedPreferences) delegate).edit().putLong("fire-global", newDate).commit();
                return true;
            }
        }
    }

    /**
     * Records one use per UTC day under the key dateStr. A repeat on the day already in
     * last-used-date only moves that day's string to dateStr when it sits under another key, and
     * never changes fire-count.
     */
    public void recordUsage(long date, String dateStr) {
        synchronized (this) {
            String dateString = formatDate(date);
            if (((SharedPreferences) delegate).getString("last-used-date", "").equals(dateString)) {
                String parent = findDateForValue(dateString);
                if (parent != null) {
                    if (!parent.equals(dateStr)) {
                        moveValue(dateStr, dateString);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }

            // When the new count would reach 30 the oldest day is dropped first, so the count
            // written is at most 29: a stored 29 goes to 28, then back to 29.
            long num = ((SharedPreferences) delegate).getLong("fire-count", 0) + 1L;

            if (num == 30) {
                decrementFireCount();
                num = ((SharedPreferences) delegate).getLong("fire-count", 0) + 1L;
            }
            // A HashSet, so recording the same day twice under one key keeps a single entry.
            Set<String> attempts = new HashSet<>(((SharedPreferences) delegate).getStringSet(dateStr, new HashSet<>()));
            attempts.add(dateString);
            ((SharedPreferences) delegate).edit().putStringSet(dateStr, attempts).putLong("fire-count", num).putString("last-used-date", dateString).commit();
        }
    }

    /**
     * Moves value from whatever set holds it into the set under key, creating that set if needed;
     * removal and insertion are two separate commits.
     */
    public void moveValue(String key, String value) {
        synchronized (this) {
            removeValue(value);
            Set<String> newSet = new HashSet<>(((SharedPreferences) delegate).getStringSet(key, new HashSet<>()));
            newSet.add(value);
            ((SharedPreferences) delegate).edit().putStringSet(key,newSet).commit();
        }
    }

    /**
     * Opens a POST connection to the EU endpoint when the config's server zone is EU and to the
     * default endpoint otherwise, with JSON headers, a 15 s connect and 201 s read timeout, and an
     * already opened output stream.
     */
    public HttpConnectionHandle openConnection() {
        try {
            AmplitudeClientConfig config = (AmplitudeClientConfig) delegate;
            URL url;
            String urlConnection = config.serverZone == ServerZone.EU ? "https://api.eu.amplitude.com/2/httpapi" : "https://api2.amplitude.com/2/httpapi";
            try {
                 url = new URL(urlConnection);
            } catch (MalformedURLException e) {
                // A bad URL string is reported as an IOException that names it.
                throw new IOException("Attempted to use malformed url: " + urlConnection, e);
            }
            URLConnection urlConnection1 = url.openConnection();
            HttpURLConnection connection = (HttpURLConnection) urlConnection1;
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(201 * 1000);
            // Getting the output stream connects, so network failures surface here and are
            // rethrown unchecked below.
            OutputStream output = connection.getOutputStream();

            return new HttpConnectionHandle(connection, output, this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
