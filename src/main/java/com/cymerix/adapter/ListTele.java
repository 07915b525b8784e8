package com.cymerix.adapter;

/**
 * One toll-free entry, built from a row of (name, tollfree_no). toString gives the name, which the
 * number search matches on.
 */
public class ListTele {
    private String name;
    private String number;

    public ListTele(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return name;
    }
}
