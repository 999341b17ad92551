/*
 * Reads per-signal settings from two config objects and runs native-ad signal collection inside a
 * trace. Timeouts and flags are looked up under the decimal string of the signal type's number.
 * The lookup tries the primary config, then the fallback, then either a hard default or an error,
 * depending on what ads_mobile_sdk.bp.a() returns. collectNativeAdSignal builds its result from
 * five calls on the tracer, passing any failure through the trace and remapping it before the
 * trace is closed.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.TimeoutCancellationException;

public abstract class SignalUtils {
    public static long resolveTimeoutMillis(ConfigObject primaryConfig,
            ConfigObject fallbackConfig,
            ads_mobile_sdk.ht0 signalType,
            long defaultMs) {
        try {
            try {
                kotlin.time.a.a_2 timeCompanion = kotlin.time.a.c;

                // Key example: a signal type whose getNumber() is 42 is read under "42". Any
                // exception from get or asLong, such as a missing key or a non-numeric value,
                // falls through to the fallback config.
                return kotlin.time.b.g(primaryConfig.get(String.valueOf(signalType.getNumber())).asLong(),
                        TimeUnitType.MILLISECONDS);
            } catch (Exception primaryException) {
                try {
                    kotlin.time.a.a_2 timeCompanion = kotlin.time.a.c;
                    return kotlin.time.b.g(fallbackConfig.get(String.valueOf(signalType.getNumber())).asLong(),
                            TimeUnitType.MILLISECONDS);
                } catch (Exception fallbackException) {
                    // When both lookups fail, the default is used only if ads_mobile_sdk.bp.a()
                    // returns cp.PRODUCTION; otherwise the Exception built below escapes unchecked
                    // through sneakyThrow.
                    if (ads_mobile_sdk.bp.a() != ads_mobile_sdk.cp.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signalType);
                    }
                    // defaultMs is returned as given, without the kotlin.time.b.g call applied to
                    // config values.
                    return defaultMs;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static long getSignalTimeout(ads_mobile_sdk.wo0 firebaseConfig, ads_mobile_sdk.ht0 signalType) {
        ConfigObject localConfig = ads_mobile_sdk.wo0.B;
        // The local config serves both as the default handed to the lookup and as the fallback
        // when the fetched object lacks the signal's key.
        ConfigObject signalTimeouts =
                (ConfigObject) firebaseConfig.a("gads:signal_source_timeouts_ms", localConfig, ads_mobile_sdk.bn.i);
        long defaultMs = ads_mobile_sdk.hz2.MEDIUM.a_3;
        return resolveTimeoutMillis(signalTimeouts, localConfig, signalType, defaultMs);
    }

    public static ads_mobile_sdk.wq1 collectNativeAdSignal(ads_mobile_sdk.uo2 signalSource,
            ads_mobile_sdk.v83 adFormatConfig,
            ads_mobile_sdk.ar1 nativeAdTracer,
            FrameLayout nativeAdContainer,
            Map assets,
            ImageView.ScaleType nativeImageAssetMediaScaleType) {
        try {
            ads_mobile_sdk.bt0 flag = ads_mobile_sdk.bt0.CUI_NAME_NATIVE_AD_SIGNAL;
            EmptyItemList emptyList = EmptyItemList.INSTANCE;
            // Both branches build the signal identically and differ only in how the trace is
            // opened, so any edit to the construction or the error mapping must be made in both.
            if (ads_mobile_sdk.t83.b().a == null) {
                ads_mobile_sdk.g83 trace = ads_mobile_sdk.uo2.a(signalSource, flag, emptyList, adFormatConfig);
                ads_mobile_sdk.wq1 signal;
                try {
                    signal = new ads_mobile_sdk.wq1(
                            nativeAdTracer.a(nativeAdContainer, nativeImageAssetMediaScaleType, assets),
                            nativeAdTracer.c(nativeAdContainer),
                            nativeAdTracer.b(nativeAdContainer),
                            nativeAdTracer.a(nativeAdContainer),
                            nativeAdTracer.a());
                } catch (Throwable e) {
                    try {
                        trace.b(e);
                        // trace.b sees every failure, but a PassThroughException is rethrown
                        // before trace.a and without wrapping.
                        if (e instanceof PassThroughException) {
                            throw e;
                        }
                        trace.a(e);
                        // The timeout check must come before the CancellationException check,
                        // because TimeoutCancellationException is a subclass of it and would
                        // otherwise be wrapped in pr0.
                        if (e instanceof TimeoutCancellationException) {
                            throw new ads_mobile_sdk.qt0((TimeoutCancellationException) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new ads_mobile_sdk.pr0((CancellationException) e);
                        }
                        if (e instanceof ads_mobile_sdk.ms0) {
                            throw e;
                        }
                        // ms0 instances pass through unchanged; any other failure, checked or not,
                        // is wrapped in ur0.
                        throw new ads_mobile_sdk.ur0(e);
                    } catch (Throwable closeCause) {
                        try {
                            throw closeCause;
                        } finally {
                            // Whatever was thrown above, closeWithCause receives the trace and
                            // that throwable in finally before it propagates.
                            ResourceUtils.closeWithCause(trace, closeCause);
                        }
                    }
                }
                // On success, closeWithCause gets a null cause before the signal is returned.
                ResourceUtils.closeWithCause(trace, null);
                return signal;
            } else {
                ads_mobile_sdk.g83 trace = ads_mobile_sdk.t83.a(flag, emptyList, true);
                ads_mobile_sdk.wq1 signal;
                try {
                    signal = new ads_mobile_sdk.wq1(
                            nativeAdTracer.a(nativeAdContainer, nativeImageAssetMediaScaleType, assets),
                            nativeAdTracer.c(nativeAdContainer),
                            nativeAdTracer.b(nativeAdContainer),
                            nativeAdTracer.a(nativeAdContainer),
                            nativeAdTracer.a());
                } catch (Throwable e) {
                    try {
                        trace.b(e);
                        if (e instanceof PassThroughException) {
                            throw e;
                        }
                        trace.a(e);
                        if (e instanceof TimeoutCancellationException) {
                            throw new ads_mobile_sdk.qt0((TimeoutCancellationException) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new ads_mobile_sdk.pr0((CancellationException) e);
                        }
                        if (e instanceof ads_mobile_sdk.ms0) {
                            throw e;
                        }
                        throw new ads_mobile_sdk.ur0(e);
                    } catch (Throwable closeCause) {
                        try {
                            throw closeCause;
                        } finally {
                            ResourceUtils.closeWithCause(trace, closeCause);
                        }
                    }
                }
                ResourceUtils.closeWithCause(trace, null);
                return signal;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean hasSignal(ConfigObject primaryConfig, ConfigObject fallbackConfig,
            ads_mobile_sdk.ht0 signalType) {
        try {
            try {
                // Uses the same key and fallback order as resolveTimeoutMillis, but reads the
                // value with asBoolean.
                return primaryConfig.get(String.valueOf(signalType.getNumber())).asBoolean();
            } catch (Exception primaryException) {
                try {
                    return fallbackConfig.get(String.valueOf(signalType.getNumber())).asBoolean();
                } catch (Exception fallbackException) {
                    if (ads_mobile_sdk.bp.a() != ads_mobile_sdk.cp.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signalType);
                    }
                    // In PRODUCTION, an absent or unreadable flag counts as false.
                    return false;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean isUtf8StartByte(byte value) {
        // Signed bytes -128 through -65, the unsigned range 0x80 to 0xBF that UTF-8 uses for
        // continuation bytes, return false; -64 through 127 return true, so 0x41 and 0xC3 both
        // count as starts.
        return value > -65;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
