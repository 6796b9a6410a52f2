/*
 * A user's favorite dub: the dub id, its type (user voice or video) and the creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class DubFavorite implements Serializable {
    private static final long serialVersionUID = 2664780246662319993L;
    private Long uid;
    private Long dubid;
    private String type;
    private Date created;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getDubid() {
        return dubid;
    }

    public void setDubid(Long dubid) {
        this.dubid = dubid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
