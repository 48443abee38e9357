/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): a region the service
 * additionally serves, by its setting value (1: mainland China).
 */
package net.aihelp.config.enums;

public enum PublishCountryOrRegion {
    CN(1);

    private final int value;

    PublishCountryOrRegion(int value) {
        this.value = value;
    }

    /**
     * The region of that value, or null when none has it.
     */
    public static PublishCountryOrRegion fromValue(int value) {
        for (PublishCountryOrRegion region : values()) {
            if (region.value == value) {
                return region;
            }
        }
        return null;
    }
}
