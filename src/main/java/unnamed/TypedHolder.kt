/*
 * Wraps one object in value and uses the integer kind to decide which of many unrelated interface
 * roles the instance plays. The roles include barcode encoding, latch release from task callbacks,
 * protobuf schema lookup and message writing, menu callbacks, login texts, one-way binder
 * telemetry calls, pager and swipe-card UI updates, media codec queueing, file channels, velocity
 * packing and cursor reading. Each constructor fixes kind and fills value, and most methods cast
 * value to the type they need, so calling a method that does not match how the instance was built
 * throws ClassCastException. The only per-instance state is kind and the mutable value. The
 * companion object separately creates and then checks a Room-style SQLite schema for work tables,
 * and the two must agree table by table.
 */
package unnamed

import android.database.Cursor
import android.media.MediaCodec
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Adapter
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.StartUpLocation
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.play_billing.zzfa
import com.torralio.morning.analytics.EditionSortSource
import com.torralio.morning.analytics.LoginToListenTextToSpeechModalSource
import com.torralio.morning.article.model.Article
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import fr.torralio.audioplayer.di.module.VisibilityHelperModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.features_configuration.AuthenticationIncitement
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch

/**
 * Holder whose behaviour depends on [kind]; [value] carries the object each kind works on.
 */
public class TypedHolder : ValueProvider, TelemetryRemoteCall, MenuCallback, BarcodeEncoder, LoginIncitementTexts,
    ViewCommand, SpringAnimations, EventFactory, InputBufferQueue, StartUpLocation, ChannelOpener, EventInterceptor,
    ConnectionFailureCallback, QueueingAwaiter, SuccessCallback, FailureCallback, CancelCallback,
    MessageSchemaFactory, ProtoFieldWriter {

    /**
     * Role selector fixed at construction: the constructors set 26, 9, 19 or 10, or take the
     * caller's number; only the Int constructor, onMenuItemSelected, onMenuModeChange and
     * get(index) branch on it.
     */
    @JvmField public val kind: Int

    /**
     * Object the current role works on; it is null after the (kind, flag) constructor and can be
     * reassigned, so every method that reads it casts it at call time rather than trusting the
     * constructor.
     */
    @JvmField public var value: Any? = null

    /**
     * value stays null and flag is not stored, so among methods that read value only those that
     * tolerate null (the login texts and accept's optional telemetry data) work on such an
     * instance.
     */
    public constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Links both ways: the holder keeps the output for writeMessage, and the output's wrapper
     * field points back at this holder.
     */
    public constructor(output: ProtoOutput) {
        kind = 26
        val charset: Charset = ProtoCharsets.charset
        value = output
        output.wrapper = this
    }

    public constructor(source: ValueSource) {
        // Kind 9 keeps the source as value.
        kind = 9
        value = source
    }

    public constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    public constructor(owner: OwnerContext, target: StoredTarget, options: ExtraOptions) {
        // Kind 19 keeps only target; owner and options are not stored anywhere.
        kind = 19
        value = target
    }

    public constructor(dampingRatio: Float, stiffness: Float, thresholds: AnimationValues) {
        // Kind 10 builds one FloatSpring per threshold entry, all sharing the same damping and
        // stiffness; for three thresholds, get(2) later returns the spring built with
        // thresholds.get(2).
        kind = 10
        val size: Int = thresholds.size()
        value = Array(size) { index ->
            FloatSpring(
                dampingRatio,
                stiffness,
                thresholds.get(index),
            )
        }
    }

    public constructor(kind: Int) {
        this.kind = kind
        // Supplies a fresh default per kind: 6 feeds encode, 12 feeds calculateVelocity, and 24
        // feeds the three task callbacks; every other kind gets an empty SparseArray.
        value = when (kind) {
            6 -> Ean13Encoder(0)

            12 -> PointerVelocityTracker()

            // A count of 1 means the first success, failure or cancel callback releases every
            // thread waiting on the latch.
            24 -> CountDownLatch(1)

            else -> SparseArray<Any>()
        }
    }

    override fun encode(
        contents: String,
        format: CodeFormat,
    ): BitGrid? {
        // Only UPC-A is handled, by prefixing "0" and encoding as EAN-13 with the kind-6 encoder;
        // for example "012345678905" becomes "0012345678905".
        if (format == CodeFormat.UPC_A) {
            return (value as Ean13Encoder).encode(TextConcat.join("0", contents), CodeFormat.EAN_13)
        }
        // Every other format is reported with the format appended to the message; the null return
        // is reached only if that helper returns normally.
        ArgumentErrors.unsupported(format, "Can only encode UPC-A, but got ")
        return null
    }

    /**
     * onCanceled, onFailure and onSuccess all count down the same kind-24 latch; once it is at
     * zero, further countDown calls leave it at zero, so only the first outcome matters.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Nothing is queued here, so there is nothing to wait for.
     */
    override fun waitUntilQueueingComplete() {}

    override fun onEvent(
        origin: String?,
        name: String?,
        params: Bundle?,
    ) {
        // TextUtils.isEmpty is true for both null and "", so a missing origin logs an "_err" event
        // under origin "auto" with the current wall-clock time, while any non-empty origin is
        // rejected as an illegal state.
        if (TextUtils.isEmpty(origin)) {
            (value as EventLogger).logEventInternal(
                "auto",
                "_err",
                params,
                true,
                true,
                System.currentTimeMillis(),
            )
        } else {
            CoroutineErrors.illegalState("Unexpected call on client side")
        }
    }

    /**
     * Expects value to be an array of at least two factories and tries them in array order; if
     * index 0 rejects the type and index 1 accepts it, index 1's info is returned.
     */
    override fun messageInfoFor(messageType: Class<*>): MessageSchemaInfo? {
        var i: Int = 0
        while (i < 2) {
            val factory: MessageSchemaFactory = (value as Array<MessageSchemaFactory>)[i]
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType)
            }
            ++i
        }
        // Reached only when neither factory supports the type.
        CoroutineErrors.illegalArgument("No factory is available for message type: ${messageType.name}")
        return null
    }

    /**
     * Uses the same two-factory scan as messageInfoFor, so it returns true exactly when
     * messageInfoFor would find a factory.
     */
    override fun isSupported(messageType: Class<*>): Boolean {
        var i: Int = 0
        while (i < 2) {
            if ((value as Array<MessageSchemaFactory>)[i].isSupported(messageType)) {
                return true
            }
            ++i
        }
        return false
    }

    /**
     * Both branches return false, so a selection is never consumed by this holder.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean = when (kind) {
        4 -> false

        else -> false
    }

    override fun onMenuModeChange(menu: MenuModel) {
        when (kind) {
            // Kind 4 treats value as a Toolbar: menu providers are asked to prepare the menu, and
            // afterwards the TypedHolder read from the toolbar, if any, receives the same call.
            4 -> {
                val toolbar: Toolbar = value as Toolbar
                val presenter: OverflowPresenter? = toolbar.b.u
                // A null presenter counts as "not showing", so providers still prepare the menu in
                // that case.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (provider in toolbar.H.b) {
                        (provider as HostMenuProvider).host.onPrepareMenu(menu)
                    }
                }
                val onPrepareMenuListener: TypedHolder? = toolbar.P
                if (onPrepareMenuListener != null) {
                    onPrepareMenuListener.onMenuModeChange(menu)
                }
            }

            else -> {
                // Other kinds treat value as an ActionBarMenuHost: while the overflow is showing,
                // the panel is reported closed; otherwise it is reported opened only if
                // onPreparePanel accepts the menu. Prepare uses the options-panel id, while open
                // and close use the support action bar id.
                val host: ActionBarMenuHost = value as ActionBarMenuHost
                val isShowing: Boolean = host.decor.toolbar.isOverflowMenuShowing()
                val callback: Window.Callback = host.windowCallback
                if (isShowing) {
                    callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
        }
    }

    /**
     * Passes the module's helper through requireProvided before returning it, so a missing helper
     * fails here rather than at the caller.
     */
    override fun get(): Any {
        val visibilityHelperModule: VisibilityHelper = (value as VisibilityHelperModule).visibilityHelper
        ProvisionChecks.requireProvided(visibilityHelperModule)
        return visibilityHelperModule
    }

    /**
     * Each of these four texts falls back to a fixed French string when value is null or the field
     * itself is null; getSecondaryText has no fallback and can return null.
     */
    override fun getTitle(): String = ((value as AuthenticationIncitement?)?.title ?: "\u00c9couter cet article")

    override fun getDescription(): String = ((value as AuthenticationIncitement?)?.description ?: "Connectez-vous pour \u00e9couter cet article.")

    override fun getLoginButtonText(): String = ((value as AuthenticationIncitement?)?.loginButtonText ?: "Se connecter")

    override fun getSignUpButtonText(): String = ((value as AuthenticationIncitement?)?.signUpButtonText ?: "S\u2019inscrire gratuitement")

    override fun getSecondaryText(): String? = (value as AuthenticationIncitement?)?.secondaryText

    /**
     * Returns the same source whatever value holds.
     */
    override fun getAnalyticsSource(): AnalyticsSource = LoginToListenTextToSpeechModalSource

    override fun accept(
        client: Any?,
        resultSource: Any?,
    ) {
        // Sends the optional TelemetryData in value over the client's binder and then completes
        // the task.
        val serviceClient: RemoteServiceClient = client as TelemetryClient
        val taskResult: TaskResultSource = resultSource as TaskResultSource
        val service: BinderProxyBase = serviceClient.getService() as TelemetryServiceProxy
        val telemetryData: Parcelable? = value as TelemetryData?
        val parcel: Parcel = Parcel.obtain()
        // The interface token is written first so the receiving side can check the descriptor, and
        // a 0/1 presence flag precedes the optional body, so the reader must read the flag before
        // the data.
        parcel.writeInterfaceToken(service.descriptor)
        val marker: Int = ParcelHelper.marker
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(
                parcel,
                0,
            )
        }
        try {
            // Uses transaction code 1 with no reply parcel; flag 1 is IBinder.FLAG_ONEWAY, so the
            // call does not wait for the remote side to run.
            service.remote.transact(
                1,
                parcel,
                null,
                1,
            )
        } finally {
            // The parcel is recycled in finally, so it goes back to the pool even if transact
            // throws.
            parcel.recycle()
        }
        // Reached only when transact did not throw; a failure propagates instead of completing the
        // task.
        taskResult.setResult(null)
    }

    /**
     * Always builds event type 6 with the properties passed unchanged; value is not read.
     */
    override fun createEvent(properties: Map<*, *>): AnalyticsEventBase = AnalyticsEvent(
        6,
        properties,
    )

    override fun perform(view: View): Boolean {
        val viewPager: ViewPager2 = view as ViewPager2
        val provider: PagerAccessibilityProvider = value as PagerAccessibilityProvider
        // The next index comes from the view argument's current item (3 becomes 4) but is applied
        // to the provider's pager; the method returns true whether or not the pager moves.
        val nextItem: Int = viewPager.currentItem + 1
        val pager: ViewPager2 = provider.pager as ViewPager2
        if (pager.s) {
            pager.c(nextItem, true)
        }
        return true
    }

    /**
     * Kind 10 indexes the spring array built by the float constructor; any other kind treats value
     * as a single FloatSpec that is returned for every index.
     */
    override fun get(index: Int): FloatSpec = when (kind) {
        10 -> (value as Array<FloatSpring>)[index]

        else -> value as FloatSpec
    }

    /**
     * start and shutdown have no work to do for this holder.
     */
    override fun start() {}

    override fun shutdown() {}

    /**
     * Returns true when the stored version does not exceed the first entry or equals one of the later ones.
     */
    public fun checkSequence(word: List<*>?): Boolean {
        // A null list returns false, and an empty list also returns false because the loop never
        // runs. Every item is parsed as an AppVersion from a String with no early exit, so for [a,
        // b, c] the result is true if the stored version passes the first-entry test against a or
        // equals b or c.
        if (word != null) {
            var valid: Boolean = false
            word.forEachIndexed { currentIndex, item ->
                val currentChar: AppVersion = AppVersion(item as String)
                val otherBitSet: AppVersion = value as AppVersion
                val invalid: Boolean = if (currentIndex == 0) otherBitSet.compareWith(currentChar) > 0 else !otherBitSet.equals(currentChar)
                valid = !invalid || valid
            }
            return valid
        }
        return false
    }

    @Throws(zzfa::class)
    public fun writeMessage(
        fieldNumber: Int,
        message: Any?,
        writer: ProtoSchema,
    ) {
        // Writes a length-delimited protobuf field: a tag with wire type 2, then the message size
        // as a varint, then the body through writer with this holder as the sink. The size must be
        // known before the body is written; for example, field 5 yields tag (5 << 3) | 2 = 42.
        val output: ProtoOutput = value as ProtoOutput
        val protoMessage: ProtoMessage = message as ProtoMessage
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(protoMessage.serializedSize(writer))
        writer.writeTo(protoMessage, this)
    }

    /**
     * Forwards the failure unchanged to the listener held in value.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        (value as ConnectionFailureListener).onConnectionFailed(connectionResult)
    }

    /**
     * Renders the full stack trace of the Throwable in value into one string.
     */
    override fun getStackInformation(): String = StringWriter().apply {
        (value as Throwable).printStackTrace(PrintWriter(this))
    }.toString()

    /**
     * Forwards the bundle to the MediaCodec in value.
     */
    override fun setParameters(bundle: Bundle) {
        (value as MediaCodec).setParameters(bundle)
    }

    /**
     * There is no buffered state for flush to clear.
     */
    override fun flush() {}

    /**
     * The offset is fixed at 0 and the arguments are reordered into MediaCodec's (index, offset,
     * size, time, flags) order, so callers must place their data at the start of the buffer.
     */
    override fun queueInputBuffer(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        (value as MediaCodec).queueInputBuffer(
            index,
            0,
            size,
            presentationTimeUs,
            flags,
        )
    }

    /**
     * Like queueInputBuffer, this uses offset 0 and passes the framework CryptoInfo carried by
     * info.
     */
    override fun queueSecureInputBuffer(
        index: Int,
        info: SampleCryptoInfo,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        (value as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            info.frameworkCryptoInfo,
            presentationTimeUs,
            flags,
        )
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel? {
        val descriptor: ParcelFileDescriptor = value as ParcelFileDescriptor
        // statSize is -1 when the descriptor is not a regular file, for example a pipe or socket.
        // For a real file, the auto-close stream takes ownership of the descriptor, so closing the
        // channel closes the descriptor.
        if (descriptor.statSize != -1L) {
            return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
        }
        // The descriptor is closed before failing, so it is not left open on this path.
        descriptor.close()
        FileErrors.fail("Not a file: $descriptor")
        return null
    }

    public fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker: PointerVelocityTracker = value as PointerVelocityTracker
        // maximumVelocity packs an x and a y value; the !(v > 0) form also rejects NaN, not only
        // zero and negative values. The result packs the two per-axis velocities back into one
        // Long.
        if (!(VelocityBits.x(maximumVelocity) > 0.0F) || !(VelocityBits.y(maximumVelocity) > 0.0F)) {
            Checks.illegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityBits.format(maximumVelocity))
        }
        return VelocityFactory.of(
            (tracker.xTracker as AxisVelocityTracker).calculateVelocity(VelocityBits.x(maximumVelocity)),
            (tracker.yTracker as AxisVelocityTracker).calculateVelocity(VelocityBits.y(maximumVelocity)),
        )
    }

    public fun onCardRemoved() {
        // Runs after a card leaves the stack and refreshes the accessibility descriptions of the
        // skip, keep and undo buttons. It returns quietly if the fragment behind the weak
        // reference has been collected or the adapter is not a SortCardAdapter.
        val flingView: SwipeFlingAdapterView = value as SwipeFlingAdapterView
        SwipeFlingAdapterView.a(flingView)
        val fragment: EditionSortFragment =
            ((flingView.i as ReferenceHolder).target as WeakReference<*>).get() as EditionSortFragment? ?: return
        val adapter: Adapter? = fragment.swipeFlingAdapterView.adapter
        val cardAdapter: SortCardAdapter = adapter as? SortCardAdapter ?: return
        val previous: Article? = cardAdapter.lastSortedArticle()
        // Picks the first card still in TO_SORT; when every card is sorted this is null, and the
        // button titles below fall back to "".
        val next: Article? = cardAdapter.cards.firstOrNull { it.state == SortState.TO_SORT }?.article
        // The view model is notified even when no card is left to sort.
        fragment.sortViewModel.onCardDisplayed(next, EditionSortSource)
        val skipButton: View = fragment.skipButton
        val skipTitle: String = next?.title ?: ""
        skipButton.contentDescription = "Passer l\u2019article $skipTitle, n\u2019ajoute pas \u00e0 votre s\u00e9lection."
        val keepButton: View = fragment.keepButton
        val keepTitle: String = next?.title ?: ""
        keepButton.contentDescription = "Garder l\u2019article $keepTitle, ajoute \u00e0 votre s\u00e9lection"
        val undoButton: View = fragment.undoButton
        val undoTitle: String = previous?.title ?: ""
        undoButton.contentDescription = "Annuler la derni\u00e8re action. R\u00e9affiche l\u2019article " + undoTitle
        // The deferred action is posted to the view's message queue, so it runs after this
        // callback returns.
        fragment.swipeFlingAdapterView.post(DeferredAction(fragment, true, 3))
    }

    public fun onScroll(progress: Float) {
        // Returns early, changing nothing, if the fragment is gone or the adapter is not a
        // SortCardAdapter.
        val fragment: EditionSortFragment =
            (((value as SwipeFlingAdapterView).i as ReferenceHolder).target as WeakReference<*>).get() as EditionSortFragment?
                ?: return
        val adapter: Adapter? = fragment.swipeFlingAdapterView.adapter
        val cardAdapter: SortCardAdapter = adapter as? SortCardAdapter ?: return
        // The adapter gets the raw progress first; its sign then sets the pressed state: 0.4
        // presses keep, -0.1 presses skip, and exactly 0 releases both.
        cardAdapter.onSwipeProgress(progress)
        if (progress > 0.0F) {
            fragment.keepButton.isPressed = true
            fragment.skipButton.isPressed = false
            return
        }
        if (progress < 0.0F) {
            fragment.keepButton.isPressed = false
            fragment.skipButton.isPressed = true
            return
        }
        fragment.keepButton.isPressed = false
        fragment.skipButton.isPressed = false
    }

    /**
     * Builds a map with column 0 as key and column 1 as value; when keys repeat, the later row
     * overwrites the earlier one through put.
     */
    public fun readCursorToMap(): Any? {
        val loader: ConfigContentLoader = value as ConfigContentLoader
        val cursor: Cursor? = loader.resolver.query(
            /* uri = */ loader.uri,
            /* projection = */ ConfigContentLoader.PROJECTION,
            /* selection = */ null,
            /* selectionArgs = */ null,
            /* sortOrder = */ null,
        )
        // A null cursor yields the shared empty map, and there is nothing to close.
        if (cursor == null) {
            return Collections.EMPTY_MAP
        }
        try {
            val count: Int = cursor.count
            if (count == 0) {
                return Collections.EMPTY_MAP
            }
            // Up to 256 rows use a CompactMap sized to the row count. Larger results use a HashMap
            // with load factor 1.0, so 300 rows get a 512-slot table whose threshold of 512 holds
            // every row without rehashing.
            val map: MutableMap<String?, String?> = if (count <= 256) CompactMap(count) else HashMap(count, 1.0F)
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1))
            }
            return map
        } finally {
            // Closing in finally also covers the early return for zero rows.
            cursor.close()
        }
    }

    public companion object {

        @JvmStatic
        public fun createSchema(database: SqlDatabase) {
            // Dependency can reference WorkSpec before WorkSpec exists because SQLite checks
            // foreign-key targets when rows are written, not at CREATE time. Every statement uses
            // IF NOT EXISTS, so rerunning leaves existing tables untouched.
            database.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            database.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            database.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            database.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            database.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on fixed id 42 keeps exactly one identity row no matter how often
            // the schema is created.
            database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'c103703e120ae8cc73c9248622f3cd1e\')")
        }

        @JvmStatic
        public fun validateSchema(database: SqlDatabase): SchemaCheckResult {
            // Compares an expected description of each table with what is read from the database,
            // in the order Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName, WorkProgress,
            // Preference. The first mismatch returns false with both descriptions in the message.
            val dependencyColumns: HashMap<String, SchemaColumn> = HashMap(2)
            // The first SchemaColumn argument follows the column's place in the PRIMARY KEY
            // declared in createSchema (1 and 2 for a composite key, 0 for non-key columns), and
            // the last argument mirrors NOT NULL.
            dependencyColumns.put("work_spec_id", SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true))
            dependencyColumns.put("prerequisite_id", SchemaColumn(2, 1, "prerequisite_id", "TEXT", null, true))
            val dependencyForeignKeys: HashSet<SchemaForeignKey> = HashSet(2)
            dependencyForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")),
            )
            dependencyForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")),
            )
            val dependencyIndices: HashSet<SchemaIndex> = HashSet(2)
            dependencyIndices.add(SchemaIndex("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")))
            dependencyIndices.add(SchemaIndex("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")))
            val expectedDependency: SchemaTable = SchemaTable("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices)
            val foundDependency: SchemaTable = SchemaTable.read(database, "Dependency")
            if (expectedDependency != foundDependency) {
                return SchemaCheckResult(
                    false,
                    "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n${expectedDependency}\n Found:\n${foundDependency}",
                )
            }
            // Lists all 25 WorkSpec columns from the CREATE statement; adding a column means
            // updating both places, or validation fails.
            val workSpecColumns: HashMap<String, SchemaColumn> = HashMap(25)
            workSpecColumns.put("id", SchemaColumn(1, 1, "id", "TEXT", null, true))
            workSpecColumns.put("state", SchemaColumn(0, 1, "state", "INTEGER", null, true))
            workSpecColumns.put("worker_class_name", SchemaColumn(0, 1, "worker_class_name", "TEXT", null, true))
            // Declared without NOT NULL in createSchema, so the expected column is nullable.
            workSpecColumns.put("input_merger_class_name", SchemaColumn(0, 1, "input_merger_class_name", "TEXT", null, false))
            workSpecColumns.put("input", SchemaColumn(0, 1, "input", "BLOB", null, true))
            workSpecColumns.put("output", SchemaColumn(0, 1, "output", "BLOB", null, true))
            workSpecColumns.put("initial_delay", SchemaColumn(0, 1, "initial_delay", "INTEGER", null, true))
            workSpecColumns.put("interval_duration", SchemaColumn(0, 1, "interval_duration", "INTEGER", null, true))
            workSpecColumns.put("flex_duration", SchemaColumn(0, 1, "flex_duration", "INTEGER", null, true))
            workSpecColumns.put("run_attempt_count", SchemaColumn(0, 1, "run_attempt_count", "INTEGER", null, true))
            workSpecColumns.put("backoff_policy", SchemaColumn(0, 1, "backoff_policy", "INTEGER", null, true))
            workSpecColumns.put("backoff_delay_duration", SchemaColumn(0, 1, "backoff_delay_duration", "INTEGER", null, true))
            workSpecColumns.put("period_start_time", SchemaColumn(0, 1, "period_start_time", "INTEGER", null, true))
            workSpecColumns.put("minimum_retention_duration", SchemaColumn(0, 1, "minimum_retention_duration", "INTEGER", null, true))
            workSpecColumns.put("schedule_requested_at", SchemaColumn(0, 1, "schedule_requested_at", "INTEGER", null, true))
            workSpecColumns.put("run_in_foreground", SchemaColumn(0, 1, "run_in_foreground", "INTEGER", null, true))
            workSpecColumns.put("out_of_quota_policy", SchemaColumn(0, 1, "out_of_quota_policy", "INTEGER", null, true))
            workSpecColumns.put("required_network_type", SchemaColumn(0, 1, "required_network_type", "INTEGER", null, false))
            workSpecColumns.put("requires_charging", SchemaColumn(0, 1, "requires_charging", "INTEGER", null, true))
            workSpecColumns.put("requires_device_idle", SchemaColumn(0, 1, "requires_device_idle", "INTEGER", null, true))
            workSpecColumns.put("requires_battery_not_low", SchemaColumn(0, 1, "requires_battery_not_low", "INTEGER", null, true))
            workSpecColumns.put("requires_storage_not_low", SchemaColumn(0, 1, "requires_storage_not_low", "INTEGER", null, true))
            workSpecColumns.put("trigger_content_update_delay", SchemaColumn(0, 1, "trigger_content_update_delay", "INTEGER", null, true))
            workSpecColumns.put("trigger_max_content_delay", SchemaColumn(0, 1, "trigger_max_content_delay", "INTEGER", null, true))
            workSpecColumns.put("content_uri_triggers", SchemaColumn(0, 1, "content_uri_triggers", "BLOB", null, false))
            // WorkSpec declares no foreign keys, so the comparison requires that none are found
            // either.
            val workSpecForeignKeys: HashSet<SchemaForeignKey> = HashSet(0)
            val workSpecIndices: HashSet<SchemaIndex> = HashSet(2)
            workSpecIndices.add(
                SchemaIndex("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")),
            )
            workSpecIndices.add(
                SchemaIndex("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")),
            )
            val expectedWorkSpec: SchemaTable = SchemaTable("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices)
            val foundWorkSpec: SchemaTable = SchemaTable.read(database, "WorkSpec")
            if (expectedWorkSpec != foundWorkSpec) {
                return SchemaCheckResult(
                    false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n${expectedWorkSpec}\n Found:\n${foundWorkSpec}",
                )
            }
            val workTagColumns: HashMap<String, SchemaColumn> = HashMap(2)
            workTagColumns.put("tag", SchemaColumn(1, 1, "tag", "TEXT", null, true))
            workTagColumns.put("work_spec_id", SchemaColumn(2, 1, "work_spec_id", "TEXT", null, true))
            val workTagForeignKeys: HashSet<SchemaForeignKey> = HashSet(1)
            workTagForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")),
            )
            val workTagIndices: HashSet<SchemaIndex> = HashSet(1)
            workTagIndices.add(SchemaIndex("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")))
            val expectedWorkTag: SchemaTable = SchemaTable("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices)
            val foundWorkTag: SchemaTable = SchemaTable.read(database, "WorkTag")
            if (expectedWorkTag != foundWorkTag) {
                return SchemaCheckResult(
                    false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n${expectedWorkTag}\n Found:\n${foundWorkTag}",
                )
            }
            val systemIdColumns: HashMap<String, SchemaColumn> = HashMap(2)
            systemIdColumns.put("work_spec_id", SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true))
            systemIdColumns.put("system_id", SchemaColumn(0, 1, "system_id", "INTEGER", null, true))
            val systemIdForeignKeys: HashSet<SchemaForeignKey> = HashSet(1)
            systemIdForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")),
            )
            // SystemIdInfo has no index in createSchema, so the expected index set is empty.
            val systemIdIndices: HashSet<SchemaIndex> = HashSet(0)
            val expectedSystemId: SchemaTable = SchemaTable("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices)
            val foundSystemId: SchemaTable = SchemaTable.read(database, "SystemIdInfo")
            if (expectedSystemId != foundSystemId) {
                return SchemaCheckResult(
                    false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n${expectedSystemId}\n Found:\n${foundSystemId}",
                )
            }
            val workNameColumns: HashMap<String, SchemaColumn> = HashMap(2)
            workNameColumns.put("name", SchemaColumn(1, 1, "name", "TEXT", null, true))
            workNameColumns.put("work_spec_id", SchemaColumn(2, 1, "work_spec_id", "TEXT", null, true))
            val workNameForeignKeys: HashSet<SchemaForeignKey> = HashSet(1)
            workNameForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")),
            )
            val workNameIndices: HashSet<SchemaIndex> = HashSet(1)
            workNameIndices.add(SchemaIndex("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")))
            val expectedWorkName: SchemaTable = SchemaTable("WorkName", workNameColumns, workNameForeignKeys, workNameIndices)
            val foundWorkName: SchemaTable = SchemaTable.read(database, "WorkName")
            if (expectedWorkName != foundWorkName) {
                return SchemaCheckResult(
                    false,
                    "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n${expectedWorkName}\n Found:\n${foundWorkName}",
                )
            }
            val workProgressColumns: HashMap<String, SchemaColumn> = HashMap(2)
            workProgressColumns.put("work_spec_id", SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true))
            workProgressColumns.put("progress", SchemaColumn(0, 1, "progress", "BLOB", null, true))
            val workProgressForeignKeys: HashSet<SchemaForeignKey> = HashSet(1)
            workProgressForeignKeys.add(
                SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")),
            )
            // WorkProgress likewise has no index, only its foreign key.
            val workProgressIndices: HashSet<SchemaIndex> = HashSet(0)
            val expectedWorkProgress: SchemaTable = SchemaTable("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices)
            val foundWorkProgress: SchemaTable = SchemaTable.read(database, "WorkProgress")
            if (expectedWorkProgress != foundWorkProgress) {
                return SchemaCheckResult(
                    false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n${expectedWorkProgress}\n Found:\n${foundWorkProgress}",
                )
            }
            val preferenceColumns: HashMap<String, SchemaColumn> = HashMap(2)
            preferenceColumns.put("key", SchemaColumn(1, 1, "key", "TEXT", null, true))
            preferenceColumns.put("long_value", SchemaColumn(0, 1, "long_value", "INTEGER", null, false))
            // Preference has neither foreign keys nor indices.
            val preferenceForeignKeys: HashSet<SchemaForeignKey> = HashSet(0)
            val preferenceIndices: HashSet<SchemaIndex> = HashSet(0)
            val expectedPreference: SchemaTable = SchemaTable("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices)
            val foundPreference: SchemaTable = SchemaTable.read(database, "Preference")
            if (expectedPreference != foundPreference) {
                return SchemaCheckResult(
                    false,
                    "Preference(androidx.work.impl.model.Preference).\n Expected:\n${expectedPreference}\n Found:\n${foundPreference}",
                )
            }
            // Reached only after all seven tables have matched.
            return SchemaCheckResult(
                true,
                null,
            )
        }
    }
}
