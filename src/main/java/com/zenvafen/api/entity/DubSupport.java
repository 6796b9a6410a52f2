/*
 * A user's like state (islike) on a dub voice.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class DubSupport implements Serializable {
    private static final long serialVersionUID = 5809542565948331761L;
    private Long uid;
    private Long voiceid;
    /**
     * An Integer rather than a boolean, so it can be null; unboxing it, as in an if test, then
     * throws NullPointerException.
     */
    private Integer islike;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getVoiceid() {
        return voiceid;
    }

    public void setVoiceid(Long voiceid) {
        this.voiceid = voiceid;
    }

    public Integer getIslike() {
        return islike;
    }

    /**
     * Any integer is stored unchecked; no range such as 0 or 1 is enforced here.
     */
    public void setIslike(Integer islike) {
        this.islike = islike;
    }
}
