/*
 * Holds an ad slot's id with a list of items and a map of extras, both empty at construction.
 */
package com.smart.app.jijia.weather.ad;

import java.util.ArrayList;
import java.util.HashMap;

public class AdSlotState {
    private final int slotId;
    private final ArrayList<Object> items = new ArrayList<>();
    private final HashMap<Object, Object> extras = new HashMap<>();

    public AdSlotState(int id) {
        slotId = id;
    }
}
