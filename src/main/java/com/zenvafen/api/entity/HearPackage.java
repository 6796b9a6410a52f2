/*
 * A serializable description of a hearing paper package: its id and name, a description, a package
 * name, a version string with a separate numeric version number, and an md5Code string. Accessors
 * only: nothing keeps version and versionNo in step or checks md5Code against any content.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class HearPackage implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer hearPaperId;
    private String hearPaperName;
    private String description;
    private String packageName;
    private String version;
    /**
     * No default here, so versionNo stays null until set, unlike Lesson, which starts its
     * versionNo at 1.
     */
    private Integer versionNo;
    private String md5Code;
    
    
    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
    }
    public Integer getHearPaperId() {
        return hearPaperId;
    }
    public void setHearPaperName(String hearPaperName) {
        this.hearPaperName = hearPaperName;
    }
    public String getHearPaperName() {
        return hearPaperName;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getVersion() {
        return version;
    }
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
    public Integer getVersionNo() {
        return versionNo;
    }
    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }
    public String getMd5Code() {
        return md5Code;
    }
}
