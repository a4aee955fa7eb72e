package com.landetia.wx.localization.client.datavalue;

import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitConverter;
import com.landetia.wx.localization.shared.datavalue.UnitDataValueFormatterBase;

/**
 * GWT version of {@link UnitDataValueFormatter}.
 *
 * @see NumberFormatter
 */
public class ClientUnitDataValueFormatterImpl extends UnitDataValueFormatterBase
{
    private final boolean isCommaSeparator;
    private final NumberFormatter numberFormatter;

    /**
     * Initializes this {@link DataValueFormatterBase} with the given parameters.
     * @param decimalAmount The amount of decimals to show on the formatted numeric value.
     * If this value is {@literal 0}, then decimals won't be shown.
     * If this value is less than zero, then only those decimals shown are those before
     * which there's non zero decimal.
     */
    public ClientUnitDataValueFormatterImpl(final String unit,
                                            final int decimalAmount,
                                            final UnitConverter unitConverter,
                                            final boolean isCommaSeparator)
    {
        super(unit,decimalAmount,unitConverter);
        this.isCommaSeparator = isCommaSeparator;
        final String formatPattern;
        // decimalAmount 0 gives pattern "0" (no decimal point); -2 gives "0.##" (up to two
        // decimals, trailing zeros dropped); 2 gives "0.00" (always two).
        if (decimalAmount == 0)
            formatPattern = "0";
        else if (decimalAmount < 0) { // show at most -decimalAmount
            final StringBuilder formatPatternBuilder = new StringBuilder("0.");
            for (int i = 0; i < -decimalAmount; i++) {
                formatPatternBuilder.append('#');
            }
            formatPattern = formatPatternBuilder.toString();
        }
        else {
            final StringBuilder formatPatternBuilder = new StringBuilder("0.");
            for (int i = 0; i < decimalAmount; i++) {
                formatPatternBuilder.append('0');
            }
            formatPattern = formatPatternBuilder.toString();
        }
        this.numberFormatter = new NumberFormatter(formatPattern);
    }

    @Override
    public String format(final double standardValue)
    {
        // The value is converted from the standard unit before formatting.
        String ret = numberFormatter.getFormattedValue(convertStandardToLocal(standardValue));
        if (this.isCommaSeparator)
            ret = ret.replace(".", ",");
        return ret;
    }

    private native String formatNative(final double value, int decimalAmount) /*-{
        return value.toLocaleString("fi-FI",{style:"decimal",minimumFractionDigits:decimalAmount,maximumFractionDigits:decimalAmount});
    }-*/;
}
