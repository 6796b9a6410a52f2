/*
 * A DubVideoStatic with the video's play count added.
 */
package com.zenvafen.api.entity;

public class DubVideoStaticDecorater extends DubVideoStatic {
    private static final long serialVersionUID = -6248248340766266961L;
    private Integer playcount;

    public Integer getPlaycount() {
        return playcount;
    }

    public void setPlaycount(Integer playcount) {
        this.playcount = playcount;
    }
}
