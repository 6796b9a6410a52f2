/*
 * One user level rule: the level, its name and the min/max range of points for it.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * level is text while min and max are Integer, and the class stores both bounds as given without
 * comparing them, so min above max is not rejected here.
 */
public class Level implements Serializable {
    private static final long serialVersionUID = -8724294300127521732L;
    private String level;
    private String levelName;
    /**
     * Either bound may be null until set; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer min;
    private Integer max;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }
}
