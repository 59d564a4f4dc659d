// Stand-in for the vivo ad SDK: the view of a loaded native express ad, a green placeholder.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends AdPlaceholder {
    public VivoNativeExpressView(Context context) {
        super(context, Color.rgb(0x2E, 0x7D, 0x32));
    }

    /**
     * The placeholder plays no video, so the listener is never called.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
        release();
    }
}
