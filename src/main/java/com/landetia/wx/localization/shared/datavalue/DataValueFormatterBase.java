package com.landetia.wx.localization.shared.datavalue;

public abstract class DataValueFormatterBase implements DataValueFormatter {

    /**
     * Empty until set, so a missing detail value gives "" by default.
     */
    private String detailMissingText = "";

    public void setDetailMissingText(final String detailMissingText) {
        this.detailMissingText = detailMissingText;
    }

    @Override
    public String formatDetail(final double standardValue) {
        // The NaN check lives here, so formatDetailValue never sees a missing value; format gets
        // no such check.
        return Double.isNaN(standardValue) ? detailMissingText : formatDetailValue(standardValue);
    }

    /**
     * Detail form of a value that is not missing; the short form unless a subclass adds to it.
     */
    protected String formatDetailValue(final double standardValue) {
        return format(standardValue);
    }
}
