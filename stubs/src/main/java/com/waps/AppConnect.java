// Stand-in for the waps points-wall SDK (stubs/, see README.md): no server and no offer wall.
package com.waps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The app's points balance, 0 until points are awarded. Like the network SDK it answers later, on
 * the main looper, never inside the call.
 */
public class AppConnect {
    private static final String CURRENCY = "积分";
    private static AppConnect instance;
    private final Context app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int points;

    private AppConnect(Context app) {
        this.app = app;
    }

    /** One balance per application. */
    public static AppConnect getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AppConnect(context.getApplicationContext());
        }
        return instance;
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        answer(0, notifier);
    }

    /** Takes the points when the balance covers them; else the request fails. */
    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        answer(-amount, notifier);
    }

    public void awardPoints(int amount, UpdatePointsNotifier notifier) {
        answer(amount, notifier);
    }

    /** There is no offer wall to show. */
    public void showOffers(Context context) {
        Log.i("AppConnect", "showOffers");
    }

    private void answer(final int change, final UpdatePointsNotifier notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (points + change < 0) {
                    notifier.getUpdatePointsFailed("not enough " + CURRENCY);
                    return;
                }
                points += change;
                notifier.getUpdatePoints(CURRENCY, points);
            }
        });
    }
}
