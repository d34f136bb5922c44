/*
 * Stand-in for Google Play Services (common API): told when a pending result is ready.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
