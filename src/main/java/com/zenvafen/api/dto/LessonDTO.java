/*
 * Serializable lesson record with its parent link, display and version details, and an attached
 * ResPackage entity. Three fields have defaults: status and versionNo start at 1 and isRecommend
 * at 0, so a new instance that is never given these values reports them rather than null. The
 * remaining fields start null, and the getters and setters only read and replace fields, with no
 * checks.
 */
package com.zenvafen.api.dto;

import com.zenvafen.api.entity.ResPackage;

import java.io.Serializable;

public class LessonDTO implements Serializable {
	private static final long serialVersionUID = 2277208225174181558L;
	// 课本id
	private Integer lessonId;
	// 课本类型
	private String lessonType;
	//课本名称
	private String lessonName;
	//父节点
	private Integer parentId;
	
	//课本编码
	private String courseCode;
	
	//课本描述内容
	private String description;
	
	//课本序号
	private Integer orderId;
	
	//课本状态
	private Integer status=1;
	
	//课本下载封面预览图地址
	private String bigIcon;
	
	//课本版本
	private String version;
	
	//课本版本号
	private Integer versionNo=1;
	
	//课本浏览地址
	private String url;
	
	//是否推荐
	private Integer isRecommend=0;
	
	/**
	 * parentName is held beside parentId and nothing here looks it up, so the two must be set
	 * together to stay consistent.
	 */
	private String parentName;

	private String packagePic;
	
	/**
	 * The entity passed to setResPackage is kept by reference, so later changes to it show here.
	 */
	private ResPackage resPackage;

	public ResPackage getResPackage() {
		return resPackage;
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

	/**
	 * Accepts null, which replaces the default of 1.
	 */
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

	/**
	 * Returns 1 for a new instance; after setVersionNo(null) it returns null, and unboxing that
	 * into an int throws NullPointerException.
	 */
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
