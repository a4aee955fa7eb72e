/*
 * format reads the short map and formatDetailValue reads the long map, both through stateName. The
 * base class answers NaN in the detail form before the long map is read.
 */
package com.landetia.wx.localization.shared.datavalue;

import java.util.Map;

/**
 * Names the state (int) value; a state with no name shows its number.
 */
public class StateDataValueFormatter extends DataValueFormatterBase {

    private final Map<Integer, String> shortStateMap;
    private final Map<Integer, String> longStateMap;

    public StateDataValueFormatter(final Map<Integer, String> shortStateMap,
            final Map<Integer, String> longStateMap) {
        this.shortStateMap = shortStateMap;
        this.longStateMap = longStateMap;
    }

    @Override
    public String format(final double standardValue) {
        return stateName(shortStateMap, standardValue);
    }

    @Override
    protected String formatDetailValue(final double standardValue) {
        return stateName(longStateMap, standardValue);
    }

    private static String stateName(final Map<Integer, String> stateMap, final double value) {
        // The cast truncates toward zero, so 1.9 reads state 1. A state with no entry shows its
        // number, as 7 gives "7" in the test.
        final String name = stateMap.get((int) value);
        return name != null ? name : String.valueOf((int) value);
    }
}
