/*
 * One log line of a goods authorization at a university: user, admin, the object and its type,
 * the goods, authorization type, start and end times, and description.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Records one goods authorization entry as a mutable serializable bean. It holds the user and
 * admin ids, the target object and its type, the goods, the authorization type, a validity window
 * and a description. Fields start null and nothing is checked.
 */
public class UnivGoodsAuthLog implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long uid;
    private Long adminid;
    private Long objectid;
    private Integer objecttype;
    /**
     * A String rather than a numeric id, unlike goodsId in UnivCateOwnGoods. Its format is not set
     * or parsed here.
     */
    private String goods;
    private Integer authtype;
    /**
     * starttime and endtime keep the Date instances passed in and return them as they are. Their
     * order is not checked.
     */
    private Date starttime;
    private Date endtime;
    private String description;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getAdminid() {
        return adminid;
    }

    public void setAdminid(Long adminid) {
        this.adminid = adminid;
    }

    public Long getObjectid() {
        return objectid;
    }

    public void setObjectid(Long objectid) {
        this.objectid = objectid;
    }

    public Integer getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(Integer objecttype) {
        this.objecttype = objecttype;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public Integer getAuthtype() {
        return authtype;
    }

    public void setAuthtype(Integer authtype) {
        this.authtype = authtype;
    }

    public Date getStarttime() {
        return starttime;
    }

    public void setStarttime(Date starttime) {
        this.starttime = starttime;
    }

    public Date getEndtime() {
        return endtime;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
