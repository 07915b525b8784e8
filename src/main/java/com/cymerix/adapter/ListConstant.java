package com.cymerix.adapter;

/**
 * One category, built from a row of (_id, category_name). toString gives the name, which the
 * category search matches on.
 */
public class ListConstant {
    private String id;
    private String name;

    public ListConstant(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
