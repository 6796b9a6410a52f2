/*
 * One system message or banner: id, type, title, content, picture and links, the time window it
 * shows in, status, and who sees it (visibility, regionvisibility with the area or school ids).
 * jcontent holds those settings as JSON. Cached in memcached, so it stays Serializable.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No checks are made here. Nothing requires startTime to fall before endTime, or keeps
 * bannerAreaIds and bannerSchoolIds consistent with regionvisibility; any such rule has to be
 * applied by the code that fills the object.
 */
public class SystemMessage implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer systemMessageId;
    private Integer messageType;
    private String title;
    private String content;
    private String sysMessPic;
    private String mobilPic;
    private String url;
    private String mobilUrl;
    private String innerUrL;
    /**
     * Both Date fields are stored and returned by reference. Changing a Date obtained from
     * getStartTime or getEndTime shifts the display window of this very message object.
     */
    private Date startTime;
    private Date endTime;
    private Integer status;
    /**
     * visibility and regionvisibility are boxed Integer and null until set. Comparing either with
     * == against an int unboxes it and throws NullPointerException while it is null.
     */
    private Integer visibility;
    private Integer regionvisibility;
    /**
     * Plain strings that this class never splits or parses, so the format of the id list inside
     * them is set entirely by the code that writes and reads them.
     */
    private String bannerAreaIds;
    private String bannerSchoolIds;
    /**
     * Declared as Object, so any value fits. When the message is serialized, though, the value
     * held here must itself be Serializable, or writing throws NotSerializableException.
     */
    private Object jcontent;

    public Integer getSystemMessageId() {
        return systemMessageId;
    }

    public void setSystemMessageId(Integer systemMessageId) {
        this.systemMessageId = systemMessageId;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSysMessPic() {
        return sysMessPic;
    }

    public void setSysMessPic(String sysMessPic) {
        this.sysMessPic = sysMessPic;
    }

    public String getMobilPic() {
        return mobilPic;
    }

    public void setMobilPic(String mobilPic) {
        this.mobilPic = mobilPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobilUrl() {
        return mobilUrl;
    }

    public void setMobilUrl(String mobilUrl) {
        this.mobilUrl = mobilUrl;
    }

    /**
     * These accessors give the property name "innerUrL" with a capital L, which name-based
     * bindings must match exactly.
     */
    public String getInnerUrL() {
        return innerUrL;
    }

    public void setInnerUrL(String innerUrL) {
        this.innerUrL = innerUrL;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    public Integer getRegionvisibility() {
        return regionvisibility;
    }

    public void setRegionvisibility(Integer regionvisibility) {
        this.regionvisibility = regionvisibility;
    }

    public String getBannerAreaIds() {
        return bannerAreaIds;
    }

    public void setBannerAreaIds(String bannerAreaIds) {
        this.bannerAreaIds = bannerAreaIds;
    }

    public String getBannerSchoolIds() {
        return bannerSchoolIds;
    }

    public void setBannerSchoolIds(String bannerSchoolIds) {
        this.bannerSchoolIds = bannerSchoolIds;
    }

    public Object getJcontent() {
        return jcontent;
    }

    public void setJcontent(Object jcontent) {
        this.jcontent = jcontent;
    }
}
