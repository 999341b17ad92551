package com.torralio.morning.transversal.tools.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of the {@link retrofit2.Callback} interface.
 *
 * @param <T> Genereric.
 */
public class JacksonJsonCallback<T> implements Callback<T> {

    /**
     * Callback for success result
     */
    protected final SuccessResponse<T> mSuccessResponse;

    /**
     * Callback for error.
     */
    private final ErrorResponse mErrorResponse;

    /**
     * Class to use to deserialize the object from the body.
     */
    protected final Class<T> mClass;



    /**
     * Constructor.
     *
     * @param successResponse Success callback to implements.
     * @param errorResponse   Error callback to implements (could be null).
     * @param resultClass     Class used to desrialize the object from the body.
     */
    public JacksonJsonCallback(SuccessResponse<T> successResponse,
                               ErrorResponse errorResponse,
                               Class<T> resultClass) {
        mSuccessResponse = successResponse;
        mErrorResponse = errorResponse;
        mClass = resultClass;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful status with a null body is treated as a failure. A null success callback
        // means the body is simply dropped.
        if (response.isSuccessful() && response.body() != null) {
            if (mSuccessResponse != null) {
                mSuccessResponse.onSuccess(response.body());
            }
        } else {
            // Unsuccessful or empty responses are reported as failures
            onFailure(call, null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The Throwable is never used and is null when called from onResponse. The error callback
        // gets no details about the failure.
        if (mErrorResponse != null) {
            mErrorResponse.onError();
        }
    }

    /**
     * Interface describing the success.
     *
     * @param <T> Generic from this object.
     */
    public interface SuccessResponse<T> {
        /**
         * Successful call.
         *
         * @param result Body stored in a Result object.
         */
        void onSuccess(T result);
    }


    /**
     * Interface describing the error.
     */
    public interface ErrorResponse {
        /**
         * Http Error.
         */
        void onError();
    }
}
