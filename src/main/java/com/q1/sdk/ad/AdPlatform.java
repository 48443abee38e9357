package com.q1.sdk.ad;

import com.q1.sdk.common.sdk.CommPlatform;

public abstract class AdPlatform extends CommPlatform {
}
