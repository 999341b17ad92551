// Stand-in for Batch's notification interceptor type (com.batch.android.BatchNotificationInterceptor),
// which Maven Central does not serve. The app hands its interceptor to Batch.Push.setNotificationInterceptor;
// the stand-in posts no notifications itself, so it calls nothing on it.
package com.batch.android;

public abstract class BatchNotificationInterceptor {
}
