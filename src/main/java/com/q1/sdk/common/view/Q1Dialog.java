package com.q1.sdk.common.view;

import com.q1.sdk.common.constants.Q1Object;

/**
 * Root of the SDK's dialogs.
 */
public abstract class Q1Dialog extends Q1Object {
}
