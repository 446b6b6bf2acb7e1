/*
 * Builds the common touch strategy with the application context and registers two notch
 * interceptors, the Android P one first and the device one second. Because the strategy stops at
 * the first interceptor that corrects a position, the Android P interceptor takes precedence.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch.AndroidPIconViewInterceptor;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch.DeviceIconViewInterceptor;

public class IconViewTouchStrategyFactory {

    private IconViewTouchStrategyFactory() {
    }

    public static IconViewTouchStrategy getCommonTouchStrategy(YSDKSystem system, IconViewTouchStrategy.IconViewTouchCallback callback) {
        IconViewCommonTouchStrategy strategy = new IconViewCommonTouchStrategy(system.getApplicationContext(), callback);
        AndroidPIconViewInterceptor androidPInterceptor = new AndroidPIconViewInterceptor(system);
        DeviceIconViewInterceptor deviceInterceptor = new DeviceIconViewInterceptor(system);
        // The registration order sets which interceptor is tried first.
        strategy.addInterceptor(androidPInterceptor);
        strategy.addInterceptor(deviceInterceptor);
        return strategy;
    }

}
