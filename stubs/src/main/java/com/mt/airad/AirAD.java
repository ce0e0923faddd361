// Stand-in for the AirAD banner SDK (stubs/, see README.md): a plain view that never shows an ad.
package com.mt.airad;

import android.content.Context;
import android.view.View;

public class AirAD extends View {

    public interface AdListener {
        void onAdBannerReceive();

        void onAdBannerReceiveFailed();

        void onAdBannerClicked();

        void onMultiAdDismiss();
    }

    public static void setGlobalParameter(String appId, boolean testMode) {
    }

    public AirAD(Context context) {
        super(context);
    }

    public void setBackgroundAutoHidden(boolean autoHidden) {
    }

    /** No banner ever comes, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }
}
