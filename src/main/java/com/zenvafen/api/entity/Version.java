/*
 * One client version: id, type, version text and description. The latest of each type is cached in
 * memcached.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Version implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer versionId;
    /**
     * A nullable Integer with no check on its value. Unboxing an unset type throws
     * NullPointerException.
     */
    private Integer versionType;
    /**
     * Held as free text. Nothing here parses or orders it, and plain String comparison puts "10"
     * before "9", so ordering versions needs parsing elsewhere.
     */
    private String version;
    private String description;

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public Integer getVersionType() {
        return versionType;
    }

    public void setVersionType(Integer versionType) {
        this.versionType = versionType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
