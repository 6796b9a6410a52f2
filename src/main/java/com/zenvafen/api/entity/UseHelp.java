/*
 * Holds one help entry as a mutable, serializable bean: an id, title, description, picture
 * reference, importance and status. Every getter and setter passes the value straight through with
 * no checks, so null or any other value is stored exactly as given.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UseHelp implements Serializable {

    private static final long serialVersionUID = -8867058933996387162L;
    private Integer useHelpId;
    private String title;
    private String description;
    /**
     * Starts at 10, so an object built without calling setImportance reports 10. Passing null
     * through the setter replaces the default.
     */
    private Integer importance = 10;
    private String useHelpPic;
    /**
     * Starts at 1 for new objects until setStatus overwrites it.
     */
    private Integer status = 1;

    public void setUseHelpId(Integer value) {
        this.useHelpId = value;
    }

    public Integer getUseHelpId() {
        return this.useHelpId;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setImportance(Integer value) {
        this.importance = value;
    }

    public Integer getImportance() {
        return this.importance;
    }

    public void setUseHelpPic(String value) {
        this.useHelpPic = value;
    }

    public String getUseHelpPic() {
        return this.useHelpPic;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public Integer getStatus() {
        return this.status;
    }
}
