/*
 * Plain serializable row bean registered under a MyBatis alias, so mapper XML can use the short
 * name ResAssignDetail as its result type; it only stores values.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

import org.apache.ibatis.type.Alias;

/**
 * 发布任务的任务内容
 * @ClassName ResAssignDetail
 */
@Alias("ResAssignDetail")
public class ResAssignDetail implements Serializable {
    private static final long serialVersionUID = 3675856618176497501L;
    /**
     * The int ids default to 0, not null, so an item whose id was never set cannot be told apart
     * from id 0.
     */
    private int assigndetailid;
    private int lessonid;
    private String assigntype;
    private String title;
    /**
     * Type and status are kept as free strings; no allowed values are checked.
     */
    private String status;

    public int getAssigndetailid() {
        return assigndetailid;
    }

    public void setAssigndetailid(int assigndetailid) {
        this.assigndetailid = assigndetailid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public String getAssigntype() {
        return assigntype;
    }

    public void setAssigntype(String assigntype) {
        this.assigntype = assigntype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
