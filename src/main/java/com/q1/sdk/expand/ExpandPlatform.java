/*
 * Abstract base for expand platforms; it adds nothing to CommPlatform.
 */
package com.q1.sdk.expand;

import com.q1.sdk.common.sdk.CommPlatform;

public abstract class ExpandPlatform extends CommPlatform {
}
