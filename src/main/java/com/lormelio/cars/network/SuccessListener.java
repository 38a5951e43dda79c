package com.lormelio.cars.network;

/**
 * The success half of ResultCallback. Declared in Java so that an override may take the result as
 * T or T?.
 */
public interface SuccessListener {
    <R> void onSuccess(R result);
}
