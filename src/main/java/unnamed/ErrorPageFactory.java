/*
 * Gathers unrelated static helpers and stub interface implementations in one class that keeps no
 * fields. enhanceType and enhanceSimpleType rewrite a type and its arguments using qualifiers
 * looked up by a running index. They recurse depth-first through the arguments, so nested
 * positions take the indices that follow, and they report how many indices were used. The
 * build*Error methods put French user-facing texts, flags and an inner error into a key map, which
 * they hand to AppError with a fixed numeric code. parseQuery and joinQuery split and rebuild a
 * query string as an alternating name/value list, while percentEncode, percentDecode and
 * isEscapedTriplet escape and unescape a range of a string. The remaining overrides behave as an
 * empty reader, pick a barcode encoder by format and hand out fresh instances.
 */
package unnamed;

import com.google.zxing.WriterException;
import com.torralio.morning.R;
import com.torralio.morning.transversal.tools.injection.LmmEditorialModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Provider;

import kotlin.Pair;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * No constructor stores its input, so instances carry no state and differ only in the interface
 * they are used through.
 */
public final class ErrorPageFactory
        implements bw4, BridgeMessageListener, lb8, l50, Provider, q2b,
                   qp3, p86, oeb {

    public ErrorPageFactory(LmmEditorialModule module) {
    }

    public ErrorPageFactory() {
        hp4 defaultValue = kp4.c;
        o88 instance = o88.f;
    }

    public ErrorPageFactory(int i) {
    }

    /**
     * Only checks that the map is non-null.
     */
    @Override
    public void setParams(String str, HashMap map) {
        // str is not read.
        map.getClass();
    }

    /**
     * Enhances a simple type and its arguments with the qualifiers returned by
     * {@code qualifiers} for each type index.
     */
    public static p enhanceSimpleType(
            j89 type,
            d4 qualifiers,
            int index,
            qea position,
            boolean rawBound,
            boolean skipRaw
    ) {
        // getClass() throws NullPointerException at once if position is null.
        position.getClass();
        boolean notInflexible = (position != qea.INFLEXIBLE);
        // Arguments are left alone only when the bound is raw and the caller asked to skip raw
        // types; see the h9c(0, ...) branch in the loop below.
        boolean shouldEnhance = !skipRaw || !rawBound;

        // Mutability and nullability are only applied at flexible positions, so an inflexible type
        // without arguments cannot change; it is returned unchanged and consumes just its own
        // index.
        if (!notInflexible && type.K().isEmpty()) {
            return new p(null, 1, false);
        }

        ef1 classifier = type.a0().e();
        // Without a classifier there is nothing to map, so the type counts one index and stays as
        // it is.
        if (classifier == null) {
            return new p(null, 1, false);
        }

        // The qualifiers for this type sit at index; its arguments read theirs from index + 1
        // onward.
        a05 typeQualifiers = (a05) qualifiers.invoke(index);

        // Attached in the annotation step near the end, and only when a nullability is chosen.
        jv nullabilityMarker = zea.a;
        ef1 enhancedClassifier = null;
        // Classes are swapped only at flexible positions and only for classifiers of type pk6.
        if (position != qea.INFLEXIBLE
                && classifier instanceof pk6) {

            boolean resolved = false;

            // READ_ONLY applies to the lower bound: the class is looked up in uz4.j and replaced
            // by the class registered there.
            if (typeQualifiers.b == lo6.READ_ONLY
                            && position == qea.FLEXIBLE_LOWER) {

                pk6 collection = (pk6) classifier;
                String mappingName = uz4.a;
                e24 key = gn2.f(collection);

                HashMap readOnlyMap = uz4.j;
                if (readOnlyMap.containsKey(key)) {

                    d24 readOnlyId = (d24) readOnlyMap.get(gn2.f(collection));
                    if (readOnlyId != null) {

                        enhancedClassifier = jn2.i(collection)
                                .a()
                                .j(readOnlyId);
                        enhancedClassifier.getClass();
                        resolved = true;

                    } else {

                        // A key that is present but maps to null is reported through vn3.e, and
                        // the method returns null instead of a result.
                        vn3.e(
                                collection,
                                " is not a mutable collection",
                                "Given class "
                        );
                        return null;
                    }
                }
            }

            // MUTABLE applies to the upper bound and only when the READ_ONLY branch did not
            // already pick a class; the replacement comes from pv4.Q when uz4.k knows the class.
            if (!resolved
                    && typeQualifiers.b == lo6.MUTABLE
                    && position == qea.FLEXIBLE_UPPER) {

                pk6 collection = (pk6) classifier;

                String mappingName = uz4.a;
                e24 key = gn2.f(collection);

                if (uz4.k.containsKey(key)) {

                    enhancedClassifier = pv4.Q(collection);
                }
            }
        }

        // null means keep the type's own nullability.
        Boolean nullability = null;
        if (position != qea.INFLEXIBLE) {

            f07 nullabilityQualifier = typeQualifiers.a;

            int switchIndex;

            // A missing qualifier maps to -1, which matches neither case below; the switch map
            // turns the enum ordinal into 1 for nullable and 2 for not-null.
            if (nullabilityQualifier == null) {
                switchIndex = -1;

            } else {

                switchIndex = yea.$EnumSwitchMapping$0[nullabilityQualifier.ordinal()];
            }

            if (switchIndex == 1) {

                nullability = Boolean.TRUE;

            } else if (switchIndex == 2) {

                nullability = Boolean.FALSE;
            }
        }

        rea typeConstructor;

        // Falls back to the original constructor when no class was swapped or the swapped class
        // gives none, so the parameters read below always belong to the constructor actually used.
        if (enhancedClassifier == null
                || (typeConstructor = enhancedClassifier.i()) == null) {

            typeConstructor = type.a0();
        }

        // Indices go depth-first: for Map<K, List<V>> at index 0, K takes 1, List takes 2 and V
        // takes 3, giving consumed = 4 when K and V each use one index.
        int nextIndex = index + 1;

        Iterable arguments = (Iterable) type.K();

        List parameters = typeConstructor.getParameters();
        parameters.getClass();

        Iterable parameterList =
                (Iterable) parameters;

        Iterator argumentIterator =
                arguments.iterator();

        Iterator parameterIterator =
                parameterList.iterator();

        // Arguments and parameters are walked in pairs, so the list gets one entry per pair and
        // stops at the shorter side; the min only sets the initial capacity.
        ArrayList enhancedArguments =
                new ArrayList(
                        Math.min(
                                ii1.n(arguments, 10),
                                ii1.n(parameterList, 10)
                        )
                );

        while (argumentIterator.hasNext()
                && parameterIterator.hasNext()) {

            Object next = argumentIterator.next();

            mfa parameter =
                    (mfa)
                            parameterIterator.next();

            ufa argument = (ufa) next;

            h9c result;

            // Under skipRaw on a raw bound each argument stays unchanged and consumes no index.
            if (!shouldEnhance) {

                result = new h9c(0, 4, null);

            } else {

                // A non-star argument recurses into enhanceType, which reports how many indices
                // its whole subtree used.
                if (!argument.c()) {

                    pg5 argumentType = argument.b();

                    uqa unwrapped = argumentType.j0();

                    result = enhanceType(
                            unwrapped,
                            qualifiers,
                            nextIndex,
                            skipRaw
                    );

                } else {

                    // A star projection still owns one index, and only FORCE_FLEXIBILITY there
                    // changes it: it becomes a flexible type built with lm4.r from its lower bound
                    // after n0_2(false) and its upper bound after n0_2(true).
                    a05 argumentQualifiers =
                            (a05)
                                    qualifiers.invoke(nextIndex);

                    if (argumentQualifiers.a
                            == f07.FORCE_FLEXIBILITY) {

                        pg5 argumentType = argument.b();

                        uqa unwrapped = argumentType.j0();

                        j89 lowerBound =
                                qfc.B(unwrapped);

                        j89 nullableLower =
                                lowerBound.n0_2(false);

                        j89 upperBound =
                                qfc.M(unwrapped);

                        j89 nullableUpper =
                                upperBound.n0_2(true);

                        uqa flexible =
                                lm4.r(
                                        nullableLower,
                                        nullableUpper
                                );

                        result = new h9c(1, 4, flexible);

                    } else {

                        result = new h9c(1, 4, null);
                    }
                }
            }

            // Moves past every index this argument used, so the next sibling reads its own
            // qualifiers.
            nextIndex += result.c;

            pg5 enhancedType = (pg5) result.d;

            lj9 enhancedArgument;

            // A changed argument type is rebuilt with its original projection kind against the
            // parameter of the constructor in use.
            if (enhancedType != null) {

                cwa projectionKind = argument.a();
                projectionKind.getClass();

                enhancedArgument = u75.u(
                        enhancedType,
                        projectionKind,
                        parameter
                );

            } else {

                // An unchanged argument stays null unless the class was swapped; in that case a
                // star becomes jga.k(parameter) and any other argument is rebuilt against the new
                // parameter, because the old parameter belongs to a different class.
                if (enhancedClassifier == null
                        || argument.c()) {

                    if (enhancedClassifier != null) {

                        enhancedArgument = jga.k(parameter);

                    } else {

                        enhancedArgument = null;
                    }

                } else {

                    pg5 argumentType = argument.b();
                    argumentType.getClass();

                    cwa projectionKind = argument.a();
                    projectionKind.getClass();

                    enhancedArgument = u75.u(
                            argumentType,
                            projectionKind,
                            parameter
                    );
                }
            }

            enhancedArguments.add(enhancedArgument);
        }

        // Counts this type's own index plus every index its arguments used.
        int consumed = nextIndex - index;

        // Nothing to enhance: neither the classifier, the nullability nor any argument changed
        if (enhancedClassifier == null
                && nullability == null) {

            // One non-null entry means an argument changed, and that alone is enough to rebuild
            // the type.
            boolean anyEnhanced = false;

            Iterator it =
                    enhancedArguments.iterator();

            while (it.hasNext()) {

                ufa item = (ufa) it.next();

                if (item != null) {
                    anyEnhanced = true;
                    break;
                }
            }

            if (!anyEnhanced) {
                return new p(
                        null,
                        consumed,
                        false
                );
            }
        }

        // The new annotations stack the originals with the mutability marker when the class was
        // swapped and with the nullability marker when a nullability was chosen.
        hv annotations = type.getAnnotations();
        jv mutabilityMarker = zea.b;

        jv mutabilityAnnotations;
        if (enhancedClassifier != null) {
            mutabilityAnnotations = mutabilityMarker;
        } else {
            mutabilityAnnotations = null;
        }

        jv nullabilityAnnotations;
        if (nullability != null) {
            nullabilityAnnotations = nullabilityMarker;
        } else {
            nullabilityAnnotations = null;
        }

        hv[] annotationsArr =
                new hv[]{
                        annotations,
                        mutabilityAnnotations,
                        nullabilityAnnotations
                };
        ArrayList nonNullAnnotations =
                j40.q(annotationsArr);

        lea combined;

        // Zero sets are reported through elb.r and give null, one set is used as it is, and two or
        // three are merged into a single jv.
        switch (nonNullAnnotations.size()) {

            case 0:

                elb.r(
                        "At least one Annotations object expected"
                );
                return null;

            case 1:

                combined = o02.Z(
                        (hv) pi1.c0(nonNullAnnotations)
                );
                break;

            default:

                combined = o02.Z(
                        new jv(1, pi1.m0(nonNullAnnotations))
                );
                break;
        }

        // Entries left null above are filled from the original argument at the same position, so
        // unchanged arguments pass through as they were.
        Iterable originalArguments = (Iterable) type.K();


        Iterator it1 = enhancedArguments.iterator();
        Iterator it2 =
                originalArguments.iterator();

        ArrayList mergedArguments =
                new ArrayList(
                        Math.min(
                                ii1.n(enhancedArguments, 10),
                                ii1.n(originalArguments, 10)
                        )
                );

        while (it1.hasNext()
                && it2.hasNext()) {

            Object next = it1.next();

            ufa original =
                    (ufa) it2.next();

            ufa enhanced = (ufa) next;

            if (enhanced == null) {
                enhanced = original;
            }

            mergedArguments.add(enhanced);
        }

        boolean nullable;

        // Without a chosen nullability the type keeps the value reported by h0().
        if (nullability != null) {
            nullable = nullability.booleanValue();

        } else {
            nullable = type.h0();
        }

        j89 enhancedSimpleType = lm4.W(
                combined,
                typeConstructor,
                mergedArguments,
                nullable
        );

        // Qualifier flag c wraps the rebuilt type in yy6.
        if (typeQualifiers.c) {

            enhancedSimpleType = new yy6(enhancedSimpleType);
        }

        // The flag is raised only when a nullability was actually applied and qualifier flag d is
        // set; enhanceType reads it as the result's a field.
        boolean forWarning =
                nullability != null
                        && typeQualifiers.d;

        return new p(enhancedSimpleType, consumed, forWarning);
    }


    /**
     * Enhances a flexible or simple type; the result holds the number of
     * consumed qualifier indices and the enhanced type, or null when unchanged.
     */
    public static h9c enhanceType(
            uqa type,
            d4 qualifiers,
            int index,
            boolean skipRaw
    ) {
        // Types accepted by ku4.u are left alone and count as one index.
        if (ku4.u(type)) {
            return new h9c(1, 4, null);
        }

        // Raw flexible types are the u18 subclass; the flag both picks the rebuild class and, with
        // skipRaw, freezes the arguments.
        if (type instanceof eu3) {

            boolean isRaw = false;

            if (type instanceof u18) {
                isRaw = true;
            }

            eu3 flexible = (eu3) type;

            j89 upper = flexible.d;

            j89 lower = flexible.c;

            // Both bounds start at the same index, so they read the same qualifiers; the lower
            // uses FLEXIBLE_LOWER, where READ_ONLY can apply, and the upper uses FLEXIBLE_UPPER,
            // where MUTABLE can.
            p lowerResult =
                    enhanceSimpleType(
                            lower,
                            qualifiers,
                            index,
                            qea.FLEXIBLE_LOWER,
                            isRaw,
                            skipRaw
                    );

            j89 enhancedLower =
                    (j89) lowerResult.c;

            p upperResult =
                    enhanceSimpleType(
                            flexible.d,
                            qualifiers,
                            index,
                            qea.FLEXIBLE_UPPER,
                            isRaw,
                            skipRaw
                    );

            j89 enhancedUpper =
                    (j89) upperResult.c;

            uqa enhanced;

            // Neither bound changed, so the result carries no type and the caller keeps the
            // original.
            if (enhancedLower == null
                    && enhancedUpper == null) {

                enhanced = null;

            } else if (lowerResult.a
                    || upperResult.a) {

                // When either bound carries the warning flag, the new type is combined with the
                // original through x95.b0 instead of replacing it; a changed upper also fills a
                // missing lower, and with no upper the lower is used alone.
                uqa wrapped;

                if (enhancedUpper != null) {

                    if (enhancedLower == null) {

                        enhancedLower = enhancedUpper;
                    }

                    wrapped =
                            lm4.r(
                                    enhancedLower,
                                    enhancedUpper
                            );

                } else {

                    enhancedLower.getClass();
                    wrapped = enhancedLower;
                }

                enhanced =
                        x95.b0(
                                type,
                                wrapped
                        );

            } else {

                // Without the warning flag an unchanged bound falls back to the original so the
                // pair can be rebuilt, keeping u18 for raw types.
                if (enhancedLower == null) {

                    enhancedLower = lower;
                }

                if (enhancedUpper == null) {

                    enhancedUpper = upper;
                }

                if (isRaw) {

                    enhanced = new u18(
                            enhancedLower,
                            enhancedUpper
                    );

                } else {

                    enhanced =
                            lm4.r(
                                    enhancedLower,
                                    enhancedUpper
                            );
                }
            }

            // Only the lower bound's count is returned; both bounds walk the same indices from the
            // same start.
            int consumed = lowerResult.b;

            return new h9c(
                    consumed,
                    4,
                    enhanced
            );

        } else if (type instanceof j89) {

            // At the INFLEXIBLE position the type keeps its class and nullability, so only its
            // arguments and the yy6 wrap can change.
            p result =
                    enhanceSimpleType(
                            (j89) type,
                            qualifiers,
                            index,
                            qea.INFLEXIBLE,
                            false,
                            skipRaw
                    );

            uqa enhanced = (j89) result.c;

            // A result with the warning flag goes through x95.b0 together with the original type.
            if (result.a) {

                enhanced =
                        x95.b0(
                                type,
                                enhanced
                        );
            }

            int consumed = result.b;

            return new h9c(
                    consumed,
                    4,
                    enhanced
            );

        } else {

            // Any other kind of type reaches afb.a(), and the method then returns null.
            afb.a();
            return null;
        }
    }

    // ===================================================================
    //  Error builders
    // ===================================================================

    public static AppError buildNetworkFetchError(
            AppResources resources, AppError inner) {

        // Code 10: French title and a message asking to check the connection, plus the inner error
        // under the underlying-error key.
        Pair[] pairs = new Pair[3];

        Pair pair1 = new Pair("title_key", "Impossible de r\u00e9cup\u00e9rer ce contenu");
        pairs[0] = pair1;

        Pair pair2 = new Pair("message_key", "La page n\u2019a pas pu \u00eatre charg\u00e9e car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer.");
        pairs[1] = pair2;

        Pair pair3 = new Pair("lmd_error_underlying_error_key", inner);
        pairs[2] = pair3;

        // u56.e turns the pairs into the key map; the last AppError argument is 0 in every builder
        // that does not cast resources and 1 in every builder that does.
        HashMap map = u56.e(pairs);

        return new AppError(
                resources,
                10,
                map,
                0
        );
    }

    /**
     * Code 11: the same title as buildNetworkFetchError but no message key, so only the title and
     * the inner error are stored.
     */
    public static AppError buildFetchErrorWithCause(
            AppResources resources, AppError inner) {

        Pair[] pairs = new Pair[2];

        Pair pair1 = new Pair(
                "title_key",
                "Impossible de r\u00e9cup\u00e9rer ce contenu"
        );
        pairs[0] = pair1;

        Pair pair2 = new Pair(
                "lmd_error_underlying_error_key",
                inner
        );
        pairs[1] = pair2;

        HashMap map = u56.e(pairs);

        return new AppError(
                resources,
                11,
                map,
                0
        );
    }

    /**
     * Code 22 with a retry-later message and no inner error to carry.
     */
    public static AppError buildOfflineError(AppResources resources) {
        resources.getClass();

        Pair[] pairs = new Pair[4];

        Pair pair1 = new Pair(
                "title_key",
                "Impossible d\u2019afficher ce contenu"
        );
        pairs[0] = pair1;

        Pair pair2 = new Pair(
                "message_key",
                "Une erreur est survenue emp\u00eachant d\u2019acc\u00e9der au contenu. Veuillez r\u00e9essayer ult\u00e9rieurement."
        );
        pairs[1] = pair2;

        Pair pair3 = new Pair(
                "lmd_error_message_ommits_readable_identifier",
                Boolean.TRUE
        );
        pairs[2] = pair3;

        // The underlying-error key is passed with a null value rather than left out.
        Pair pair4 = new Pair(
                "lmd_error_underlying_error_key",
                null
        );
        pairs[3] = pair4;

        HashMap map = u56.e(pairs);

        return new AppError(
                resources,
                22,
                map,
                0
        );
    }

    /**
     * Code 20; the message depends on whether any error in the cause chain below inner has code
     * 130.
     */
    public static AppError buildLoginFailureError(
            AppResources resources, AppError inner) {

        resources.getClass();

        // inner itself is not tested, since the search starts from what x95.A yields for it; a
        // null inner skips the loop and keeps the connection message.
        AppError cause = inner != null
                ? x95.A(inner)
                : null;

        boolean needsRefresh = false;

        // Walks the cause chain looking for an error with code 130
        while (cause != null && !needsRefresh) {

            // Stops at the first CodedError with code 130; other error kinds are stepped over.
            needsRefresh = cause instanceof CodedError
                    && ((CodedError) cause).code == 130;

            cause = x95.A(cause);
        }

        String message;
        // A code 130 match asks the user to sign in again; otherwise the connection-check message
        // is used.
        if (needsRefresh) {

            message =
                    "Nous rencontrons un probl\u00e8me pour vous authentifier. "
                            + "Veuillez vous reconnecter.";

        } else {

            message =
                    "La page n\u2019a pas pu \u00eatre charg\u00e9e car la requ\u00eate "
                            + "a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion "
                            + "Internet et r\u00e9essayer.";
        }

        Pair[] pairs = new Pair[4];

        Pair pair1 = new Pair(
                "title_key",
                "Impossible d\u2019afficher ce contenu"
        );
        pairs[0] = pair1;

        Pair pair2 = new Pair(
                "message_key",
                message
        );
        pairs[1] = pair2;

        Pair pair3 = new Pair(
                "lmd_error_message_ommits_readable_identifier",
                Boolean.TRUE
        );
        pairs[2] = pair3;

        Pair pair4 = new Pair(
                "lmd_error_underlying_error_key",
                inner
        );
        pairs[3] = pair4;

        HashMap map = u56.e(pairs);

        return new AppError(
                resources,
                20,
                map,
                0
        );
    }

    /**
     * Code 1 with seven keys; resources must be an ErrorReporter2, or the cast below throws
     * ClassCastException.
     */
    public static AppError buildUnknownError(
            AppResources resources, AppError inner, int mask
    ) {
        // Bit 4 of mask discards inner, so the map records a null underlying error.
        if ((mask & 4) != 0) {
            inner = null;
        }

        Pair[] pairs = new Pair[7];

        Pair pair0 = new Pair(
                "title_key",
                "Une erreur s\u2019est produite"
        );
        pairs[0] = pair0;

        ErrorReporter2 reporter = (ErrorReporter2) resources;

        // The support address goes at the end of the message; String.concat throws
        // NullPointerException if getSupportAddress returns null.
        String message =
                "Une erreur inattendue s\u2019est produite. Veuillez r\u00e9essayer"
                        + " ult\u00e9rieurement ou contacter le service client \u00e0 l\u2019adresse "
                        .concat(reporter.getSupportAddress());

        Pair pair1 = new Pair(
                "message_key",
                message
        );
        pairs[1] = pair1;

        // The three flags are set to false here, unlike the offline and login builders, which set
        // the readable-identifier flag to true.
        Pair pair2 =
                new Pair(
                        "lmd_error_code_includes_underlying_error",
                        Boolean.FALSE
                );
        pairs[2] = pair2;

        Pair pair3 =
                new Pair(
                        "lmd_error_message_ommits_readable_identifier",
                        Boolean.FALSE
                );
        pairs[3] = pair3;

        Pair pair4 =
                new Pair(
                        "lmd_error_opt_out_of_analytics_tracking",
                        Boolean.FALSE
                );
        pairs[4] = pair4;

        Pair pair5 =
                new Pair(
                        "lmd_error_underlying_error_key",
                        inner
                );
        pairs[5] = pair5;

        // In this builder the exception key is always present with a null value.
        Pair pair6 =
                new Pair(
                        "lmd_error_exception_key",
                        null
                );
        pairs[6] = pair6;

        HashMap map = u56.e(pairs);

        return new AppError(
                reporter,
                1,
                map,
                1
        );
    }

    /**
     * Code 31: the same title, message and flags as buildUnknownError, but with no exception key
     * and with inner always kept.
     */
    public static AppError buildUnexpectedError(
            AppResources resources, AppError inner) {

        resources.getClass();

        Pair[] pairs = new Pair[6];

        Pair pair0 = new Pair(
                "title_key",
                "Une erreur s\u2019est produite"
        );
        pairs[0] = pair0;

        // The cast throws ClassCastException unless resources is an ErrorReporter2.
        ErrorReporter2 reporter = (ErrorReporter2) resources;

        String message =
                "Une erreur inattendue s\u2019est produite. Veuillez r\u00e9essayer"
                        + " ult\u00e9rieurement ou contacter le service client \u00e0 l\u2019adresse "
                        .concat(reporter.getSupportAddress());

        Pair pair1 = new Pair(
                "message_key",
                message
        );
        pairs[1] = pair1;

        Pair pair2 =
                new Pair(
                        "lmd_error_code_includes_underlying_error",
                        Boolean.FALSE
                );
        pairs[2] = pair2;

        Pair pair3 =
                new Pair(
                        "lmd_error_message_ommits_readable_identifier",
                        Boolean.FALSE
                );
        pairs[3] = pair3;

        Pair pair4 =
                new Pair(
                        "lmd_error_opt_out_of_analytics_tracking",
                        Boolean.FALSE
                );
        pairs[4] = pair4;

        Pair pair5 =
                new Pair(
                        "lmd_error_underlying_error_key",
                        inner
                );
        pairs[5] = pair5;

        HashMap map = u56.e(pairs);

        return new AppError(
                reporter,
                31,
                map,
                1
        );
    }

    /**
     * Code 21; the exception is stored and the underlying error is always null.
     */
    public static AppError buildIllegalStateError(
            AppResources resources,
            IllegalStateException exception,
            int mask
    ) {
        // Bit 2 of mask discards the exception.
        if ((mask & 2) != 0) {
            exception = null;
        }

        resources.getClass();

        Pair[] pairs = new Pair[4];

        Pair pair0 = new Pair(
                "title_key",
                "Une erreur s\u2019est produite"
        );
        pairs[0] = pair0;

        // Same ErrorReporter2 requirement as in the other builders that append the support
        // address.
        ErrorReporter2 reporter = (ErrorReporter2) resources;

        String message =
                "Une erreur inattendue s\u2019est produite. Veuillez r\u00e9essayer"
                        + " ult\u00e9rieurement ou contacter le service client \u00e0 l\u2019adresse "
                        .concat(reporter.getSupportAddress());

        Pair pair1 = new Pair(
                "message_key",
                message
        );
        pairs[1] = pair1;

        Pair pair2 =
                new Pair(
                        "lmd_error_underlying_error_key",
                        null
                );
        pairs[2] = pair2;

        Pair pair3 = new Pair(
                "lmd_error_exception_key",
                exception
        );
        pairs[3] = pair3;

        HashMap map = u56.e(pairs);

        return new AppError(
                reporter,
                21,
                map,
                1
        );
    }

    // ===================================================================
    //  URL query parsers
    // ===================================================================

    /**
     * Splits the query into a flat list: even indices hold names, odd
     * indices hold values (null when the pair has no '=').
     */
    public static ArrayList parseQuery(String str) {
        int ampersand;
        ArrayList list =
                new ArrayList();

        int pos = 0;

        // The <= test makes a trailing '&' produce one more entry: "a&" gives [a, null, "", null].
        while (pos <= str.length()) {

            ampersand = un9.C(str, '&', pos, 4);
            if (ampersand == -1) {
                ampersand = str.length();
            }

            // The '=' search is not bounded by the next '&', so an '=' found past it belongs to a
            // later pair, and the check below ignores it.
            int equalsIndex = un9.C(str, '=', pos, 4);

            // For "a=1&b" the first pass adds a and 1, and the second finds no '=' before the end
            // and adds b and null, giving [a, 1, b, null].
            if (equalsIndex == -1
                    || equalsIndex > ampersand) {

                list.add(str.substring(pos, ampersand));
                list.add(null);

            } else {

                String substring =
                        str.substring(pos, equalsIndex);

                list.add(substring);

                String substring2 =
                        str.substring(equalsIndex + 1, ampersand);

                list.add(substring2);
            }

            pos = ampersand + 1;
        }

        return list;
    }

    /**
     * Reverses parseQuery: writes each name, then '=' and the value only when the value is
     * non-null, with '&' between pairs.
     */
    public static void joinQuery(
            StringBuilder out,
            List rawParts) {

        rawParts.getClass();

        // Walks the list two entries at a time, reading a name and the value after it, so the list
        // must alternate names and values as parseQuery produces them.
        kotlin.ranges.a progression =
                kotlin.ranges.d.g(
                        kotlin.ranges.d.h(
                                0,
                                rawParts.size()
                        ),
                        2
                );

        int first = progression.b;
        int last = progression.c;
        int step = progression.d;

        // The loop is skipped entirely when the progression is empty.
        if (step > 0
                && first <= last
                || step < 0
                && last <= first) {

            while (true) {

                String name =
                        (String) rawParts.get(first);
                String value =
                        (String) rawParts.get(first + 1);

                // '&' goes before every pair but the one at index 0, so no leading or trailing
                // separator is written.
                if (first > 0) {

                    out.append('&');
                }

                out.append(name);

                // A null value writes the bare name, which keeps "b" apart from "b=", whose value
                // is the empty string.
                if (value != null) {

                    out.append('=');
                    out.append(value);
                }

                // Stops once the progression's last element has been written.
                if (first == last) {
                    return;
                }
                first += step;
            }
        }
    }

    // ===================================================================
    //  Core percent encoder
    // ===================================================================

    /**
     * Percent-encodes {@code input} between the given indices and returns the result.
     *
     * @param startIndex     start of range (inclusive); 0 is used when bit 1 of the flags is set
     * @param endIndex       end of range (exclusive); the input length is used when bit 2 is set
     * @param conditionFlags bit 8 clears "already encoded", bit 16 clears "strict",
     *                       bit 32 clears "plus as space", bit 64 clears "unicode allowed"
     * @param input          string to encode
     * @param excluded       characters that are always encoded
     */
    public static String percentEncode(
            int startIndex,
            int endIndex,
            int conditionFlags,
            String input,
            String excluded) {

        int offset = startIndex;
        int start = endIndex;
        int flags = conditionFlags;

        if ((flags & 1) != 0) {
            offset = 0;
        }

        if ((flags & 2) != 0) {
            start = input.length();
        }

        // Each of these is true when its bit is clear, so conditionFlags = 0 turns all four on.
        boolean isPercentEncoded = (flags & 8) == 0;
        boolean extraFlag16 = (flags & 16) == 0;
        boolean extraFlag32 = (flags & 32) == 0;
        boolean extraFlag64 = (flags & 64) == 0;

        input.getClass();

        int i = offset;

        // The first pass scans without copying; if no code point in the range needs escaping, the
        // range comes back as a plain substring.
        while (true) {

            if (i >= start) {
                return input.substring(offset, start);
            }

            int codePoint = input.codePointAt(i);

            // A code point is escaped when it is a control character, DEL, non-ASCII while unicode
            // is not allowed, listed in excluded, or a '%' that must be escaped; a '+' while plus
            // handling is on also leads to the rebuild.
            boolean needsEncode =
                    codePoint < ' '
                            || codePoint == 127
                            || codePoint >= 128
                            && !extraFlag64
                            || un9.w(excluded, (char) codePoint)
                            || codePoint == '%'
                            && (!isPercentEncoded
                            || extraFlag16
                            && !isEscapedTriplet(i, start, input))
                            || codePoint == '+'
                            && extraFlag32;

            if (!needsEncode) {

                i += Character.charCount(codePoint);

            } else {

                // From the first hit on, the untouched prefix is copied into a buffer and the rest
                // is rebuilt one code point at a time.
                zw0 buffer = new zw0();

                buffer.d0(offset, i, input);

                zw0 pending = null;

                while (i < start) {

                    int current = input.codePointAt(i);

                    if (isPercentEncoded
                            && (current == 9
                            || current == 10
                            || current == 12
                            || current == 13)) {

                        // Tabs and line breaks are dropped from already-encoded input

                    } else if (current == 43
                            && extraFlag32) {

                        // '+' stays literal for already-encoded input and becomes %2B otherwise.
                        String plus =
                                isPercentEncoded ? "+"
                                        : "%2B";
                        buffer.e0(plus);

                    } else if (current < 32
                            || current == 127
                            || current >= 128
                            && !extraFlag64
                            || un9.w(
                            excluded,
                            (char) current
                    )
                            || current == '%'
                            && (!isPercentEncoded
                            || extraFlag16
                            && !isEscapedTriplet(
                            i,
                            start,
                            input
                    ))) {

                        // The pending buffer is created once and reused; each escaped code point
                        // is written into it and then drained byte by byte.
                        if (pending == null) {
                            pending = new zw0();
                        }

                        pending.f0(current);

                        while (true) {

                            if (pending.o()) {
                                break;
                            }

                            byte readByte =
                                    pending.readByte();

                            // 37 is '%', written before the two hex digits.
                            buffer.Y(37);

                            char[] hexDigits =
                                    jk4.k;

                            // Masking with 255 turns the signed byte into 0..255 before the shift,
                            // so a negative byte brings no sign bits into the high digit; byte
                            // 0xC3 gives high 12 and low 3, written as '%', hexDigits[12],
                            // hexDigits[3].
                            int high =
                                    (readByte & 255)
                                            >> 4;

                            char c = hexDigits[high & 15];

                            buffer.Y(c);

                            char lowDigit = hexDigits[readByte & 15];
                            buffer.Y(lowDigit);
                        }

                    } else {

                        // Characters that need no escaping are copied as they are.
                        buffer.f0(current);
                    }

                    // Steps by Character.charCount so a surrogate pair is handled as one code
                    // point.
                    i += Character.charCount(current);
                }

                return buffer.S();
            }
        }
    }

    /**
     * True when the three chars from startIndex, all before endIndex, are '%' followed by two
     * characters for which rua.q does not return -1; "%2" at the end of the range fails the length
     * test.
     */
    public static boolean isEscapedTriplet(
            int startIndex,
            int endIndex,
            String string
    ) {
        int lastIndex = startIndex + 2;

        return lastIndex < endIndex
                && string.charAt(startIndex) == '%'
                && rua.q(
                string.charAt(startIndex + 1)
        ) != -1
                && rua.q(
                string.charAt(lastIndex)
        ) != -1;
    }

    /**
     * Reverses percent escapes in a range of input: bit 1 of conditionFlags starts at 0, bit 2
     * ends at the input length, and bit 4 stops '+' from being read as a space.
     */
    public static String percentDecode(
            int startIndex,
            int endIndex,
            int conditionFlags,
            String input
    ) {
        int offset = startIndex;
        int endIndex2 = endIndex;
        int flags = conditionFlags;

        if ((flags & 1) != 0) {
            offset = 0;
        }

        if ((flags & 2) != 0) {
            endIndex2 = input.length();
        }

        boolean plusIsSpace =
                (flags & 4) == 0;

        input.getClass();

        int i = offset;

        // Scans for the first '%', or the first '+' while plus-as-space is on; a range without one
        // is returned as a substring.
        while (true) {

            if (i >= endIndex2) {

                return input.substring(
                        offset,
                        endIndex2
                );
            }

            char charAt = input.charAt(i);

            if (charAt == '%'
                    || charAt == '+'
                    && plusIsSpace) {

                // The prefix before that character is copied, and the remainder is decoded into
                // the buffer.
                zw0 buffer = new zw0();

                buffer.d0(
                        offset,
                        i,
                        input
                );

                while (i < endIndex2) {

                    int codePoint =
                            input.codePointAt(i);

                    if (codePoint == 37) {

                        int hexEnd = i + 2;

                        // A '%' needs two more chars inside the range, and rua.q must give a value
                        // for both; otherwise it falls through and is copied literally, so "%zz"
                        // or a trailing "%" survives unchanged.
                        if (hexEnd < endIndex2) {

                            int high =
                                    rua.q(
                                            input.charAt(i + 1)
                                    );

                            int low =
                                    rua.q(
                                            input.charAt(hexEnd)
                                    );

                            if (high != -1
                                    && low != -1) {

                                // The two digit values form one byte: digits 2 and 0 give (2 << 4)
                                // + 0 = 32.
                                int decoded = (high << 4) + low;

                                buffer.Y(decoded);
                                // Skips the '%' and both digits.
                                i = hexEnd + Character.charCount(
                                        codePoint
                                );
                                continue;
                            }
                        }
                    }

                    if (codePoint == 43
                            && plusIsSpace) {

                        // 32 is a space.
                        buffer.Y(32);

                        i++;

                    } else {

                        buffer.f0(codePoint);
                        i += Character.charCount(codePoint);
                    }
                }

                return buffer.S();
            }

            // '%' and '+' are single chars, so stepping one char at a time is enough for this
            // scan.
            i++;
        }
    }

    /**
     * No-op; nothing is stored.
     */
    @Override
    public void write(long j, String str) {
    }

    @Override
    public String readString() {
        return null;
    }

    @Override
    public void reset() {
    }

    /**
     * Like peekLong, this always throws, since there is never a value; next() always returns
     * false.
     */
    @Override
    public long readLong() {
        throw new NoSuchElementException();
    }

    @Override
    public long peekLong() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }

    /**
     * Each call creates a fresh encoder for the format and delegates to it with the same
     * arguments; a format not listed is reported through vn3.l and yields null.
     */
    @Override
    public vq0 m(String encoding, gk0 format) throws WriterException {

        oeb encoder;

        switch (format) {
            case EAN_8:
                encoder = new n13(1);
                break;

            case UPC_E:
                encoder = new n13(2);
                break;

            case EAN_13:
                encoder = new n13(0);
                break;

            case UPC_A:
                encoder = new kt9(6);
                break;

            case QR_CODE:
                encoder = new lw6(15);
                break;

            case CODE_39:
                encoder = new tl4(2);
                break;

            case CODE_93:
                encoder = new tl4(3);
                break;

            case CODE_128:
                encoder = new tl4(1);
                break;

            case ITF:
                encoder = new tl4(0);
                break;

            case PDF_417:
                encoder = new lw6(6);
                break;

            case CODABAR:
                encoder = new lh1();
                break;

            case DATA_MATRIX:
                encoder = new yx0(23);
                break;

            case AZTEC:
                encoder = new qq9(27);
                break;

            default:
                vn3.l(
                        format,
                        "No encoder available for format "
                );
                return null;
        }

        return encoder.m(encoding, format);
    }

    @Override
    public int getNavigationOwnerId() {
        return R.id.view_tree_navigation_event_dispatcher_owner;
    }

    /**
     * Each call returns a new instance rather than this one.
     */
    @Override
    public Object get() {
        return new ErrorPageFactory(0);
    }
}
