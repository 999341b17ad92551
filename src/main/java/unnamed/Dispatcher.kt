/*
 * Implements many small single-method interfaces on one class, with the int type choosing behavior
 * where one method serves several roles. create picks the event storage layout, get picks which
 * object to construct, and toString names one arrangement. The other members are fixed: bitmap
 * creation and recycling, lifecycle binding for a compose host view, identity conversions, child
 * placement, an image view filter, message schema lookup, task-to-bundle conversion, and a
 * length-prefixed encoding step that writes randomized codewords into an EncodeState.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.amplitude.android.sessionreplay.filter.ViewFilter
import java.io.File
import java.io.IOException
import java.util.Objects

open class Dispatcher(@JvmField val type: Int) :
    ResultContinuation,
    TaskSuccessStep,
    ViewFilter,
    LongMapper,
    MessageInfoSource,
    InstanceProvider,
    CompositionStrategy,
    MenuCallback,
    HorizontalArrangement,
    VerticalArrangement,
    SymbolEncoder,
    BitmapRecycler,
    ResourceConverter {

    /**
     * The extra argument is ignored; only type is kept.
     */
    constructor(type: Int, extra: Any?) : this(type)

    /**
     * Prebuilt shared instances; TYPE_6 and TYPE_7 are built from other classes, ErrorReporter(23)
     * and DefaultHolder().
     */
    companion object {
        @JvmField val TYPE_0 = Dispatcher(0)
        @JvmField val TYPE_1 = Dispatcher(1)
        @JvmField val TYPE_2 = Dispatcher(2)
        @JvmField val TYPE_3 = Dispatcher(3)
        @JvmField val TYPE_4 = Dispatcher(4)
        @JvmField val TYPE_5 = Dispatcher(5)
        @JvmField val TYPE_6 = ErrorReporter(23)
        @JvmField val TYPE_7 = DefaultHolder()
        @JvmField val TYPE_8 = Dispatcher(8)
        @JvmField val TYPE_9 = Dispatcher(9)
        @JvmField val TYPE_10 = Dispatcher(10)
        @JvmField val TYPE_11 = Dispatcher(11)
    }

    /**
     * Type 16 builds the events store and every other type builds the identify-intercept store.
     * Both branches read the same configuration and differ only in the preferences name suffix and
     * the subdirectory. For an instance name of main, type 16 uses preferences
     * amplitude-events-main and the directory storageDirectory()/events.
     */
    fun create(storeOptions: AnalyticsClient): FileStorage = when (type) {
        16 -> {
            val configuration = storeOptions.configuration
            val instanceName = configuration.instanceName
            val prefs = configuration.context.getSharedPreferences("amplitude-events-${configuration.instanceName}", Context.MODE_PRIVATE)
            FileStorage(
                instanceName,
                configuration.componentProvider.provide(storeOptions),
                Objects.requireNonNull(prefs),
                File(configuration.storageDirectory(), "events"),
                storeOptions.logger
            )
        }
        else -> {
            val configuration = storeOptions.configuration
            val instanceName = configuration.instanceName
            val prefs = configuration.context.getSharedPreferences("amplitude-identify-intercept-${configuration.instanceName}", Context.MODE_PRIVATE)
            FileStorage(
                instanceName,
                configuration.componentProvider.provide(storeOptions),
                Objects.requireNonNull(prefs),
                File(configuration.storageDirectory(), "identify-intercept"),
                storeOptions.logger
            )
        }
    }

    /**
     * config is asserted non-null, so a null config throws NullPointerException before any bitmap
     * is made.
     */
    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun bindLifecycle(view: ComposeHostView): (() -> Any?)? {
        if (!view.isAttachedToWindow) {
            // The listener and the later DetachCleanup share this ref. The returned DisposeAction
            // wraps the ref rather than the cleanup, so it works with whatever the ref holds when
            // it runs.
            val collector = ValueRef(0)
            val disposable = AttachListener(1, view, collector)
            view.addOnAttachStateChangeListener(disposable)
            collector.value = DetachCleanup(3, view, disposable)
            return DisposeAction(4, collector)
        }

        // An attached view binds directly to the lifecycle of its view tree owner.
        val lifecycleOwner = ViewUtils.findViewTreeLifecycleOwner(view)
        if (lifecycleOwner != null) {
            return LifecycleBinding.bindToLifecycle(view, lifecycleOwner.getLifecycle())
        }

        // A view tree with no owner is treated as an illegal state; the trailing null return is
        // only reached if these calls return.
        StateChecks.illegalState("View tree for ${view} has no ViewTreeLifecycleOwner")
        Unreachable.fail()
        return null
    }

    /**
     * Identity transform: the options are ignored and the same handle is returned.
     */
    override fun applyTransform(input: ResourceHandle, options: TransformOptions): ResourceHandle {
        return input
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createEmptyBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun getDefaultDensity(): Float {
        return 0.0f
    }

    override fun convertValue(value: Long): Long {
        return value
    }

    /**
     * Types 19 through 23 each map to one class; any other type yields AudioPlayerStatusManager.
     */
    override fun get(): Any = when (type) {
        19 -> PrimaryProvided()
        20 -> SecondaryProvided()
        21 -> ArticleSession()
        22 -> FontResourceInterceptor()
        23 -> ObservableValueHolder()
        else -> AudioPlayerStatusManager()
    }

    @Throws(IOException::class)
    override fun extractBundle(task: RpcTask): Any? {
        // A successful task yields its result as a nullable Bundle. A failed one throws
        // IOException with the message SERVICE_NOT_AVAILABLE and the task's exception as the
        // cause.
        return if (task.isSuccessful()) {
            task.getResult() as Bundle?
        } else {
            if (Log.isLoggable("Rpc", 3)) {
                val message = "Error making request: ${task.getException()}"
            }
            throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
        }
    }

    override fun toResult(input: Any?): RpcTask {
        val bundle = input as Bundle?
        val successTask = RpcConfig.flags
        // A null bundle, or one without the google.messenger key, is wrapped as is; a bundle
        // holding that key is replaced by a null result.
        return if (bundle == null || !bundle.containsKey("google.messenger")) {
            TaskResults.forResult(bundle)
        } else {
            TaskResults.forResult(null)
        }
    }

    override fun noOpUpdate(node: MenuHost, invalidateCache: Boolean) {}

    override fun isSkipped(node: MenuHost): Boolean {
        return false
    }

    override fun placeChildren(
        measureResult: ScreenDensity,
        position: Int,
        dimensions: IntArray,
        layoutDirection: LayoutDir,
        offsets: IntArray
    ) {
        // Only the last argument differs: false for Ltr and true for any other direction.
        if (layoutDirection == LayoutDir.Ltr) {
            AttributeUtils.placeCentered(position, dimensions, offsets, false)
        } else {
            AttributeUtils.placeCentered(position, dimensions, offsets, true)
        }
    }

    override fun placeChildrenLtr(
        measureResult: ScreenDensity,
        position: Int,
        dimensions: IntArray,
        offsets: IntArray
    ) {
        AttributeUtils.placeCentered(position, dimensions, offsets, false)
    }

    /**
     * Combines this filter with another through a CompositeFilter tagged 18.
     */
    override fun or(filter: ViewFilter): ViewFilter {
        return CompositeFilter(18, this, filter)
    }

    override fun matches(context: FilterContext, view: View): Boolean {
        // True for any ImageView, and for every view when ElementType.Image.label is null.
        return view is ImageView || null == ElementType.Image.label
    }

    override fun supportsMessage(message: Class<*>): Boolean {
        return BaseMessage::class.java.isAssignableFrom(message)
    }

    override fun onReset() {
        // No-op
    }

    override fun onLevel(level: Int) {
        // No-op
    }

    override fun getMessageInfo(messageType: Class<*>): MessageSchemaInfo? {
        // Only BaseMessage subclasses are looked up: the class's default instance answers
        // invokeMethod(3), and the result is cast to MessageSchemaInfo. A failure there goes to
        // ErrorLogger.failWithCause with its cause, and unsupported classes go to Logger3.reject;
        // both paths end in null.
        return if (BaseMessage::class.java.isAssignableFrom(messageType)) {
            try {
                val generatedMessageInfo = messageType.asSubclass(BaseMessage::class.java)
                BaseMessage.defaultInstanceOf(generatedMessageInfo).invokeMethod(3) as MessageSchemaInfo?
            } catch (e: Exception) {
                ErrorLogger.failWithCause("Unable to get message info for ${messageType.getName()}", e)
                null
            }
        } else {
            Logger3.reject("Unsupported message type: ${messageType.getName()}")
            null
        }
    }

    override fun encodeMessage(schema: EncodeState) {
        // Slot 0 is a placeholder for the length header, which is filled in below.
        val sb = StringBuilder()
        sb.append(0.toChar())

        // Copies characters until the input runs out or the lookahead at the new position picks a
        // mode other than 5, which also sets newEncoding to 0.
        while (schema.hasMoreCharacters()) {
            sb.append(schema.currentChar())
            schema.pos++
            if (ModeLookahead.nextMode(schema.message, schema.pos, 5) != 5) {
                schema.newEncoding = 0
                break
            }
        }

        // The data length excludes the placeholder. The total adds the existing codewords and one
        // header slot, and that total sizes the symbol.
        val base64Length = sb.length - 1
        val length = base64Length + schema.codewords.length + 1
        schema.updateSymbolInfo(length)
        val extraMemory = schema.symbolInfo.dataCapacity - length

        // The header is written only when input remains or the symbol has spare capacity;
        // otherwise slot 0 stays 0. Up to 249 fits in one char, and 250 to 1555 uses two: 300
        // gives 300/250+249 = 250, then 300%250 = 50. Longer data is reported, and nothing is
        // written.
        if (schema.hasMoreCharacters() || extraMemory > 0) {
            when {
                base64Length <= 249 -> sb.setCharAt(0, (base64Length.toChar()))
                base64Length <= 1555 -> {
                    sb.setCharAt(0, ((base64Length / 250 + 249).toChar()))
                    sb.insert(1, (base64Length % 250).toChar())
                }
                else -> {
                    val message = Texts.appendInt(base64Length, "Message length not in valid ranges: ")
                    ErrorLogger.fail(message)
                    return
                }
            }
        }

        // Each written character is randomized by the current codeword position
        for (char in sb) {
            // The offset is recomputed from codewords.length on each pass. With 10 codewords,
            // 149*11 = 1639, which is 109 mod 255, plus 1 gives 110, so a char of 0 is written as
            // 110; the sum wraps at 256.
            val encoded = (char.toInt() + ((149 * (schema.codewords.length + 1) % 255) + 1)) and 0xFF
            schema.writeCodeword(encoded.toChar())
        }
    }

    /**
     * Only type 24 has a custom name; every other type uses the inherited text.
     */
    override fun toString(): String = when (type) {
        24 -> "Arrangement#Center"
        else -> super.toString()
    }
}
