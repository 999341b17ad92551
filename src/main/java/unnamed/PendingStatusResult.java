/*
 * Pending result whose result type is a Status: on failure, the given status itself is returned as
 * the result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult {
    @Override
    public final ApiResult createFailedResult(Status status) {
        return status;
    }

    public PendingStatusResult(ApiClient client) {
        super(client);
    }
}
