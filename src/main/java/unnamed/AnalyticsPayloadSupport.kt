package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.torralio.morning.transversal.manager.PreferencesManager
import kotlin.reflect.KClass

/**
 * What AnalyticsPayloadBuilder (the application vars of the pages: device, apps, user, receipts,
 * consent, region) reads besides the user, settings, billing and configuration services. Its
 * inputs are those AppComponent hands its factory (AppDependenciesFactory), in this order.
 */

/** The A/B testing population of this install (AppDependenciesFactory input 1: the device storage's). */
interface AbTestProvider {
    fun getAbTestId(): String?
}

/** The debug settings (AppDependenciesFactory input 12: DebugModule's); the payload reads none of them. */
interface LifecycleSink

/** Piano's opt-out: the analytics consent of the consent page (AppDependenciesFactory input 10). */
interface PianoOptOutProvider {
    fun getOptOut(): Boolean
}

/** Forecast's opt-out (AppDependenciesFactory input 11: the device storage and the consent). */
interface ForecastOptOutProvider {
    fun getOptOut(): Boolean
}

/**
 * Where the device's region code is kept: "<keyPrefix>.foundation.device_region_code" in [store].
 */
class DeviceRegionStore(@JvmField val store: PreferencesStore)

/** The empty list the payload takes for a missing list. */
object EmptyListHolder : List<Nothing> by emptyList()

object CollectionSizes {
    /** The size of [iterable] when it is a collection, else [default]. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}

object CapacityUtil {
    /** The initial capacity of a hash set or map that is to hold [expectedSize] entries without growing. */
    @JvmStatic
    fun capacityFor(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /** The map of the one [pair] (Kotlin's mapOf(pair)). */
    @JvmStatic
    fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)
}

object ArrayUtils {
    /** Adds every element of [elements] to [destination], in order. */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> addAllTo(elements: Array<out T>, destination: C): C {
        for (element in elements) destination.add(element)
        return destination
    }

    /** The elements of [array], in order. */
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()
}

/** The Kotlin class of a Java class, as the typed preference reads take it. */
class KotlinClassFactory {
    fun kotlinClass(type: Class<*>): KClass<*> = type.kotlin
}

object ReflectionBridge {
    @JvmField
    val factory = KotlinClassFactory()
}

/**
 * The application graph's AnalyticsPayloadBuilder, made from AppComponent's services in the order
 * of AppDependenciesFactory's inputs (that merged factory has no kinds of its own).
 */
fun analyticsPayloadBuilderOf(context: Context): AnalyticsPayloadBuilder {
    val component = AppComponentProvider.component()
    val preferences = component.deviceStorage.get() as SharedPreferences
    val consentProvider = DefaultConsentProvider(component.cmpServiceProvider.get() as CmpService)
    return AnalyticsPayloadBuilder(
        context,
        AbTesting(preferences),
        com.torralio.morning.transversal.tools.DeviceInfo(context, PreferencesManager(context)),
        DeviceRegionStore(DefaultStorageService(preferences)),
        component.userSettingsServiceProvider.get(),
        component.userInfoServiceProvider.get(),
        (component.transactionServiceProvider.get() as SubscriptionPurchaseManager).billingDataSource,
        component.advertisingIdServiceProvider.get() as AdvertisingId,
        component.confManagerProvider.get(),
        consentProvider,
        ConsentStatusProvider(consentProvider),
        ConsentForecaster(consentProvider, preferences),
        component.debugSettingsService(),
        AppVersionInfo(context),
    )
}
