/*
 * Default-argument bridges for ApiService calls. Each takes a bit mask in which a set bit marks an
 * argument the caller left out. It fills that argument with its default and forwards to the real
 * method with the same continuation. A non-null superCall always throws
 * UnsupportedOperationException.
 */
package com.zalsalix.network.api;

import kotlin.coroutines.Continuation;

public final class ApiServiceDefaults {
    public static /* synthetic */ Object getKpsWithDefaults(ApiService apiService, String firstValue, String secondValue, String thirdValue, Integer firstNumber, String fourthValue, Integer secondNumber, String fifthValue, Integer thirdNumber, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKps");
        }
        // Bits 4 through 128 cover the third through eighth parameters, and a set bit passes null
        // in their place. For example, mask 12 (4 plus 8) nulls thirdValue and firstNumber. The
        // first two strings always pass through.
        return apiService.getKps(firstValue, secondValue, (mask & 4) != 0 ? null : thirdValue, (mask & 8) != 0 ? null : firstNumber, (mask & 16) != 0 ? null : fourthValue, (mask & 32) != 0 ? null : secondNumber, (mask & 64) != 0 ? null : fifthValue, (mask & 128) != 0 ? null : thirdNumber, continuation);
    }

    public static /* synthetic */ Object readingSearchWithDefaults(ApiService apiService, String firstValue, String secondValue, int count, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readingSearch");
        }
        // Bit 4 marks count as left out, in which case it becomes 20.
        if ((mask & 4) != 0) {
            count = 20;
        }
        return apiService.readingSearch(firstValue, secondValue, count, continuation);
    }

    public static /* synthetic */ Object sessionReportWithDefaults(ApiService apiService, String firstValue, String path, Continuation continuation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sessionReport");
        }
        // Bit 2 marks path as left out, in which case the fixed session path is used.
        if ((mask & 2) != 0) {
            path = "/v1/session/newhsk";
        }
        return apiService.sessionReport(firstValue, path, continuation);
    }
}
