/*
 * One e-money change of a user: the amount, a description and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class EMoneyLog implements Serializable {
    private static final long serialVersionUID = -1010139388222458078L;
    /**
     * The field starts with a lone lowercase letter, so the accessors are getEMoneyLogId and
     * setEMoneyLogId, and JavaBeans introspection names the property EMoneyLogId, with both
     * leading capitals; renaming the field or accessors changes that name.
     */
    private Long eMoneyLogId;
    private Long uid;
    /**
     * Any value, including zero or a negative, is stored as given; null is possible, and unboxing
     * it throws NullPointerException.
     */
    private Integer howmuch;
    private String description;
    private Integer areaid;

    public Long getEMoneyLogId() {
        return eMoneyLogId;
    }

    public void setEMoneyLogId(Long eMoneyLogId) {
        this.eMoneyLogId = eMoneyLogId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getHowmuch() {
        return howmuch;
    }

    public void setHowmuch(Integer howmuch) {
        this.howmuch = howmuch;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
