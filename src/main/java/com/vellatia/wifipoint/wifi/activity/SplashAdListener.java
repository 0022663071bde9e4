/*
 * Keeps no state of its own and passes each SDK callback straight to the activity it was built
 * with.
 */
package com.vellatia.wifipoint.wifi.activity;

/**
 * Listens to RSplashActivity's splash ad: a dismissed ad leads on once the splash may leave, a
 * failed one leads on at once.
 */
public class SplashAdListener implements com.baidu.mobads.SplashAdListener {
    private final RSplashActivity mActivity;

    public SplashAdListener(RSplashActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onAdDismissed() {
        // RSplashActivityTest expects nothing to start if this comes while the splash is paused.
        mActivity.proceedToMain();
    }

    @Override
    public void onAdFailed(String reason) {
        mActivity.jumpToMain();
    }
}
