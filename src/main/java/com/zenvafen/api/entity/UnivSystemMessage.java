/*
 * One university system message: id, title, content, picture and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * All five fields start as null. No setter validates its input, and no field is derived from
 * another.
 */
public class UnivSystemMessage implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * An Integer id, whereas the student and teacher ids are Long. An unset value is null, and
     * unboxing it throws NullPointerException.
     */
    private Integer systemMessageId;
    private String title;
    private String content;
    private String sysMessPic;
    private Integer status;

    public Integer getSystemMessageId() {
        return systemMessageId;
    }

    public void setSystemMessageId(Integer systemMessageId) {
        this.systemMessageId = systemMessageId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
