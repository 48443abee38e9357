package com.q1.sdk.common.service.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.Q1ContextWrapper;

/**
 * The server config that the SDK keeps in the SharedPreferences file "q1_config_cache".
 */
abstract class ConfigCache {

    protected SharedPreferences cache() {
        return Q1ContextWrapper.getContext().getSharedPreferences("q1_config_cache", Context.MODE_PRIVATE);
    }
}
