/*
 * Serializable character record: id, a radical flag and a list of integer stroke values.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.List;

public class CharacterInfo implements Serializable {
    public boolean is_radical;
    public String id;
    public List<Integer> strokes;
}
