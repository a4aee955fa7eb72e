package com.landetia.wx.localization.shared.datavalue;

/**
 * A value converted from the standard unit; its detail form carries the unit label.
 */
public abstract class UnitDataValueFormatterBase extends DataValueFormatterBase {

    private final String unit;
    private final UnitConverter converter;

    public UnitDataValueFormatterBase(final String unit, final int decimalAmount,
            final UnitConverter converter) {
        // The decimals are the subclass's number format's concern.
        this.unit = unit;
        this.converter = converter;
    }

    /**
     * Subclasses convert the value here before they format the number.
     */
    protected double convertStandardToLocal(final double standardValue) {
        return converter.standardToLocal(standardValue);
    }

    @Override
    protected String formatDetailValue(final double standardValue) {
        // One space separates the number and its label: "68.0" becomes "68.0 °F".
        return format(standardValue) + " " + unit;
    }
}
