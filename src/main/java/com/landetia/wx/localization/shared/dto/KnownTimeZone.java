package com.landetia.wx.localization.shared.dto;

import java.util.Arrays;
import java.util.List;

public enum KnownTimeZone {
    LOCAL("LOCAL"),
    UTC("UTC", "Etc/UTC", "Etc/GMT", "GMT", "Etc/Universal", "Etc/Zulu"),
    /**
     * A zone given only by its GWT time zone; getById never answers it.
     */
    CUSTOM("CUSTOM");

    private final String id;
    private final List<String> aliasIds;

    /**
     * Arrays.asList gives a fixed-size list, so no alias can be added or removed.
     */
    KnownTimeZone(final String id, final String... aliasIds) {
        this.id = id;
        this.aliasIds = Arrays.asList(aliasIds);
    }

    public String getId() {
        return id;
    }

    public List<String> getAliasIds() {
        return aliasIds;
    }

    /**
     * @return The zone whose id or alias is the given id; LOCAL for any other id, never CUSTOM
     */
    public static KnownTimeZone getById(final String id) {
        // Matching is exact and case-sensitive: "Etc/GMT" gives UTC, while "utc",
        // "Europe/Helsinki" and null give LOCAL.
        if (UTC.id.equals(id) || UTC.aliasIds.contains(id)) {
            return UTC;
        }
        return LOCAL;
    }
}
