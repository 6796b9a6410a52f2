/*
 * One resource package of a lesson (text book or word book): the lesson id and course type it
 * belongs to, course code, version, picture and package file names, title, language and two flags.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Every field starts null until set; a package ties to its lesson only through lessonId and
 * courseType, with no reference to a lesson object.
 */
public class ResPackage implements Serializable {
    /**
     * Shares the value 70554L with the other Res classes; it need only stay unchanged for this
     * class to read earlier serialized packages.
     */
    private static final long serialVersionUID = 70554L;
    private Integer lessonId;
    private String courseType;
    private String courseCode;
    /**
     * version is text and versionNo a number, set separately; nothing here keeps them consistent,
     * so code comparing package versions has to pick one of them.
     */
    private String version;
    private Integer versionNo;
    private String packagePic;
    /**
     * packageName and fullPackageName are independent strings; the class does not build the full
     * name from the short one.
     */
    private String packageName;
    private String fullPackageName;
    private String packageTitle;
    private String mobilPic;
    /**
     * language is free text; the class does not relate it to isCN.
     */
    private String language;
    /**
     * isCN is a Short while isPicture is an Integer, so the two flags unbox to different primitive
     * types and cannot be used interchangeably where one type is expected.
     */
    private Short isCN;
    private Integer isPicture;

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getPackagePic() {
        return packagePic;
    }

    public void setPackagePic(String packagePic) {
        this.packagePic = packagePic;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFullPackageName() {
        return fullPackageName;
    }

    public void setFullPackageName(String fullPackageName) {
        this.fullPackageName = fullPackageName;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getMobilPic() {
        return mobilPic;
    }

    public void setMobilPic(String mobilPic) {
        this.mobilPic = mobilPic;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The accessor getIsCN gives the bean property isCN, since decapitalizing IsCN lowers only its
     * first letter.
     */
    public Short getIsCN() {
        return isCN;
    }

    public void setIsCN(Short isCN) {
        this.isCN = isCN;
    }

    public Integer getIsPicture() {
        return isPicture;
    }

    public void setIsPicture(Integer isPicture) {
        this.isPicture = isPicture;
    }
}
