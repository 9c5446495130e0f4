package com.rensaren.Common;

import java.util.HashMap;

/**
 * Names to show instead of the lineup feed's for some players, by player uID (e.g. "p1234").
 */
public class Player_Class {

    HashMap<String, String> names = new HashMap<String, String>();

    public boolean has_id(String id) {
        return names.containsKey(id);
    }

    public String get_name(String id) {
        return names.get(id);
    }
}
