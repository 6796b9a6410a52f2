/*
 * Describes one file entry tied to a version as a serializable bean: path, file version string,
 * two integer type codes, the owning version id, a version type and an md5Code string. All of them
 * move through plain getters and setters with no validation.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class VersionDetail implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * compatible field changes do not by themselves break reading older streams.
     */
    private static final long serialVersionUID = 3761536560400415808L;
    private String pathFile;
    private String fileVersion;
    private Integer operaType; // 操作类型
    private Integer compareType; // 比较大小类型
    private Integer versionId;
    /**
     * Defaults to 1 for newly constructed objects. The other Integer fields start as null.
     */
    private Integer versionType = 1;
    /**
     * Stored and returned as given. Nothing here computes it or compares it with the file named by
     * pathFile.
     */
    private String md5Code;

    public void setPathFile(String value) {
        this.pathFile = value;
    }

    public String getPathFile() {
        return this.pathFile;
    }

    public void setFileVersion(String value) {
        this.fileVersion = value;
    }

    public String getFileVersion() {
        return this.fileVersion;
    }

    public void setOperaType(Integer value) {
        this.operaType = value;
    }

    public Integer getOperaType() {
        return this.operaType;
    }

    public void setCompareType(Integer value) {
        this.compareType = value;
    }

    public Integer getCompareType() {
        return this.compareType;
    }

    public void setVersionId(Integer value) {
        this.versionId = value;
    }

    public Integer getVersionId() {
        return this.versionId;
    }

    public void setVersionType(Integer value) {
        this.versionType = value;
    }

    public Integer getVersionType() {
        return this.versionType;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }
}
