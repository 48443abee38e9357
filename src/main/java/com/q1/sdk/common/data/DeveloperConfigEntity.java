package com.q1.sdk.common.data;

import java.util.HashMap;

/**
 * The developer config's values by key.
 */
public class DeveloperConfigEntity extends HashMap<String, String> {
}
