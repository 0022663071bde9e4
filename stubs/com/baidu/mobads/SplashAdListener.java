// Stand-in for the Baidu ad SDK's splash listener: what the stand-in SplashAd tells the app.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);
}
