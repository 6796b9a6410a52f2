/*
 * A book a user owns, as the display listings return it or as a recommended book is built from a
 * parameter.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

/**
 * Rows built from a parameter and rows read from the listings share this one shape; fields a
 * source does not set stay null, since every field is a wrapper type.
 */
public class UserOwnBook implements Serializable {
	private static final long serialVersionUID = -1979650602681865533L;
	// 课本id
	private Integer lessonId;
	// 课本名称
	private String lessonName;
	// 课本编码
	private String courseCode;
	// 课本类型
	private String courseType;
	// 封面
	private String packagePic;
	// 序号
	private Integer orderId;
	// 地址
	private String url;
	// 版本
	private String version;
	// 版本号
	private Integer versionNo;
	// 用户id
	private Long uid;
	// 使用次数
	private Integer howmuch;
	// 1 越狱课本
	private Short isOut;
	// 是否推荐
	private Short isRecommend;

	public Integer getLessonId() {
		return lessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getPackagePic() {
		return packagePic;
	}

	public void setPackagePic(String packagePic) {
		this.packagePic = packagePic;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * version is text and versionNo an Integer; neither is derived from the other here, so each
	 * setter changes only its own field.
	 */
	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * howmuch is an Integer that stays null until set; adding to it directly unboxes it and throws
	 * NullPointerException when it is null.
	 */
	public Integer getHowmuch() {
		return howmuch;
	}

	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}

	/**
	 * isOut is a Short: isOut.equals(1) is false even when it holds 1, because the 1 boxes to
	 * Integer; compare with shortValue() == 1 after a null check.
	 */
	public Short getIsOut() {
		return isOut;
	}

	public void setIsOut(Short isOut) {
		this.isOut = isOut;
	}

	/**
	 * isRecommend is also a Short, with the same boxing rule as isOut.
	 */
	public Short getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Short isRecommend) {
		this.isRecommend = isRecommend;
	}
}
