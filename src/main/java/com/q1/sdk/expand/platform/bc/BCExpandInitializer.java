/*
 * Startup initializer that registers BcSDK under PlatformConstants.BC with the expand platform
 * manager and returns its tag.
 */
package com.q1.sdk.expand.platform.bc;

import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.expand.ExpandInitializer;
import com.q1.sdk.expand.ExpandPlatformManager;

import java.util.Collections;
import java.util.List;

public class BCExpandInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "BCExpandInitializer";


    @Override
    public String create(Context context) {
        ExpandPlatformManager.getInstance().addPlatformClass(PlatformConstants.BC, BcSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {

        // Lists ExpandInitializer as the only dependency, so it is ordered before this
        // registration.
        return Collections.singletonList(ExpandInitializer.class);
    }
}
