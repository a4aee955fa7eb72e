package com.landetia.wx.localization.shared.dto;

/**
 * The array is kept as given, not copied. It must hold at least one direction, because the
 * formatter divides 360 by its length.
 */
public class CompassDataValueFormat extends DataValueFormat {

    private final String[] compassDirections;
    private final boolean degrees;

    /**
     * @param compassDirections Directions evenly spaced clockwise from north
     * @param degrees Whether the degrees are shown after the direction
     */
    public CompassDataValueFormat(final String[] compassDirections, final boolean degrees) {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    /**
     * Returns the held array itself, so changes to it reach every user.
     */
    public String[] getCompassDirections() {
        return compassDirections;
    }

    public boolean getDegrees() {
        return degrees;
    }
}
