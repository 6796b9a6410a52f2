/*
 * One grant of goods to a user: who granted it (adminid), the auth type, the object it was granted
 * through, the goods names, the valid time window, a description and the creation time. It can
 * be cloned so that a copy can be changed without touching the original.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class GoodsAuthLog implements Serializable, Cloneable {
    private static final long serialVersionUID = -9160008625684945078L;
    private Long goodsAuthLogId;
    private Long adminid;
    private Long uid;
    private Integer authtype;
    private Integer objecttype;
    private Long objectid;
    private String goods;
    private Date starttime;
    private Date endtime;
    private String description;
    private Date created;

    public Long getGoodsAuthLogId() {
        return goodsAuthLogId;
    }

    public void setGoodsAuthLogId(Long goodsAuthLogId) {
        this.goodsAuthLogId = goodsAuthLogId;
    }

    public Long getAdminid() {
        return adminid;
    }

    public void setAdminid(Long adminid) {
        this.adminid = adminid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getAuthtype() {
        return authtype;
    }

    public void setAuthtype(Integer authtype) {
        this.authtype = authtype;
    }

    public Integer getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(Integer objecttype) {
        this.objecttype = objecttype;
    }

    public Long getObjectid() {
        return objectid;
    }

    public void setObjectid(Long objectid) {
        this.objectid = objectid;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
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

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * A shallow copy: the copy holds the same field values, and setters called on it leave
     * this object unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
