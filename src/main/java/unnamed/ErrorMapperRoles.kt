/*
 * Implements many unrelated interfaces in one class; only get() reads the kind field, choosing
 * which object it builds. The other members either return fixed answers (false, or an exception
 * for the long bounds) or pass through to platform and shared state: MediaCodecList for codecs,
 * the lock-guarded FileCountCache for the file count, and TypeRegistry for lookups. Only
 * isFileCountBelowLimit keeps state between calls, and that state is shared by every instance.
 */
package unnamed

import android.content.res.Resources
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.common.api.ApiException
import com.torralio.morning.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import fr.torralio.foundation.network.RenewTokenFailedException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * The other roles of the merged ErrorMapper class (stack trace trimming, codec information, preference
 * summaries, ...): kept apart from the error mapping, out of the build until their types are joined.
 */
class ErrorMapperRoles(@JvmField val kind: Int) : StackTraceTrimmer, LongRangeSource, ThresholdChecker, CodecInfoProvider,
    IterableLookup, SummaryProvider, ObjectFactory, DeviceCapabilities, FeatureGate, ElementCursor {

    // The second argument is accepted but not kept.
    constructor(kind: Int, extra: Any?) : this(kind)

    override fun isEnabled(): Boolean = false

    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // At exactly 1024 frames the same array comes back uncopied; only longer traces are cut.
        if (elements.size <= 1024) {
            return elements
        }
        // Keeps the first and the last 512 frames.
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        // Worked example: with 1500 frames, indices 0..511 and 988..1499 fill the 1024 slots, so
        // the middle 476 frames are dropped.
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }


    /**
     * Both bounds always throw, so callers see this source as an empty range.
     */
    override val firstLong: Long
        get() {
            throw NoSuchElementException();
        }
    override val lastLong: Long
        get() {
            throw NoSuchElementException();

        }

    override fun bothAboveThreshold(metricPair: MetricPair): Boolean {
        // A value that is not an IntMetric counts as Int.MAX_VALUE and so passes; the test is
        // strict, so 100 fails and 101 passes.
        val firstValue =
            (if (metricPair.first is IntMetric) (metricPair.first as IntMetric).value else Int.MAX_VALUE)
        if (firstValue > 100) {
            val secondValue =
                (if (metricPair.second is IntMetric) (metricPair.second as IntMetric).value else Int.MAX_VALUE)
            if (secondValue > 100) {
                return true
            }
        }
        return false
    }

    /**
     * The index is expected in 0 until codecCount.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index);
    }

    override val codecCount: Int
        get() = MediaCodecList.getCodecCount()

    override fun supportsSecurePlayback(
        codecName: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // The capabilities are ignored; only this exact name and MIME pair answers true.
        return codecName == "secure-playback" && mimeType == "video/avc"
    }

    override fun isHdrCapable(
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return false
    }

    override val viewModelStoreOwnerId: Int
        get() = com.appsflyer.R.id.view_tree_view_model_store_owner

    override fun next(): Boolean = false


    override fun lookupIterable(key: Any?): Iterable<*>? {
        // A key that is not a ClassClassifier, null included, makes the cast throw.
        return TypeRegistry.registry.get(key as ClassClassifier) as Iterable<*>?
    }

    override fun getNotSetSummary(preference: Preference): CharSequence? {
        // The preference must be a ListPreference or the cast throws; a null or empty entry gets
        // the "not set" text, any chosen entry gets null.
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else null
    }

    override fun get(): Any {
        // Each call builds a new instance; any kind other than 20, 19 or 12, including 0, yields a
        // ContextHolder.
        return when (this.kind) {
            20 -> {
                val configProvider = ConfigProvider()
                configProvider
            }
            19 -> {
                val sessionManager = SessionManager()
                sessionManager
            }
            12 -> {
                val debugService = DebugService()
                debugService
            }
            else -> {
                val contextHolder = ContextHolder()
                contextHolder
            }
        }
    }

    override fun isFileCountBelowLimit(): Boolean {
        synchronized(FileCountCache.lock) {
            // Re-counts the files at most every 30 calls or every 30 seconds.
            if (FileCountCache.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountCache.lastCheckMillis + 30000L) {
                FileCountCache.checkCount = 0
                FileCountCache.lastCheckMillis = SystemClock.uptimeMillis()
                // A directory whose listing is null counts as holding no files, so the result is
                // true.
                FileCountCache.belowLimit =
                    (FileCountCache.cacheDir.list() ?: arrayOf<String>()).size < 800
            }
            return FileCountCache.belowLimit
        }
    }

    override fun createDefault(): Any {
        return StateHolder()
    }

    suspend fun executeSuspend(source: RequestSource): ExecuteResult {
        var copyText = ""
        var callText: String
        try {
            // The cast of source is inside the try, so a source that is not a RequestBuilder
            // leaves both texts empty instead of throwing.
            callText = ((source as RequestBuilder).createCall().await() as TextPayload).text
        } catch (e: Exception) {
            // Falls back to an empty value.
            callText = ""
        }
        try {
            copyText = (source as RequestBuilder).createCallCopy().await() as String
        } catch (e: Exception) {
            // Keeps the empty value.
        }
        // The copy text comes first in the result, the call text second; the two calls run one
        // after the other.
        return ExecuteResult(copyText, callText)
    }

}
