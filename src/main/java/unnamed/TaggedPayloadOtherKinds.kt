/*
 * Bundles several unrelated roles into one class that holds two values, primary and secondary.
 * Their meaning is fixed by the constructor used, which also sets kind. Each method casts those
 * values to the types its role expects, so a method works only on an instance built by the
 * matching constructor and otherwise fails with a ClassCastException. The roles include a Kotlin
 * type-system context that mostly forwards to TypeSystemDefaults, a Room upgrade step for the work
 * database, a billing logger that publishes entries through a transport, stack trace trimming,
 * subtitle cue lookup, program-table reading for a transport stream, bottom-sheet insets handling,
 * HTTP callbacks, product detail loading, session-replay view capture, string lookup and
 * navigation.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torralio.morning.refonte.application.services.AppWorkflowManager

import fr.torralio.foundation.navigation.NavigationInfo

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.Stack
import java.util.TreeMap

/**
 * The kinds of the merged TaggedPayload whose callers and targets are not in the build (kind 8, the
 * selection's swipe views reset, is built there). Kept here, out of the build, as they were.
 *
 * Holds two values whose roles depend on [kind]; each constructor sets its own kind.
 */
class TaggedPayloadOtherKinds : StackTraceTrimmer, RawCallback, TaskContinuation, ProductDetailsListener, TypeModelOperations,
    InsetsListener, TaskCompletionListener, SectionReader, CueTimeline, BundleTransform, TypeModelContext {
    /**
     * Every constructor sets kind: eight fix it themselves and two take it from the caller. Only
     * toString reads it, to print the bounds of kind 17; no other method checks it before casting
     * primary and secondary.
     */
    val kind: Int
    /**
     * primary is mutable because the billing senders replace it with a rebuilt log context, which
     * later calls then use.
     */
    var primary: Any?
    var secondary: Any?

    // The flag only distinguishes this overload, which stores the first value as secondary.
    constructor(kind: Int, secondary: Any?, primary: Any?, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 11, used by getStringByName. The context is null-checked first. primary then holds its
     * resources and secondary the package name that owns the given string resource, so later names
     * are resolved within that package.
     */
    constructor(context: Context) {
        this.kind = 11
        NullChecks.checkNotNull(context)
        val resources = context.resources
        this.primary = resources
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 4, used by areEqualTypeConstructors: primary is an optional substitution map between
     * type constructors, and secondary is the equality check tried before that map.
     */
    constructor(substitutions: HashMap<*, *>?, equality: TypeConstructorEquality) {
        this.kind = 4
        this.primary = substitutions
        this.secondary = equality
    }

    /**
     * Kind 0, used by trimStackTrace: primary holds the strategies, tried in order, and secondary
     * a MiddleTrimmer applied last when they do not shrink the trace enough.
     */
    constructor(strategies: Array<StackTraceTrimmer>) {
        this.kind = 0
        this.primary = strategies
        this.secondary = MiddleTrimmer(27)
    }

    /**
     * Kind 9, used by handleNavigation, which reads the navigator from primary.
     */
    constructor(appNavigator: AppNavigator, context: Context) {
        this.kind = 9
        this.primary = appNavigator
        this.secondary = context
    }

    /**
     * Kind 17: the platform bounds are converted into InsetValues, which toString prints as lower
     * and upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 17
        this.primary = InsetValues.fromPlatform(bounds.lowerBound)
        this.secondary = InsetValues.fromPlatform(bounds.upperBound)
    }

    /**
     * Kind 13, used by consume: secondary is the stream state, and primary is a bit scanner over a
     * 4-byte buffer, the size of the single program entry read on each pass.
     */
    constructor(streamState: TsStreamState) {
        this.kind = 13
        this.secondary = streamState
        this.primary = BitScanner(ByteArray(4), 4, 3, 0.toByte())
    }


    /**
     * Kind 2, used by clearScope: secondary maps a scope to the key or keys it is stored under,
     * and primary holds the values kept under those keys.
     */
    constructor() {
        this.kind = 2
        this.primary = ScopeMultiMap()
        this.secondary = ScopeMultiMap()
    }

    /**
     * Kind 21, used by the billing senders: secondary holds the transport and primary the log
     * context. Any failure while setting up the transport is caught and only sets the
     * FlaggedValue's flag, so this step does not throw out of the constructor.
     */
    constructor(context: Context, logContext: BillingLogContext) {
        this.kind = 21
        val transport = FlaggedValue(12)
        try {
            EventTransports.initialize(context)
            transport.value = EventTransports.getInstance().newFactory(CctDestinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), IndexedTransformer(4))
        } catch (e: Throwable) {
            transport.flag = true
        }
        this.secondary = transport
        this.primary = logContext
    }

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(databaseName: String) {
            if (!databaseName.equals(":memory:", ignoreCase = true)
                && databaseName.trim { it <= ' ' }.isNotEmpty()
            ) {
                try {
                    val databaseFile = File(databaseName)
                    SQLiteDatabase.deleteDatabase(databaseFile)
                } catch (ex: Exception) {
                    // Deleting the file is best effort.
                }
            }
        }
    }

    /**
     * These type operations forward to TypeSystemDefaults and read neither primary nor secondary;
     * a few pass this object as the context.
     */
    override fun upperBound(type: FlexibleTypeModel): SimpleKotlinType = TypeSystemDefaults.upperBound(type)

    override fun lowerBound(type: FlexibleTypeModel): SimpleKotlinType = TypeSystemDefaults.lowerBound(type)

    override fun makeNullable(type: RigidTypeModel): SimpleKotlinType = TypeSystemDefaults.withNullability(type, true)

    override fun makeNotNullable(type: RigidTypeModel): RigidTypeModel = TypeSystemDefaults.withNullability(type, false)

    /**
     * Returns the lower bound of a flexible type (String! gives String), or else the type itself
     * as a simple type. If it is neither, the !! throws a NullPointerException.
     * upperBoundIfFlexible mirrors this with the upper bound.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeModel): RigidTypeModel {
        val flexible = TypeSystemDefaults.asFlexibleType(type)
        if (flexible != null) {
            val lower = TypeSystemDefaults.lowerBound(flexible)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemDefaults.asSimpleType(type)!!
    }

    override fun upperBoundIfFlexible(type: KotlinTypeModel): RigidTypeModel {
        val flexible = TypeSystemDefaults.asFlexibleType(type)
        if (flexible != null) {
            val upper = TypeSystemDefaults.upperBound(flexible)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemDefaults.asSimpleType(type)!!
    }

    /**
     * Builds a checker state that uses this object as the type-system context, together with the
     * default preparer and refiner.
     */
    fun newTypeCheckerState(): TypeCheckState =
        TypeCheckState(true, true, true, this, TypePreparers.DEFAULT, TypeRefiners.DEFAULT)

    override fun lowerType(type: CapturedTypeModel): KotlinTypeModel? = TypeSystemDefaults.lowerType(type)


    /**
     * primary is a request tracker and secondary the key of its request. When the task completes,
     * the key is removed from the ongoing map under the tracker's lock, and the same task is
     * returned so the continuation chain passes it on.
     */
    override fun then(task: PendingTask): Any {
        val tracker = primary as RequestTracker
        val key = secondary as Pair<*, *>
        synchronized(tracker) {
            (tracker.ongoing as ArrayMapStore<Any?, Any?>).remove(key)
            return task
        }
    }

    /**
     * Room upgrade of the work database: primary holds the optional setup and secondary the
     * schema. A migration path is searched first; if one is found it is run and then validated.
     * Otherwise the tables are dropped and recreated when the setup allows it, and if not, the
     * upgrade fails with a message naming both versions.
     */
    fun onUpgrade(database: SqlDatabase, oldVersion: Int, newVersion: Int) {
        val schema = secondary as WorkDatabaseSchema
        val configuration = primary as DatabaseSetup?
        if (configuration != null) {
            val container = configuration.migrationContainer as MigrationRegistry
            // Equal versions give an empty path, so only the trigger cleanup and validation run.
            // Otherwise the path is built step by step and becomes null if any step is missing.
            val path: List<SchemaMigration>? = if (oldVersion != newVersion) {
                val upgrade = newVersion > oldVersion
                val result = ArrayList<SchemaMigration>()
                var current = oldVersion
                var found = true
                while (if (upgrade) current < newVersion else current > newVersion) {
                    val targets = container.migrations[current] as TreeMap<Int, SchemaMigration>?
                    var matched = false
                    if (targets != null) {
                        // On upgrade the targets are scanned from the highest down, so each step
                        // jumps as far as it can without passing newVersion; on downgrade they are
                        // scanned from the lowest up, which again reaches furthest. Example: with
                        // migrations 1→2, 1→3 and 3→4, upgrading 1 to 4 takes target 3 before 2,
                        // then 4 from 3, giving the path 1→3, 3→4.
                        val keys = if (upgrade) targets.descendingKeySet() else targets.keys
                        for (target in keys) {
                            if (if (upgrade) target <= newVersion && target > current else target >= newVersion && target < current) {
                                result.add(targets.getValue(target))
                                matched = true
                                current = target
                                break
                            }
                        }
                    }
                    // If no step leads on from the current version, the whole path becomes null,
                    // which sends control to the destructive fallback below.
                    if (!matched) {
                        found = false
                        break
                    }
                }
                if (found) result else null
            } else {
                Collections.emptyList()
            }

            if (path != null) {
                // All trigger names are read and the cursor is closed before any DROP runs.
                // Triggers with the room_fts_content_sync_ prefix are dropped before the
                // migrations run.
                val triggers = ArrayList<String>()
                val cursor: Cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0))
                    }
                } finally {
                    cursor.close()
                }
                for (trigger in triggers) {
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        database.execSql("DROP TRIGGER IF EXISTS $trigger")
                    }
                }
                for (migration in path) {
                    migration.migrate(database)
                }

                // The identity row is written only for a schema that validates. Otherwise the
                // failure is reported with the validator's message after the given prefix.
                val integrityResult = WorkDatabaseSchema.validate(database)
                if (integrityResult.flag) {
                    updateIdentity(database)
                    return
                }
                Failures.failWithPrefix(integrityResult.value as String, "Migration didn't properly handle: ")
                return
            }
        }

        // Reached when there is no setup or no migration path. Tables are dropped and recreated
        // only for a downgrade that allows destruction, or when migrations are not required. For
        // example, upgrading 2 to 5 with no path while migrations are required ends in the failure
        // below, as does any case with no setup.
        val setup = primary as DatabaseSetup?
        if (setup != null && (oldVersion > newVersion && setup.allowDestructiveDowngrade || !setup.requireMigration)) {
            database.execSql("DROP TABLE IF EXISTS `Dependency`")
            database.execSql("DROP TABLE IF EXISTS `WorkSpec`")
            database.execSql("DROP TABLE IF EXISTS `WorkTag`")
            database.execSql("DROP TABLE IF EXISTS `SystemIdInfo`")
            database.execSql("DROP TABLE IF EXISTS `WorkName`")
            database.execSql("DROP TABLE IF EXISTS `WorkProgress`")
            database.execSql("DROP TABLE IF EXISTS `Preference`")
            val workDatabase: WorkDatabase = schema.database as WorkDatabase_Impl
            val callbacks = workDatabase.g
            if (callbacks != null) {
                for (index in 0 until callbacks.size) {
                    // Callbacks have no destructive-migration work; only their presence is checked.
                    workDatabase.g!![index] as RoomCallback
                }
            }
            // After the seven tables are dropped, the schema creates its tables again and the
            // upgrade ends.
            WorkDatabaseSchema.createAllTables(database)
            return
        }
        StateChecks.fail(
            "A migration from $oldVersion to $newVersion was required but not" +
                    " found. Please provide the necessary Migration path via " +
                    "RoomDatabase.Builder.addMigration(Migration ...) or allow for" +
                    " destructive migrations via one of the RoomDatabase.Builder" +
                    ".fallbackToDestructiveMigration* methods."
        )
    }

    override fun supertypes(constructor: TypeConstructorModel): Collection<KotlinTypeModel> =
        TypeSystemDefaults.supertypes(constructor)

    /**
     * Unwraps a definitely-not-null type (T & Any) to its original T. Any other type, or one
     * without an original, is cast and returned as it is.
     */
    fun originalIfDefinitelyNotNullable(type: RigidTypeModel): SimpleTypeModel {
        val definitelyNotNull = TypeSystemDefaults.asDefinitelyNotNullType(type)
        if (definitelyNotNull != null) {
            val original = definitelyNotNull.original
            if (original != null) {
                return original
            }
        }
        return type as SimpleTypeModel
    }

    override fun isDenotable(constructor: TypeConstructorModel): Boolean = TypeSystemDefaults.isDenotable(constructor)

    /**
     * Creates the master table if it is missing and stores the fixed identity hash, replacing any
     * row with the same id. onUpgrade calls this only after a successful validation.
     */
    fun updateIdentity(database: SqlDatabase) {
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
    }

    override fun typeConstructor(type: RigidTypeModel): TypeConstructorModel = TypeSystemDefaults.typeConstructor(type)

    /**
     * Removes the scope from secondary, where it maps to either a single key or a ScopeList of
     * keys. Then, for each of those keys, it removes from primary the values matched by a
     * predicate built from the scope. Example: a scope stored under k1 and k2 is dropped from
     * secondary and cleared from the values under k1 and k2. A scope with no entry changes
     * nothing.
     */
    fun clearScope(scope: ObservedScope) {
        val values = primary as ScopeMultiMap
        val removed = (secondary as ScopeMultiMap).remove(scope)
        if (removed != null) {
            if (removed is ScopeList) {
                val items = removed.items
                val count = removed.count
                for (i in 0 until count) {
                    val item = items[i]
                    ScopeMaps.removeValueIf(values, item as ObservedKey, IndexedLambda(29, scope))
                }
            } else {
                ScopeMaps.removeValueIf(values, removed as ObservedKey, IndexedLambda(29, scope))
            }
        }
    }

    override fun captureStatus(type: CapturedTypeModel): CaptureStatusKind = TypeSystemDefaults.captureStatus(type)

    /**
     * Posts a HandlerTask for the message to the handler in primary. When there is no handler,
     * nothing is posted.
     */
    fun postToHandler(message: PendingMessage) {
        (primary as Handler?)?.post(
            HandlerTask(0, this, message)
        )
    }

    /**
     * True when exactly one bound is marked nullable: String!, with bounds String and String?,
     * gives true, while a plain String gives both checks the same answer and returns false.
     */
    override fun hasFlexibleNullability(type: KotlinTypeModel): Boolean =
        TypeSystemDefaults.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemDefaults.isMarkedNullable(upperBoundIfFlexible(type))

    /**
     * Logs with the stored context. Any failure is caught and recorded under BillingLogger rather
     * than thrown to the caller.
     */
    fun sendBillingEvent(event: ApiEvent?) {
        try {
            sendEvent(event, primary as BillingLogContext)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun isDefinitelyNotNullType(type: KotlinTypeModel): Boolean {
        val simple = TypeSystemDefaults.asSimpleType(type)
        return (if (simple != null) TypeSystemDefaults.asDefinitelyNotNullType(simple) else null) != null
    }

    /**
     * The response code is written into a rebuilt context that replaces primary, so every later
     * event from this instance also carries it. For example, after a call with code 7, a plain
     * sendBillingEvent(event) is logged with code 7.
     */
    fun sendBillingEvent(event: ApiEvent?, code: Int) {
        try {
            val builder: MessageBuilder = (primary as BillingLogContext).toBuilder() as BillingContextBuilder
            builder.copyOnWrite()
            BillingLogContext.setCode(builder.instance as BillingLogContext, code)
            primary = builder.build() as BillingLogContext
            sendBillingEvent(event)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun asSimpleKotlinType(type: KotlinTypeBase): SimpleKotlinType? = TypeSystemDefaults.asSimpleType(type)

    /**
     * The code is kept in primary as above. The timestamp, applied only when non-zero, goes into a
     * local copy of the context that is used for this event alone.
     */
    fun sendBillingEvent(event: ApiEvent?, code: Int, timestamp: Long) {
        try {
            val builder: MessageBuilder = (primary as BillingLogContext).toBuilder() as BillingContextBuilder
            builder.copyOnWrite()
            BillingLogContext.setCode(builder.instance as BillingLogContext, code)
            var logContext = builder.build() as BillingLogContext
            primary = logContext
            if (timestamp != 0L) {
                val timedBuilder: MessageBuilder = logContext.toBuilder() as BillingContextBuilder
                timedBuilder.copyOnWrite()
                BillingLogContext.setTime(timedBuilder.instance as BillingLogContext, timestamp)
                logContext = timedBuilder.build() as BillingLogContext
            }
            sendEvent(event, logContext)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun isDefinitelyNotNull(type: RigidTypeModel): Boolean = TypeSystemDefaults.asDefinitelyNotNullType(type) != null

    /**
     * Sets the flag on a rebuilt copy of the event's details. A null event makes the !! throw;
     * that is caught and logged, and the call ends with nothing sent. A non-zero timestamp is
     * applied to this event's context only and is not stored.
     */
    fun sendBillingEvent(event: ApiEvent?, timestamp: Long, flag: Boolean) {
        val aBill: ApiEvent
        try {
            val eventBuilder: MessageBuilder = event!!.toBuilder() as ApiEventBuilder
            val detailsBuilder: MessageBuilder = event.getDetails().toBuilder() as EventDetailsBuilder
            detailsBuilder.copyOnWrite()
            EventDetails.setFlag(detailsBuilder.instance as EventDetails, flag)
            eventBuilder.copyOnWrite()
            ApiEvent.setDetails(eventBuilder.instance as ApiEvent, detailsBuilder.build() as EventDetails)
            aBill = eventBuilder.build() as ApiEvent
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
            return
        }

        var bLog = primary as BillingLogContext
        try {
            if (timestamp != 0L) {
                val builder: MessageBuilder = bLog.toBuilder() as BillingContextBuilder
                builder.copyOnWrite()
                BillingLogContext.setTime(builder.instance as BillingLogContext, timestamp)
                bLog = builder.build() as BillingLogContext
            }
            sendEvent(aBill, bLog)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Longer ones go through the
     * strategies in order, stopping as soon as a result has 1024 or fewer elements. If none gets
     * there, the MiddleTrimmer in secondary trims the last result; for example, a 5000-element
     * trace that no strategy shortens reaches the MiddleTrimmer.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<StackTraceTrimmer>
        var trimmed = elements
        for (i in strategies.indices) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.trimStackTrace(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as MiddleTrimmer).trimStackTrace(trimmed)
        }
        return trimmed
    }

    /**
     * The code is stored in primary before the event is rebuilt. So even when a null event ends
     * the call early, the new code stays in place for later events.
     */
    fun sendBillingEvent(event: ApiEvent?, code: Int, timestamp: Long, flag: Boolean) {
        val aBill: ApiEvent
        try {
            val contextBuilder: MessageBuilder = (primary as BillingLogContext).toBuilder() as BillingContextBuilder
            contextBuilder.copyOnWrite()
            BillingLogContext.setCode(contextBuilder.instance as BillingLogContext, code)
            primary = contextBuilder.build() as BillingLogContext
            val eventBuilder: MessageBuilder = event!!.toBuilder() as ApiEventBuilder
            val detailsBuilder: MessageBuilder = event.getDetails().toBuilder() as EventDetailsBuilder
            detailsBuilder.copyOnWrite()
            EventDetails.setFlag(detailsBuilder.instance as EventDetails, flag)
            eventBuilder.copyOnWrite()
            ApiEvent.setDetails(eventBuilder.instance as ApiEvent, detailsBuilder.build() as EventDetails)
            aBill = eventBuilder.build() as ApiEvent
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
            return
        }

        var bLog = primary as BillingLogContext
        try {
            if (timestamp != 0L) {
                val builder: MessageBuilder = bLog.toBuilder() as BillingContextBuilder
                builder.copyOnWrite()
                BillingLogContext.setTime(builder.instance as BillingLogContext, timestamp)
                bLog = builder.build() as BillingLogContext
            }
            sendEvent(aBill, bLog)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun isIntegerLiteralType(type: RigidTypeModel): Boolean =
        TypeSystemDefaults.isIntegerLiteralTypeConstructor(TypeSystemDefaults.typeConstructor(type))

    /**
     * Wraps the status in a log entry with the stored context and publishes it through the
     * transport set up by the kind 21 constructor. Failures are logged, not thrown.
     */
    fun sendStatus(status: StatusEvent) {
        try {
            val transport = secondary as FlaggedValue
            val builder = LogEntry.newBuilder()
            builder.setContext(primary as BillingLogContext)
            builder.copyOnWrite()
            LogEntry.setStatusEvent(builder.instance as LogEntry, status)
            transport.publish(builder.build() as LogEntry)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeModel): KotlinTypeModel =
        TypeSystemDefaults.makeDefinitelyNotNullOrNotNull(type)

    /**
     * A null event is ignored without logging. The context may be null and is passed to the entry
     * as it is. The entry carries the API event and goes out through the transport held in
     * secondary.
     */
    fun sendEvent(event: ApiEvent?, logContext: BillingLogContext?) {
        if (event == null) return

        try {
            val billingLogRequest = LogEntry.newBuilder().also {
                it.setContext(logContext)
                it.copyOnWrite()
                LogEntry.setApiEvent(it.instance as LogEntry, event)
            }.build() as LogEntry

            (secondary as FlaggedValue).publish(billingLogRequest)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun substitutionSupertypePolicy(type: RigidTypeModel): SupertypeSubstitutionPolicy =
        TypeSystemDefaults.substitutionSupertypePolicy(this, type)

    /**
     * Same as the sender above, but the entry carries a result event.
     */
    fun sendEvent(event: ResultEvent?, logContext: BillingLogContext?) {
        if (event == null) return

        try {
            val billingLogRequest = LogEntry.newBuilder().also {
                it.setContext(logContext)
                it.copyOnWrite()
                LogEntry.setResultEvent(it.instance as LogEntry, event)
            }.build() as LogEntry

            (secondary as FlaggedValue).publish(billingLogRequest)
        } catch (t: Throwable) {
            BillingLogs.logFailure("BillingLogger")
        }
    }

    override fun possibleIntegerTypes(type: RigidTypeModel): Collection<KotlinTypeModel> =
        TypeSystemDefaults.possibleIntegerTypes(this, type)

    /**
     * Calls copy() on the bundle in primary, puts the value under the name held in secondary,
     * marks that name true in the result's changedKeys, and returns the result.
     */
    override fun withValue(value: BundleValue): ValueBundle = (primary as ValueBundle).copy().also {
        val name: String = secondary as String
        it.put(name, value)
        (it.changedKeys as HashMap<String, Boolean>)[name] = true
    }

    override fun checkStubType(type: RigidTypeModel) {
        TypeSystemDefaults.checkStubType(type)
    }

    override fun parametersCount(constructor: TypeConstructorModel): Int = TypeSystemDefaults.parametersCount(constructor)

    override fun asCapturedType(type: SimpleTypeModel): CapturedTypeModel? = TypeSystemDefaults.asCapturedType(this, type)

    /**
     * An empty list is reported as a failure and yields null, and a single type is returned as is.
     * With several types: any error type produces an error type; all simple types are intersected
     * directly; if any is flexible, the result is flexible, with lower bound the intersection of
     * the lower bounds and upper bound the intersection of each type's upper bound, so A! and B
     * give (A & B)..(A? & B). Any other kind of type throws.
     */
    override fun intersectTypes(types: ArrayList<UnwrappedKotlinType>): KotlinTypeModel? =
        when (types.size) {
            0 -> {
                StateChecks.fail("Expected some types")
                null
            }
            1 -> types.single()
            else -> {
                var anyError = false
                var anySpecial = false
                val scopeTypes = types.map {
                    anyError = anyError || KotlinTypeChecks.isError(it)
                    when (it) {
                        is SimpleKotlinType -> it
                        is FlexibleKotlinType -> {
                            anySpecial = true
                            it.lowerBound
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (anyError) {
                    ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
                } else {
                    val intersections = TypeIntersections.INSTANCE
                    if (!anySpecial) {
                        intersections.intersect(scopeTypes)
                    } else {
                        val specialTypes = types.map { FlexibleTypes.upperIfFlexible(it) }
                        KotlinTypes.flexibleType(intersections.intersect(scopeTypes), intersections.intersect(specialTypes))
                    }
                }
            }
        }

    override fun asTypeArgument(type: KotlinTypeModel): TypeArgumentModel = TypeSystemDefaults.asTypeArgument(type)

    override fun projection(constructor: CapturedTypeConstructorModel): TypeArgumentModel =
        TypeSystemDefaults.projection(constructor)

    override fun identicalArguments(first: RigidTypeModel, second: RigidTypeModel): Boolean =
        TypeSystemDefaults.identicalArguments(first, second)

    override fun getParameter(constructor: TypeConstructorModel, index: Int): TypeParameterModel =
        TypeSystemDefaults.getParameter(constructor, index)

    /**
     * Always throws UnsupportedOperationException.
     */
    override fun descriptor(): ValueDescriptor {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Both arguments must be KotlinTypeConstructor, or require throws IllegalArgumentException.
     * Equality is tried in turn by the defaults, then by the stored equality check, then by the
     * substitution map in either direction: with a map entry T to U, T and U compare equal in
     * either argument order.
     */
    override fun areEqualTypeConstructors(first: TypeConstructorModel, second: TypeConstructorModel): Boolean {
        require(first is KotlinTypeConstructor)
        require(second is KotlinTypeConstructor)

        if (TypeSystemDefaults.areEqualTypeConstructors(first, second)) {
            return true
        }

        val parent = primary as Map<*, *>?
        val ctx = secondary as TypeConstructorEquality

        if (ctx.areEqual(first, second)) {
            return true
        }

        if (parent != null) {
            val parent1 = parent[first] as KotlinTypeConstructor?
            val parent2 = parent[second] as KotlinTypeConstructor?
            if (parent1 != null && parent1 == second || parent2 != null && parent2 == first) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the index of the first event time strictly after timeUs, or -1 when there is none;
     * the times must be sorted ascending for the binary search. Example with times 0, 100, 100,
     * 200: timeUs 50 gives 1, timeUs 100 skips both matches and gives 3, and timeUs 300 gives -1.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val keys = secondary as ArrayList<Long>
        var index = Collections.binarySearch(keys, timeUs)

        if (index < 0) {
            // Not found: take the insertion point.
            index = -index - 1
        } else {
            // Skip past every exact match.
            val last = keys.size
            while (++index < last && keys[index].compareTo(timeUs) == 0) {
            }
        }

        if (index < keys.size) {
            return index
        }
        return -1
    }

    /**
     * A definitely-not-null wrapper is unwrapped first, so T & Any counts as captured when T is.
     */
    override fun isCapturedType(type: RigidTypeModel): Boolean =
        TypeSystemDefaults.asSimpleType(type)?.let {
            TypeSystemDefaults.asCapturedType(this, originalIfDefinitelyNotNullable(it))
        } != null

    override fun initialize(adjuster: TimestampAligner, output: TrackOutputs, idSource: TrackIdSource) {}

    override fun isStubKotlinType(type: KotlinTypeModel): Boolean = type is StubKotlinType

    /**
     * The index must lie within the event times, or ArgChecks rejects it before the read.
     */
    override fun eventTime(index: Int): Long {
        val keys = secondary as ArrayList<Long>
        ArgChecks.checkArgument(index >= 0)
        ArgChecks.checkArgument(index < keys.size)
        return keys[index]
    }

    override fun checkBuilderStubType(type: RigidTypeModel) {
        TypeSystemDefaults.checkBuilderStubType(type)
    }

    /**
     * Reads a program association section. After the header checks, each 4-byte entry holds a
     * 16-bit program number, 3 reserved bits and a 13-bit PID. For example, 12 bytes left after
     * the header give 3 entries.
     */
    override fun consume(data: PacketBytes) {
        val extractor = secondary as TsStreamState
        val sparseArray = extractor.payloadReaders
        val pesParsingState: BitScanner = primary as BitScanner

        if (data.readUnsignedByte() != 0 || (data.readUnsignedByte() and 0x80) == 0) {
            // Only sections with the syntax indicator are handled.
            return
        }

        data.skipBytes(6) // Rest of the section header.
        val programCount = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            data.readBytes(pesParsingState.data, 0, 4)
            pesParsingState.setPosition(0)

            val programNumber = pesParsingState.readBits(16)
            pesParsingState.skipBits(3) // reserved
            // Program 0 carries the network PID, which is skipped. Any other program's PID gets a
            // PMT section reader unless one is already registered there, and each new reader
            // raises the count of PMTs still expected.
            if (programNumber == 0) {
                pesParsingState.skipBits(13) // network_PID
            } else {
                val pmtPid = pesParsingState.readBits(13)
                if (sparseArray[pmtPid] == null) {
                    sparseArray.put(pmtPid, SectionPacketReader(PmtSectionReader(extractor, pmtPid)))
                    extractor.remainingPmtCount++
                }
            }
        }

        // Outside mode 2, the reader registered at PID 0 is removed after this section; in mode 2
        // it stays.
        if (extractor.mode != 2) {
            sparseArray.remove(0)
        }
    }

    override fun asFlexibleType(type: KotlinTypeModel): FlexibleTypeModel? = TypeSystemDefaults.asFlexibleType(type)

    /**
     * primary and secondary are parallel lists: the time index found in secondary selects the cue
     * list at the same index in primary. When floorIndex returns -1, an empty list is returned.
     */
    override fun cuesAt(timeUs: Long): List<*> {
        val index: Int = SortedSearch.floorIndex(secondary as ArrayList<*>, timeUs, false)
        if (index == -1) {
            return Collections.EMPTY_LIST
        }
        return (primary as ArrayList<*>)[index] as List<*>
    }

    override fun typeConstructorOfType(type: KotlinTypeModel): TypeConstructorModel =
        TypeSystemDefaults.typeConstructor(TypeSystemDefaults.asSimpleType(type) ?: lowerBoundIfFlexible(type))

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorModel): Boolean =
        TypeSystemDefaults.isIntegerLiteralTypeConstructor(constructor)

    override fun asRigidType(type: KotlinTypeModel): RigidTypeModel? = TypeSystemDefaults.asSimpleType(type)

    /**
     * The number of event times held in secondary.
     */
    override fun eventCount(): Int = (secondary as ArrayList<*>).size

    override fun asCapturedTypeUnwrappingDnn(type: RigidTypeModel): CapturedTypeModel? =
        TypeSystemDefaults.asCapturedType(this, originalIfDefinitelyNotNullable(type))

    override fun isAnyConstructor(constructor: TypeConstructorModel): Boolean = TypeSystemDefaults.isAnyConstructor(constructor)

    override fun hasRecursiveBounds(parameter: TypeParameterModel, constructor: TypeConstructorModel): Boolean =
        TypeSystemDefaults.hasRecursiveBounds(parameter, constructor)

    override fun isProjectionNotNull(type: CapturedTypeModel): Boolean = TypeSystemDefaults.isProjectionNotNull(type)

    override fun argumentsCount(type: KotlinTypeModel): Int = TypeSystemDefaults.argumentsCount(type)

    override fun isNothingConstructor(constructor: TypeConstructorModel): Boolean =
        TypeSystemDefaults.isNothingConstructor(constructor)

    override fun isNewCapturedType(type: CapturedTypeModel): Boolean = type is NewCapturedKotlinType

    /**
     * A simple type is read as its own argument list and a TypeArgumentArrayList is indexed
     * directly. Anything else is reported as a failure and gives null.
     */
    override fun argumentAt(arguments: TypeArgumentListModel, index: Int): TypeArgumentModel? =
        when {
            arguments is SimpleTypeModel -> TypeSystemDefaults.getArgument(arguments as KotlinTypeModel, index)
            arguments is TypeArgumentArrayList -> arguments[index] as TypeArgumentModel
            else -> {
                Failures.failWithType(StringBuilder("unknown type argument list type: ").append(arguments), arguments::class)
                null
            }
        }

    override fun isStarProjection(argument: TypeArgumentModel): Boolean = TypeSystemDefaults.isStarProjection(argument)

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorModel): Boolean =
        TypeSystemDefaults.isCommonFinalClassConstructor(constructor)

    /**
     * Same split as argumentAt, for the size; an unknown list gives 0.
     */
    override fun argumentListSize(arguments: TypeArgumentListModel): Int =
        when {
            arguments is RigidTypeModel -> TypeSystemDefaults.argumentsCount(arguments as KotlinTypeModel)
            arguments is TypeArgumentArrayList -> arguments.size
            else -> {
                Failures.failWithType(StringBuilder("unknown type argument list type: ").append(arguments), arguments::class)
                0
            }
        }

    override fun getArgument(type: KotlinTypeModel, index: Int): TypeArgumentModel = TypeSystemDefaults.getArgument(type, index)

    /**
     * primary holds the bottom sheet behavior together with a flag, and secondary holds the view's
     * padding from before any insets. Horizontal padding starts from the initial start or end,
     * chosen by layout direction. For example, with start 16, end 8 and a left inset of 24, a
     * right-to-left view (layoutDirection 1) gets left padding 8 + 24 = 32 when p is set.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val captured = primary as FlaggedValue
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = captured.value as BottomSheetBehavior<*>
        val top = systemInsets.top
        val right = systemInsets.right
        val left = systemInsets.left
        behavior.w = top
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        // When o is set, the bottom padding is the bottom system inset plus the initial bottom.
        // Because it starts from the initial value, repeated insets replace each other rather than
        // adding up.
        val padBottom = behavior.o
        if (padBottom) {
            val insetBottom = insets.bottomSystemInset()
            behavior.v = insetBottom
            paddingBottom = insetBottom + bottom
        }
        if (behavior.p) {
            paddingLeft = (if (isRtl) end else start) + left
        }
        val newPaddingRight = if (behavior.q) (if (isRtl) start else end) + right else paddingRight
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // A margin changes only where its flag is set and the value differs, and layoutParams are
        // reassigned only when some margin changed.
        var changed = false
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            changed = true
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, newPaddingRight, paddingBottom)
        val handleGestures = captured.flag
        // With the captured flag set, the bottom gesture inset is stored in m.
        if (handleGestures) {
            behavior.m = gestureInsets.bottom
        }
        // Q() runs only when bottom padding or gesture insets were applied. The insets are
        // returned unchanged on both paths.
        if (!padBottom && !handleGestures) {
            return insets
        }
        behavior.Q()
        return insets
    }

    /**
     * Removes the completion from the registry's pending set while holding the registry's lock.
     */
    override fun onComplete(task: PendingTask) {
        val registry = primary as CompletionRegistry
        val completion = secondary as TaskCompletion
        synchronized(registry.lock) {
            registry.pending.remove(completion)
        }
    }

    /**
     * Passes the failure to the response callback along with the HttpCall in secondary. An
     * exception it throws is rethrown only if fatal; otherwise it is printed.
     */
    override fun onFailure(call: RawCall, e: IOException) {
        try {
            (primary as ResponseCallback).onCallFailed(secondary as HttpCall, e)
        } catch (throwable: Throwable) {
            FatalErrors.rethrowIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    /**
     * An empty product list resumes the continuation with a displayable error, whose message
     * depends on whether the error context reports a network error. Otherwise each product is
     * wrapped with the offer token and id from offerSource. The catalog keeps the wrapped list
     * both directly and through a weak reference, and the continuation resumes with the unwrapped
     * product details.
     */
    override fun onProductDetailsResponse(billingResponse: BillingResponse, result: ProductDetailsResult) {
        val continuation = secondary as ResultCallback
        val productsDetail = result.productDetailsList
        val catalog = primary as ProductCatalog
        val offerSource = catalog.offerSource
        if (productsDetail.isEmpty()) {
            val errorContext = catalog.errorContext as ErrorContext
            val error = if (errorContext.isNetworkError()) {
                DisplayableError(
                    errorContext, 10,
                    PairMaps.of(
                        "title_key" to "Impossible de procéder à l’abonnement",
                        "message_key" to "Impossible de récupérer la liste des offres d’abonnement car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to null
                    )
                )
            } else {
                DisplayableError(
                    errorContext, 10,
                    PairMaps.of(
                        "title_key" to "Impossible de procéder à l’abonnement",
                        "message_key" to "Il semble impossible de réaliser un achat pour le moment. Merci de réessayer dans quelques instants.",
                        "lmd_error_underlying_error_key" to null
                    )
                )
            }
            continuation.resumeWith(FailedResult(error))
            return
        }

        val productDetailsList = productsDetail.map {
            ProductOffer(
                Objects.requireNonNull(it),
                (offerSource as OfferSettings).offerToken(),
                (offerSource as OfferSettings).offerId()
            )
        }
        val copy = ArrayList(productDetailsList)
        val reference = WeakReference(copy)
        catalog.productDetails = reference.get()
        catalog.productDetailsReference = reference
        continuation.resumeWith(SuccessfulResult(productsDetail))
    }

    /**
     * If parsing the raw response fails, the failure goes to onCallFailed and the call stops
     * there, so onCallSucceeded only receives a parsed response. Exceptions from either callback
     * are rethrown only if fatal; otherwise they are printed.
     */
    override fun onResponse(rawCall: RawCall, oc: RawResponse) {
        val call = primary as ResponseCallback
        val callback = secondary as HttpCall
        val response: ParsedResponse
        try {
            response = callback.parseResponse(oc)
        } catch (throwable: Throwable) {
            FatalErrors.rethrowIfFatal(throwable)
            try {
                call.onCallFailed(callback, throwable)
            } catch (inner: Throwable) {
                FatalErrors.rethrowIfFatal(inner)
                inner.printStackTrace()
            }
            return
        }

        try {
            call.onCallSucceeded(callback, response)
        } catch (throwable: Throwable) {
            FatalErrors.rethrowIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    override fun argumentVariance(argument: TypeArgumentModel): TypeVarianceModel = TypeSystemDefaults.argumentVariance(argument)

    /**
     * True for flexible types whose two bounds have different constructors. A non-flexible type
     * gives both sides the same constructor and so returns false.
     */
    override fun isFlexibleWithDifferentConstructors(type: KotlinTypeModel): Boolean =
        TypeSystemDefaults.typeConstructor(lowerBoundIfFlexible(type)) != TypeSystemDefaults.typeConstructor(upperBoundIfFlexible(type))

    override fun inspectFlexibleType(type: KotlinTypeModel) {
        TypeSystemDefaults.asFlexibleType(type)
    }

    override fun isMarkedNullable(type: KotlinTypeModel): Boolean = TypeSystemDefaults.isMarkedNullable(type)

    override fun argumentType(argument: TypeArgumentModel): KotlinTypeModel = TypeSystemDefaults.argumentType(this, argument)

    override fun recordConstructor(type: RigidTypeModel, constructor: TypeConstructorModel) {}

    override fun isIntersection(constructor: TypeConstructorModel): Boolean = TypeSystemDefaults.isIntersection(constructor)

    override fun asArgumentList(type: RigidTypeModel): TypeArgumentListModel = TypeSystemDefaults.asArgumentList(type)

    override fun capturedTypeConstructor(type: CapturedTypeModel): CapturedTypeConstructorModel =
        TypeSystemDefaults.capturedTypeConstructor(type)

    override fun createFlexibleType(lower: SimpleTypeModel, upper: SimpleTypeModel): UnwrappedKotlinType =
        TypeSystemDefaults.createFlexibleType(this, lower, upper)

    /**
     * Only kind 17 prints its bounds; every other kind uses the inherited toString.
     */
    override fun toString(): String {
        return when (kind) {
            17 -> "Bounds{lower=" + (primary as InsetValues) + " upper=" + (secondary as InsetValues) + "}"
            else -> super.toString()
        }
    }

    override fun captureFromArguments(type: RigidTypeModel, status: CaptureStatusKind): RigidTypeModel? =
        TypeSystemDefaults.captureFromArguments(type, status)

    override fun refineType(type: KotlinTypeModel): KotlinTypeModel = TypeSystemDefaults.refineType(this, type)

    override fun isClassTypeConstructor(constructor: TypeConstructorModel): Boolean =
        TypeSystemDefaults.isClassTypeConstructor(constructor)

    override fun isError(type: KotlinTypeModel): Boolean = TypeSystemDefaults.isError(type)

    /**
     * Nothing? is excluded: the constructor must be Nothing and the type must not be nullable.
     */
    override fun isNothing(type: RigidTypeModel): Boolean =
        TypeSystemDefaults.isNothingConstructor(typeConstructorOfType(type)) && !TypeSystemDefaults.isNullableType(type)

    /**
     * Walks the view tree depth first with an explicit stack, building one ViewNode per captured
     * view. primary receives skip events and secondary provides the bitmap capturer.
     */
    fun captureViewTree(view: View): ViewNode? {
        val listener = primary as CaptureListener
        val stack = Stack<kotlin.Pair<View, ViewNode?>>()
        stack.push(kotlin.Pair(view, null))
        var root: ViewNode? = null

        while (!stack.isEmpty()) {
            val pair = stack.pop()
            val current = pair.first
            val parent = pair.second
            val startTickTime = System.currentTimeMillis()
            // Views that are not visible, or whose alpha is below 0.001, go to the else branch: a
            // skip event with 0 is sent, and neither the view nor its children get nodes.
            val node: ViewNode?
            if (current.visibility == View.VISIBLE && !(current.alpha < 0.001)) {
                val identityHashCode = System.identityHashCode(current)
                val key: Int = identityHashCode
                val location = IntArray(2)
                // Only the root gets its on-screen position added; every other view keeps left and
                // top relative to its parent.
                if (current === current.rootView) {
                    current.getLocationOnScreen(location)
                }
                val className = current.javaClass.name
                val blocked = ViewTags.hasTag(current, "amp-block")
                val left = current.left + location[0]
                val top = current.top + location[1]
                val z = current.z
                val width = current.width
                val height = current.height
                val scrollX = current.scrollX
                val scrollY = current.scrollY
                val matrix = if (current.matrix != null) Matrix(current.matrix) else null
                WeakReference(current)
                val metrics = NodeMetrics()
                val maskTag = if (ViewTags.hasTag(current, "amp-mask")) "amp-mask"
                else if (ViewTags.hasTag(current, "amp-unmask")) "amp-unmask" else null
                node = ViewNode(
                    identityHashCode, className, blocked, left, top, z, width, height, scrollX, scrollY, matrix, maskTag, null,
                    metrics, -134225908, 11
                )
                val isGroup = current is ViewGroup
                if (isGroup) {
                    node.clipChildren = (current as ViewGroup).clipChildren
                }
                node.parent = parent
                // A parent tagged amp-mask forces amp-mask on the child. Otherwise a child whose
                // tag is still null takes the parent's tag, so amp-unmask is passed down as well.
                val parentTag = parent?.privacyTag
                if (parentTag == "amp-mask") {
                    node.privacyTag = "amp-mask"
                } else if (node.privacyTag == null) {
                    node.privacyTag = parentTag
                }

                // A WebView is marked and reported with a skip event of 1, and its children are
                // never pushed.
                if (current is WebView) {
                    node.isWebView = true
                    listener.onEvent(SkippedViewEvent(current, 1))
                } else if (!node.isWebView) {
                    // A view group with a plain color background records the color and gets no
                    // bitmap.
                    if (isGroup && current.background is ColorDrawable) {
                        val background: Drawable = current.background
                        node.backgroundColor = (background as ColorDrawable).color
                    } else {
                        val nodeMetrics = node.metrics
                        val capturer = secondary as BitmapCapturer
                        val privacyTag = node.privacyTag
                        val cache = capturer.bitmapCache
                        val preDrawListeners = capturer.preDrawListeners
                        // At most one pre-draw listener is registered per view identity, and only
                        // for views that are not groups.
                        if (!preDrawListeners.containsKey(key) && !isGroup) {
                            val preDraw = PreDrawCapture(current, capturer, identityHashCode)
                            current.viewTreeObserver.addOnPreDrawListener(preDraw)
                            preDrawListeners[key] = preDraw
                        }

                        val cached = cache.get(key) as CachedBitmap?
                        var reusable = false
                        // A cached bitmap is reused only when it is fresh and the view's size is
                        // unchanged. Freshness depends on the mode's branch: 2 means not
                        // invalidated, 3 and 4 mean captured within the last 1000 ms, and any
                        // other branch counts as fresh. For example, under branch 3 a bitmap
                        // captured 1500 ms ago is stale and is captured again.
                        if (cached != null) {
                            val capturedAt = cached.capturedAt
                            val mode = cached.mode
                            val branch = if (mode == null) -1
                            else RefreshModeSwitch.`$SwitchMap$unnamed$RefreshMode`[mode.ordinal]
                            val fresh = when (branch) {
                                2 -> !cached.invalidated
                                3 -> System.currentTimeMillis() - capturedAt <= 1000L
                                else -> branch != 4 || System.currentTimeMillis() - capturedAt <= 1000L
                            }
                            reusable = fresh && cached.width == current.width && cached.height == current.height
                        }

                        val entry: CachedBitmap? = if (reusable) {
                            cached
                        } else {
                            val viewRef = WeakReference(current)
                            val captureListener = capturer.listener
                            val config: PrivacyConfig = capturer.privacyConfig
                            val target = viewRef.get()
                            // amp-unmask never masks and amp-mask always does; a view already
                            // collected by the garbage collector is not masked. Untagged views
                            // follow the mask level's branch: 1 masks sensitive views, 2 adds
                            // EditText, 3 adds any TextView, and a null level masks nothing.
                            val masked: Boolean = if (target != null && privacyTag != "amp-unmask") {
                                if (privacyTag != "amp-mask") {
                                    val maskLevel: MaskLevel? = config.maskLevel
                                    val branch = if (maskLevel == null) -1
                                    else MaskLevelSwitch.`$SwitchMap$com$amplitude$android$sessionreplay$config$MaskLevel`[maskLevel.ordinal]
                                    when (branch) {
                                        -1 -> false
                                        1 -> SensitiveViews.isSensitive(target)
                                        2 -> SensitiveViews.isSensitive(target) || target is EditText
                                        3 -> SensitiveViews.isSensitive(target) || target is EditText
                                                || SensitiveViews.isSensitive(target) || target is TextView
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                            val captured = CachedBitmap(viewRef, captureListener, masked, System.currentTimeMillis())
                            cache.put(key, captured)
                            captured
                        }
                        nodeMetrics.bitmapEntry = entry
                    }
                }
            } else {
                listener.onEvent(SkippedViewEvent(current, 0))
                node = null
            }

            // The time recorded covers only this view's own work, not its children.
            val visitedMetrics = node?.metrics
            if (visitedMetrics != null) {
                visitedMetrics.captureTimeMs = System.currentTimeMillis() - startTickTime
            }

            // The first node built becomes the root. If the starting view is skipped, the root
            // stays null and nothing else is visited.
            if (root == null) {
                root = node
            }
            // Children are pushed in view order and popped in reverse, and each node is inserted
            // at position 0 of its parent, so the list ends up in view order: children a, b, c are
            // popped as c, b, a and inserted to give a, b, c.
            parent?.addChild(node, 0)

            if (current is ViewGroup && node != null && !node.isWebView) {
                val childCount = current.childCount
                node.children = NodeList<ViewNode>(childCount)
                var index = 0
                while (index < current.childCount) {
                    // A null child throws IndexOutOfBoundsException; the loop rereads childCount
                    // on each pass.
                    val child = current.getChildAt(index++) ?: throw IndexOutOfBoundsException()
                    stack.push(kotlin.Pair(child, node))
                }
            }
        }
        return root
    }

    override fun isClassType(type: RigidTypeModel): Boolean =
        TypeSystemDefaults.isClassTypeConstructor(TypeSystemDefaults.typeConstructor(type))

    /**
     * Indices out of range, negative ones included, give null instead of failing.
     */
    override fun getArgumentOrNull(type: RigidTypeModel, index: Int): TypeArgumentModel? =
        if (index >= 0 && index < TypeSystemDefaults.argumentsCount(type)) TypeSystemDefaults.getArgument(type, index) else null

    /**
     * Looks the name up among the string resources of the package held in secondary. getIdentifier
     * returns 0 when no such resource exists, which gives null.
     */
    fun getStringByName(s: String): String? {
        val packageName = secondary as String
        val res: Resources = primary as Resources
        val id = res.getIdentifier(s, "string", packageName)
        if (id == 0) {
            return null
        }
        return res.getString(id)
    }

    override fun parameterVariance(parameter: TypeParameterModel): TypeVarianceModel = TypeSystemDefaults.parameterVariance(parameter)

    /**
     * A close action only closes, and a URI action opens without closing first. Screen, deeplink
     * and modal actions close the navigator before opening their target. Any other action throws
     * NoWhenBranchMatchedException.
     */
    fun handleNavigation(action: NavigationAction) {
        val appNavigator = primary as AppNavigator
        when (action) {
            CloseNavigation -> (appNavigator as DefaultAppNavigator).close()
            is UriNavigation -> {
                val uri = Uri.EMPTY
                val source = action.source
                val navigator = appNavigator as DefaultAppNavigator
                val router = navigator.router
                val info = NavigationInfo(source, null, 5)
                (router as AppRouter).openUri(uri, info, false)
            }
            is ScreenNavigation -> {
                val navigator = appNavigator as DefaultAppNavigator
                navigator.close()
                val source = action.source
                val router = navigator.router
                val info = NavigationInfo(source, null, 5)
                (router as AppRouter).openScreen(info)
            }
            is DeeplinkNavigation -> {
                val navigator = appNavigator as DefaultAppNavigator
                navigator.close()
                navigator.openDeeplink(action.url, null)
            }
            is ModalNavigation -> {
                val navigator = appNavigator as DefaultAppNavigator
                navigator.close()
                val source = action.source
                val router = navigator.router
                val info = NavigationInfo(source, null, 5)
                (router as AppRouter).openModal(info, null, false)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
