// Stand-in for the vivo ad SDK: what its unified ads share. loadAd answers on the main thread after
// the call returns, and fails while VivoAdManager has not been initialised.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;

public abstract class UnifiedAd {
    protected final Activity activity;
    protected final AdParams adParams;
    private boolean loaded = false;

    protected UnifiedAd(Activity activity, AdParams adParams) {
        this.activity = activity;
        this.adParams = adParams;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Here a load succeeds whenever init has run. The real SDK fetches the ad over the
                // network and can fail, for example when no ad is available.
                if (VivoAdManager.getInstance().isInitialised()) {
                    loaded = true;
                    onLoaded();
                } else {
                    onFailed(new VivoAdError(402, "ad SDK not initialised, position " + adParams.getPositionId()));
                }
            }
        });
    }

    /**
     * Shows the loaded ad once, full screen in a Dialog on host; an ad that has not loaded fails.
     */
    protected void showFullScreen(Activity host, int colour) {
        if (!loaded) {
            onFailed(new VivoAdError(404, "no ad loaded, position " + adParams.getPositionId()));
            return;
        }
        loaded = false;
        final Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AdPlaceholder placeholder = new AdPlaceholder(host, colour);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicked();
            }
        });
        placeholder.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onClosed();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(placeholder);
        dialog.show();
        onShown();
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(VivoAdError error);

    protected void onShown() {
    }

    protected void onClicked() {
    }

    protected void onClosed() {
    }
}
