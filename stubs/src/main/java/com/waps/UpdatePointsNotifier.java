// Stand-in for the waps points-wall SDK (stubs/, see README.md).
package com.waps;

/** Hears the balance after each request, or why the request failed. */
public interface UpdatePointsNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
