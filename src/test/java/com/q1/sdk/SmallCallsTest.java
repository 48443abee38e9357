/*
 * Pins two helpers' edge cases. parseInt returns the default for null or non-integer text.
 * BcSdkActionList.contains matches a reported name exactly, including case, and is false for null.
 */
package com.q1.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.q1.sdk.common.utils.TypeParseUtils;
import com.q1.sdk.report.constants.BcSdkActionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    @Test
    public void parseIntFallsBackToTheDefault() {
        assertEquals(12, TypeParseUtils.parseInt("12", -1));
        assertEquals(-1, TypeParseUtils.parseInt(null, -1));
        assertEquals(-1, TypeParseUtils.parseInt("1x", -1));
    }

    @Test
    public void containsMatchesReportedNamesOnly() {
        assertTrue(BcSdkActionList.contains("create"));
        assertFalse(BcSdkActionList.contains("CREATE_ROLE"));
        assertFalse(BcSdkActionList.contains(null));
    }
}
