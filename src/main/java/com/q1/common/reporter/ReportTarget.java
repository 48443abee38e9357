package com.q1.common.reporter;

/**
 * Where a report goes: the SDK's and the game's ThinkingData projects, and the BC start log.
 */
public enum ReportTarget {
    THINKING_SDK,
    THINKING_GAME,
    BC_START
}
