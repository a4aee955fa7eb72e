package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.shared.dto.GenericUnit;

/**
 * Converts a standard value into the unit: value * multiplier + offset.
 */
public class GenericUnitConverter implements UnitConverter {

    private final GenericUnit unit;

    public GenericUnitConverter(final GenericUnit unit) {
        this.unit = unit;
    }

    @Override
    public double standardToLocal(final double standardValue) {
        // With multiplier 1.8 and offset 32, 20 gives 20 * 1.8 + 32 = 68, and -40 stays -40.
        return standardValue * unit.getMultiplier() + unit.getOffset();
    }
}
