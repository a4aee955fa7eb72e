package com.landetia.wx.localization.shared.dto;

public class UnitDataValueFormat extends DataValueFormat {

    private final GenericUnit unit;
    private final int decimalAmount;

    /**
     * @param decimalAmount Decimals shown; 0 for none, a negative amount for at most that many
     */
    public UnitDataValueFormat(final GenericUnit unit, final int decimalAmount) {
        this.unit = unit;
        this.decimalAmount = decimalAmount;
    }

    public GenericUnit getUnit() {
        return unit;
    }

    public int getDecimalAmount() {
        return decimalAmount;
    }
}
