/*
 * Builds and caches one DataValueFormatter per parameter type name from a supplied map of
 * DataValueFormat descriptions. getDataValueFormatter first checks the cache, then asks the
 * overridable makeCustomFormatter hook and, if that yields null, makeStandardFormatter, which
 * picks a formatter by the concrete format class. Unit formatters receive the shared UnitStrings
 * lookup and the comma-separator flag given at construction, and every standard formatter gets the
 * missing-value text from UnitStrings.
 */
package com.landetia.wx.localization.client;

import com.landetia.wx.localization.client.datavalue.ClientUnitDataValueFormatterImpl;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.datavalue.CompassDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatterBase;
import com.landetia.wx.localization.shared.datavalue.GenericDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericUnitConverter;
import com.landetia.wx.localization.shared.datavalue.StateDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link DataValueLocalizer} for the client side.
 */
public class ClientDataValueLocalizer implements DataValueLocalizer
{
    /**
     * Stored as the reference passed to the constructor; a null map makes every
     * getDataValueFormatter call throw.
     */
    private final Map<String, DataValueFormat> dataValueFormats;
    /**
     * Lazily filled cache keyed by type name; once a type has a formatter, later calls return that
     * same instance, including the generic formatters cached for types absent from
     * dataValueFormats.
     */
    private final Map<String, DataValueFormatter> dataValueFormatters = new HashMap<String, DataValueFormatter>();
    private final UnitStrings unitStrings;
    private boolean numberCommaSeparator;
    
    /**
     * @param dataValueFormats Mapping of parameter names to data value formats.
     */
    public ClientDataValueLocalizer(final Map<String, DataValueFormat> dataValueFormats,
            final boolean numberCommaSeparator, final UnitStrings unitStrings)
    {
        this.dataValueFormats = dataValueFormats;
        this.unitStrings = unitStrings;
        this.numberCommaSeparator = numberCommaSeparator;
    }
    
    @Override
    public DataValueFormatter getDataValueFormatter(final String typeName)
    {
        // Runs before the cache lookup, so a localizer built with a null format map fails on every
        // call with IllegalStateException.
        if (dataValueFormats == null)
            throw new IllegalStateException();
        DataValueFormatter formatter = dataValueFormatters.get(typeName);
        if (formatter == null) {
            final DataValueFormat dataValueFormat = dataValueFormats.get(typeName);
            // Unknown type names fall back to a generic formatter rather than failing.
            if (dataValueFormat == null) {
                formatter = new GenericDataValueFormatter();
            }
            else {
                // The subclass hook wins; custom formatters skip the missing-text setup done at
                // the end of makeStandardFormatter.
                formatter = makeCustomFormatter(dataValueFormat);
                if (formatter == null) {
                    formatter = makeStandardFormatter(dataValueFormat);                    
                }
            }
            // Caching here means each type's formatter is built only once.
            dataValueFormatters.put(typeName, formatter);
        }
        return formatter;
    }

    /**
     * Extension point for subclasses; returning null, as this default does, selects the standard
     * formatter.
     */
    protected DataValueFormatter makeCustomFormatter(DataValueFormat dataValueFormat) {
        return null;
    }

    protected DataValueFormatter makeStandardFormatter(DataValueFormat dataValueFormat) {
        final DataValueFormatter formatter;
        if (dataValueFormat instanceof StateDataValueFormat) {
            final StateDataValueFormat stateFormat = (StateDataValueFormat) dataValueFormat;
            formatter = new StateDataValueFormatter(stateFormat.getShortStateMap(),
                    stateFormat.getLongStateMap());
        }
        else if (dataValueFormat instanceof UnitDataValueFormat) {
            final UnitDataValueFormat unitFormat = (UnitDataValueFormat) dataValueFormat;
            final GenericUnit unit = unitFormat.getUnit();
            // The unit symbol is mapped to display text through UnitStrings, and a
            // GenericUnitConverter is built from the same unit.
            formatter = new ClientUnitDataValueFormatterImpl(unitStrings.get(unit.getUnitSymbol()),
                    unitFormat.getDecimalAmount(), new GenericUnitConverter(unit),
                    numberCommaSeparator);
        }
        else if (dataValueFormat instanceof CompassDataValueFormat) {
            final CompassDataValueFormat compassFormat = (CompassDataValueFormat) dataValueFormat;
            formatter = new CompassDataValueFormatter(compassFormat.getCompassDirections(),
                    compassFormat.getDegrees());
        }
        else {
            formatter = new GenericDataValueFormatter();
        }
        ((DataValueFormatterBase) formatter).setDetailMissingText(unitStrings.missing());
        return formatter;
    }
}
