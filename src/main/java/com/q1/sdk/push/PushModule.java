package com.q1.sdk.push;

import com.q1.sdk.common.constants.Q1Object;

/**
 * The push module, registered at app start; it holds no platform.
 */
public class PushModule extends Q1Object {
}
