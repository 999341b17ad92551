/*
 * Fluent builder contract: each with-method configures one aspect of a request, some taking a
 * value and some switching a feature on, and returns a RequestBuilder so calls chain until build()
 * yields the BuiltRequest.
 */
package unnamed;

import java.util.List;

public interface RequestBuilder {
    RequestBuilder withSource(RequestSource source);

    RequestBuilder withItems(List items);

    BuiltRequest build();

    RequestBuilder withSort(SortOrder sort);

    RequestBuilder withDefaults();

    RequestBuilder withPaging();

    RequestBuilder withCache();

    RequestBuilder withFilter(RequestFilter filter);

    RequestBuilder withLocale(EmptyList locale);

    RequestBuilder withHeaders(RequestHeaders headers);

    RequestBuilder withRetry();

    RequestBuilder withTimeout(TimeoutSpec timeout);

    RequestBuilder withListener(MarkedTypes listener);

    RequestBuilder withLogging();

    RequestBuilder withCallback(RequestCallback callback);

    RequestBuilder withScheduler(RequestScheduler scheduler);

    RequestBuilder withMetrics();
}
