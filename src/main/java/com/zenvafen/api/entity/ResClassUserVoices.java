/*
 * One student's dub voice on an assignment as listed for that assignment: the student id, the
 * avatar path and the creation time kept as text. Registered with MyBatis as ResClassUserVoices.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

import org.apache.ibatis.type.Alias;

@Alias("ResClassUserVoices")
public class ResClassUserVoices implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Long studentid;
    private String avatar;
    private String created;

    public Long getStudentid() {
        return studentid;
    }

    public void setStudentid(Long studentid) {
        this.studentid = studentid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
