/*
 * Immutable unit definition: GenericUnitConverter reads the multiplier and offset, and unitSymbol
 * is the key for the unit's label.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * A unit whose value is standard value * multiplier + offset.
 */
public class GenericUnit {

    private final String unitSymbol;
    private final double multiplier;
    /**
     * With the test's fahrenheit unit (1.8, 32), a value of 20 becomes 20 * 1.8 + 32 = 68.
     */
    private final double offset;

    public GenericUnit(final String unitSymbol, final double multiplier, final double offset) {
        this.unitSymbol = unitSymbol;
        this.multiplier = multiplier;
        this.offset = offset;
    }

    public String getUnitSymbol() {
        return unitSymbol;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public double getOffset() {
        return offset;
    }
}
