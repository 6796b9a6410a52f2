/*
 * Carries an author's id, name, avatar and award, plus a created string, a production string and a
 * voice id, as a serializable value object. The four-argument constructor and setProduction turn
 * null strings into empty strings, while every other setter stores its argument as given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExplainDto implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -5158347582529363235L;

    public long authorId;
    public String authorName;
    public String authorAvatar;
    public String authorAward;
    public String created;
    public String production;
    public long voiceid;

    /**
     * Fills only the four author fields, so created and production stay null and voiceid stays 0
     * until their setters run. Each null string becomes "", so (7, null, "a.png", null) gives name
     * "" and award "".
     */
    public ExplainDto(long authorId, String authorName, String authorAvatar, String authorAward) {
        super();
        this.authorId = authorId;
        if (authorName == null) {
            this.authorName = "";
        } else {
            this.authorName = authorName;
        }
        if (authorAvatar == null) {
            this.authorAvatar = "";
        } else {
            this.authorAvatar = authorAvatar;
        }
        if (authorAward == null) {
            this.authorAward = "";
        } else {
            this.authorAward = authorAward;
        }
    }

    /**
     * Leaves every string field null and both long fields 0 until the setters fill them.
     */
    public ExplainDto() {
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * Unlike the constructor, this stores null as given, so getAuthorName can return null after
     * this call.
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getAuthorAward() {
        return authorAward;
    }

    public void setAuthorAward(String authorAward) {
        this.authorAward = authorAward;
    }

    public String getProduction() {
        return production;
    }

    /**
     * Null becomes "", the only setter here that normalizes; setCreated, by contrast, keeps null.
     */
    public void setProduction(String production) {
        if (production == null) {
            this.production = "";
        } else {
            this.production = production;
        }
    }

    public long getVoiceid() {
        return voiceid;
    }

    public void setVoiceid(long voiceid) {
        this.voiceid = voiceid;
    }

}
