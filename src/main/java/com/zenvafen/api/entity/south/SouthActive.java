/*
 * One activation of the south course for a user: the user id, source, lesson id, the number of
 * years it runs, its activation and end times and its activation code. Registered with MyBatis as
 * SouthActive.
 */
package com.zenvafen.api.entity.south;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("SouthActive")
public class SouthActive implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long uid;
    private Integer source;
    private Integer lessonId;
    private Integer years;
    private Date activeTime;
    private Date endTime;
    private String activeCode;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        this.years = years;
    }

    public Date getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
}
