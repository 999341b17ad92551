/*
 * Posts one analytics event as JSON to a URL built from the forecast section of the third-party
 * configuration. invoke builds a fresh copy through create, which copies every field and records
 * the scope, and then runs invokeSuspend on that copy. invokeSuspend reads the base URL, takes the
 * path from the constructor or else from the configuration, serializes the four event fields, and
 * sends a POST request that bypasses the cache through OkHttp. A missing base URL or path creates
 * a ServiceError with code 10. A failed response or any exception creates one with code 11. Every
 * path returns Unit.
 */
package unnamed;

import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.other.ThirdPartiesConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.ForecastConfiguration;

import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.OkHttpClient;

public final class EventSender extends SuspendLambdaBase implements Function2 {
    /**
     * Filled in by create before invokeSuspend runs; the constructor leaves it null.
     */
    public Object scope;
    public final EventDependencies dependencies;
    public final Map eventProperties;
    public final Map userProperties;

    /**
     * When this is non-null, it overrides the configured forecast path.
     */
    public final String path;
    public final String eventName;
    public final String eventType;


    public EventSender(EventDependencies dependencies, String path, String eventName, String eventType, Map eventProperties, Map userProperties, SuspendContinuation continuation) {
        super(2, continuation);
        this.dependencies = dependencies;
        this.path = path;
        this.eventName = eventName;
        this.eventType = eventType;
        this.eventProperties = eventProperties;
        this.userProperties = userProperties;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EventDependencies dependencies = this.dependencies;
        ConfigurationHolder configHolder = (ConfigurationHolder) dependencies.configHolder;
        ErrorFactory errorFactory = (ErrorFactory) dependencies.errorFactory;
        SuspendScope scope = (SuspendScope) this.scope;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);

        try {
            ThirdPartiesConfiguration thirdParties = ((Configuration) configHolder.provider.get()).thirdParties;
            ForecastConfiguration forecast;
            String baseUrl;
            // Configuration without a thirdParties or forecast section leaves baseUrl null, which
            // leads to the code-10 error below.
            if (thirdParties != null && (forecast = thirdParties.forecast) != null) {
                baseUrl = forecast.baseUrl;
            } else {
                baseUrl = null;
            }

            // Stops before any request is built, creating a ServiceError with code 10 whose
            // underlying error entry is null.
            if (baseUrl == null) {
                errorFactory.getClass();
                new ServiceError(errorFactory, 10, MapBuilders.mapOfPair(new Pair<>("lmd_error_underlying_error_key", null)), 3);
                return Unit.INSTANCE;
            }

            String path = this.path;
            // The configuration is read again only when no path was passed in.
            if (path == null) {
                ThirdPartiesConfiguration configuredThirdParties = ((Configuration) configHolder.provider.get()).thirdParties;
                ForecastConfiguration configuredForecast;
                if (configuredThirdParties != null && (configuredForecast = configuredThirdParties.forecast) != null) {
                    path = configuredForecast.path;
                } else {
                    path = null;
                }

                if (path == null) {
                    errorFactory.getClass();
                    new ServiceError(errorFactory, 10, MapBuilders.mapOfPair(new Pair<>("lmd_error_underlying_error_key", null)), 3);
                    return Unit.INSTANCE;
                }
            }

            // Plain concatenation, with no separator added; for example, a base URL ending in
            // "/api" and the path "/events" give ".../api/events", while "/api" and "events" give
            // ".../apievents".
            String url = baseUrl.concat(path);
            JsonSerializer serializer = (JsonSerializer) dependencies.serializer;
            // The four JSON keys of the request body; the two property maps are serialized as
            // nested objects.
            Pair[] pairs = new Pair[]{new Pair<>("event_name", this.eventName),
                new Pair<>("event_type", this.eventType),
                new Pair<>("event_properties", this.eventProperties),
                new Pair<>("user_properties", this.userProperties)};
            String body = serializer.serialize(MapBuilders.mapOfPairs(pairs));
            Pattern mediaTypePattern = MediaTypeParser.pattern;
            // The body is sent with a UTF-8 JSON media type.
            HttpBody requestBody = RequestBodies.fromString(body, MediaTypes.parse("application/json; charset=utf-8"));
            OkHttpClient client = ((HttpClientProvider) dependencies.clientProvider).get();
            // Uses networkPolicy so the response comes from the network and not from a cache.
            CachePolicy cacheControl = CachePolicy.networkPolicy;
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.url(url);
            builder.cacheControl(cacheControl);
            builder.method("POST", requestBody);
            HttpRequest request = builder.build();
            HttpResponse response = new HttpCall(client, request).execute();
            try {
                // A response that is not successful is converted into an UnderlyingError and
                // attached to a code-11 ServiceError.
                if (!response.isSuccessful()) {
                    UnderlyingError error = ResponseErrors.fromResponse(response, errorFactory);
                    errorFactory.getClass();
                    new ServiceError(errorFactory, 11, MapBuilders.mapOfPair(new Pair<>("lmd_error_underlying_error_key", error)), 3);
                }
            } finally {
                // Runs whether the check passes or throws, so the response is always closed when
                // it is AutoCloseable.
                Object closeable = response;
                if (closeable instanceof AutoCloseable) {
                    ((AutoCloseable) closeable).close();
                }
            }
        } catch (Exception e) {
            UnderlyingError error = ExceptionErrors.fromException(errorFactory, e);
            errorFactory.getClass();
            new ServiceError(errorFactory, 11, MapBuilders.mapOfPair(new Pair<>("lmd_error_underlying_error_key", error)), 3);
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }



    @Override
    public final SuspendContinuation create(Object scope, SuspendContinuation continuation) {
        Map eventProperties = this.eventProperties;
        Map userProperties = this.userProperties;
        EventSender sender = new EventSender(this.dependencies, this.path, this.eventName, this.eventType, eventProperties, userProperties, continuation);
        sender.scope = scope;
        return sender;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EventSender) this.create((SuspendScope) scope, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
