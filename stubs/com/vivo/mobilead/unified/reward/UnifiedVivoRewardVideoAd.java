// Stand-in for the vivo ad SDK's reward video ad: showAd puts an orange placeholder full screen;
// closing it grants the reward first.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends UnifiedAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, adParams);
        this.listener = listener;
    }

    /**
     * The placeholder plays no video, so the listener is never called.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void showAd(Activity host) {
        showFullScreen(host, Color.rgb(0xE6, 0x51, 0x00));
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onShown() {
        listener.onAdShow();
    }

    @Override
    protected void onClicked() {
        listener.onAdClick();
    }

    @Override
    protected void onClosed() {
        // Every close grants the reward here, even right after the ad shows. The real SDK calls
        // onRewardVerify only once the viewing condition is met.
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
