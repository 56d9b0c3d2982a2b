/*
 * Holds only a city name, read through getName; there is no setter.
 */
package com.quatafen.gitishop.bean;

/**
 * One city of the indexed city list.
 */
public class CityEntity {

    private String name;

    public String getName() {
        return name;
    }
}
