package com.landetia.wx.localization.shared.datavalue;

/**
 * Gives a direction in degrees the nearest of the compass directions, which are evenly spaced
 * clockwise from north; with degrees, the degrees follow it, as in "NE 45°".
 */
public class CompassDataValueFormatter extends DataValueFormatterBase {

    private final String[] compassDirections;
    private final boolean degrees;

    public CompassDataValueFormatter(final String[] compassDirections, final boolean degrees) {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    @Override
    public String format(final double standardValue) {
        // Java's % keeps the sign, hence the added 360: -90 % 360 = -90, plus 360 is 270, and 270
        // % 360 = 270.
        final double direction = (standardValue % 360 + 360) % 360;
        final double sector = 360.0 / compassDirections.length;
        // Rounds to the nearest sector and wraps the last one to north: 350 / 45 = 7.78, rounded
        // 8, and 8 % 8 = 0 gives "N".
        final String name = compassDirections[(int) Math.round(direction / sector) % compassDirections.length];
        // The degrees shown are the normalized ones: -90 shows as "W 270°".
        return degrees ? name + " " + Math.round(direction) + "°" : name;
    }
}
