// Stand-in for the Baidu ad SDK's splash ad, which can't be had here: it loads no ad, shows a plain "Ad" placeholder and reports it dismissed a few seconds later.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    public enum SplashType {
        REAL_TIME
    }

    /** How long the placeholder stays before the ad counts as dismissed. */
    static final long SHOW_MILLIS = 3000;

    /**
     * Ignores adPlaceId, canClick and type and never calls onAdFailed; the SDK loads an ad for the
     * place id and can report failure.
     */
    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
            String adPlaceId, boolean canClick, SplashType type) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setTextSize(48);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0x39, 0x49, 0xAB));
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }
}
