package com.q1.sdk.push;

import com.q1.sdk.common.constants.Q1Object;

/**
 * The push module. No push platform is part of this slice, so it holds none.
 */
public class PushModule extends Q1Object {
}
