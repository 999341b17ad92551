/*
 * Declares the contract for remote logging. Callers set a session id, a log level and limits, then
 * `createLog` builds an entry, which may be null, and `sendLog` submits a built entry with an
 * optional list of errors.
 */
package com.smartadserver.android.library.coresdkdisplay.components.remotelogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode;

import java.util.ArrayList;
import java.util.List;

public interface SCSRemoteLoggerInterface {
    void setSessionId(@NonNull String sessionID);

    void setLogLevel(@NonNull SCSRemoteLog.LogLevel logLevel);

    /**
     * Every limit is a nullable Integer, so each one can be passed as null on its own.
     */
    void setLimits(@Nullable Integer logQuota, @Nullable Integer maxMessageSize, @Nullable Integer retryInterval, @Nullable Integer maxTries);

    @Nullable
    SCSRemoteLog createLog(@Nullable String className,
                           @NonNull SCSRemoteLog.LogLevel logLevel,
                           @Nullable String message,
                           @Nullable String messageTitle,
                           @Nullable List<SCSLogNode> nodes);

    void sendLog(@NonNull SCSRemoteLog log, @Nullable ArrayList errors);
}
