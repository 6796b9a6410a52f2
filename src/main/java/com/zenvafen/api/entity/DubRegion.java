/*
 * A dubbing region (section): its type key and its display value.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Both fields are stored as given, with no null or empty check, so either may be null after any
 * constructor or setter call.
 */
public class DubRegion implements Serializable {
    private static final long serialVersionUID = 5622496539433187986L;
    private String type;
    private String value;

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
     * keeps new DubRegion() available, with both fields null.
     */
    public DubRegion() {
    }

    public DubRegion(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
