/*
 * A serializable lesson node with its own id, type, name and course code. It also holds a parentId
 * and parentName for the item above it, an order id, a status, an icon, package details, a version
 * text and number, a URL, a recommendation flag, an assign time, a grade id, a term and an
 * attached ResPackage. parentId and parentName are stored independently, so nothing keeps the name
 * matching the id. Every member is a plain accessor that touches only its own field.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Lesson implements Serializable {
    private static final long serialVersionUID = 2277208225174181558L;
    private Integer lessonId;
    private String lessonType;
    private String lessonName;
    private Integer parentId;
    private String courseCode;
    private String description;
    /**
     * orderId has no default and stays null until set, so callers that sort on its unboxed value
     * must set it first.
     */
    private Integer orderId;
    /**
     * status and versionNo start at 1 and isRecommend at 0, so a fresh lesson already carries
     * these values; the other Integer fields start null.
     */
    private Integer status=1;
    private String bigIcon;
    private String version;
    private Integer versionNo=1;
    private String url;
    private Integer isRecommend=0;
    private String parentName;
    private String packagePic;
    private String packageName;
    private String courseType;
    private Integer assigntime;
    private Integer gradeid;//年级id
    private String term;//学期
    /**
     * Serializing a Lesson also writes this object, so whatever is set here must be serializable;
     * the setter keeps the given reference, so later changes to that object show through this
     * lesson.
     */
    private ResPackage resPackage;
    
    
    public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public Integer getGradeid() {
		return gradeid;
	}
	public void setGradeid(Integer gradeid) {
		this.gradeid = gradeid;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getCourseType() {
        return courseType;
    }
    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
    public ResPackage getResPackage() {
        return resPackage;
    }
    public Integer getAssigntime() {
        return assigntime;
    }
    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }
    public void setResPackage(ResPackage resPackage) {
        this.resPackage = resPackage;
    }
    public String getPackagePic() {
        return packagePic;
    }
    public void setPackagePic(String packagePic) {
        this.packagePic = packagePic;
    }
    public String getParentName() {
        return parentName;
    }
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }
    public Integer getLessonId() {
        return lessonId;
    }
    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }
    public String getLessonType() {
        return lessonType;
    }
    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }
    public String getLessonName() {
        return lessonName;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
    public Integer getParentId() {
        return parentId;
    }
    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
    public String getCourseCode() {
        return courseCode;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
    public Integer getOrderId() {
        return orderId;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getStatus() {
        return status;
    }
    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }
    public String getBigIcon() {
        return bigIcon;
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
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }
    public Integer getIsRecommend() {
        return isRecommend;
    }
}
