package com.q1.sdk.common.sdk.dynamic;

/**
 * A request that the game hands to a platform's requestApi.
 */
public class ExpandData {
}
