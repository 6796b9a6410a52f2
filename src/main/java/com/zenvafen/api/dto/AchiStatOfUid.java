/*
 * A plain data holder for one student's aggregated results on one achievement: score averages and
 * maximum, how often progress was completed, the last completion time, and display extras such as
 * audio, remark, finish words and a free-form payload. It has no logic. Every getter returns the
 * field as stored and every setter overwrites it.
 */
package com.zenvafen.api.dto;

import java.util.Date;

/**
 * The primitive double fields read as 0.0 until set, so a zero average cannot be told apart from
 * "never scored". The boxed Integer, Long and reference fields read as null until set.
 */
public class AchiStatOfUid {
	// 学生id
	private Long studentId;
	// 成就id
	private Long achivementId;
	// 平均分
	private double avgScore;
	// 完成成就进度的次数
	private Integer howmuch;
	// 最后完成时间
	private Date lastTime;
	
	/**
	 * Boxed, so it stays null unless a setter or mapper fills it. Unboxing it into an int while it
	 * is unset throws NullPointerException.
	 */
	private Integer total;
	/**
	 * A primitive with the same 0.0 default as avgScore. The class does not check it against
	 * avgScore or keep either in step with the other.
	 */
	private double maxScore ;
	private double avgAccuracy ;//发音准确度的平均分
	private double avgFluent ;//流利度的平均分
	private double avgIntegrity ;//完整度的平均分
	
	/**
	 * 音频
	 */
	private String voice;
	/**
	 * Boxed Integer with no values defined here. Compare it with equals or a null check rather
	 * than ==.
	 */
	private Integer isSign;
	
	/**
	 * 任务备注
	 */
	private String remark;
	
	/**
	 * 完成语
	 */
	private String finishWords ;
	
	/**
	 * 其他参数用于返回页面，（比如游戏相关）
	 */
	private Object jcontent;
	
	/**
	 * 查询过期学习点，使用中状态。0不在使用中，1使用中
	 */
	private Integer overdueStudyplaceIsUsing;
	
	/**
	 * Returns null when unset; only 0 and 1 are documented on the field.
	 */
	public Integer getOverdueStudyplaceIsUsing() {
		return overdueStudyplaceIsUsing;
	}

	public Long getAchivementId() {
		return achivementId;
	}

	public void setAchivementId(Long achivementId) {
		this.achivementId = achivementId;
	}

	public double getAvgAccuracy() {
		return avgAccuracy;
	}

	public void setAvgAccuracy(double avgAccuracy) {
		this.avgAccuracy = avgAccuracy;
	}

	public double getAvgFluent() {
		return avgFluent;
	}

	public void setAvgFluent(double avgFluent) {
		this.avgFluent = avgFluent;
	}

	public double getAvgIntegrity() {
		return avgIntegrity;
	}

	public void setAvgIntegrity(double avgIntegrity) {
		this.avgIntegrity = avgIntegrity;
	}

	public void setOverdueStudyplaceIsUsing(Integer overdueStudyplaceIsUsing) {
		this.overdueStudyplaceIsUsing = overdueStudyplaceIsUsing;
	}

	/**
	 * Typed as Object, so callers must know and cast the concrete type themselves.
	 */
	public Object getJcontent() {
		return jcontent;
	}

	public void setJcontent(Object jcontent) {
		this.jcontent = jcontent;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFinishWords() {
		return finishWords;
	}

	public void setFinishWords(String finishWords) {
		this.finishWords = finishWords;
	}

	public Long getStudentId() {
		return studentId;
	}
	public void setStudentId(Long studentId) {
		this.studentId = studentId;
	}
	public double getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}
	public Integer getHowmuch() {
		return howmuch;
	}
	public void setHowmuch(Integer howmuch) {
		this.howmuch = howmuch;
	}
	/**
	 * Hands back the stored Date reference itself. Mutating the returned object changes this DTO.
	 */
	public Date getLastTime() {
		return lastTime;
	}
	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public double getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public Integer getIsSign() {
		return isSign;
	}

	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}
}
