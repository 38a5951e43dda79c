package com.lormelio.cars.network;

/**
 * Result of one backend request. Java, so that an override may take the result as T or T?.
 * onError gets 1 for a local failure, 2 when offline, or the HTTP status with the server's
 * message.
 */
public interface ResultCallback<T> {
    <R> void onSuccess(R result);

    void onError(int code, String errorMessage);
}
