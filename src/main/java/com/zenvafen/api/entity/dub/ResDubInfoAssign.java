/*
 * Bundles one video's dub or assignment data for a response: ids, names, links, counts, tag
 * strings, an ExplainDto and a list of maps, registered with MyBatis as ResDubInfoAssign. Some
 * fields are public and can be written directly, bypassing their setters, while the rest are
 * reachable only through accessors.
 */
package com.zenvafen.api.entity.dub;

import com.zenvafen.api.dto.ExplainDto;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.type.Alias;

@Alias("ResDubInfoAssign")
public class ResDubInfoAssign {
	/**
	 * videoID, voiceID and dubType are primitives, so when never set they read 0 rather than null.
	 */
	public long videoID;//视频id
	public long voiceID;
	public String videoName;//名字
	public String videoURL;
	private String video;
	public String videopic;
	public int dubType;//类型 配音 作业
	/**
	 * type and the three *Str fields start as empty strings, so their getters do not return null
	 * until a setter stores null.
	 */
	private String type = "";
	private int timeLength;
	private int assignTime;
	/**
	 * difficulty is the only boxed number here, so unlike sentCount or playCount it can be null.
	 */
	private Integer difficulty;
	private int sentCount;
	private int playCount;
	private String score;
	/**
	 * classesIds is a single String; this class does no splitting or validation on it.
	 */
	private String classesIds;
	private String gradeAffiliationStr = "";
	private String themeStr = "";
	private String knowledgeStr = "";
	private Long uid;
	/**
	 * explain is created when the object is built, so getExplain returns a non-null ExplainDto
	 * unless setExplain has been passed null.
	 */
	public ExplainDto explain = new ExplainDto();
	/**
	 * list starts null, and getList returns the stored List itself, so changes a caller makes to
	 * it show up in this object.
	 */
	private List<Map<String, Object>> list;
	
	public ExplainDto getExplain() {
		return explain;
	}
	public void setExplain(ExplainDto explain) {
		this.explain = explain;
	}
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	
	public Integer getDifficulty() {
		return difficulty;
	}
	public int getPlayCount() {
		return playCount;
	}
	public long getVoiceID() {
		return voiceID;
	}
	public void setVoiceID(long voiceID) {
		this.voiceID = voiceID;
	}
	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}
	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}
	public long getVideoID() {
		return videoID;
	}
	public void setVideoID(long videoID) {
		this.videoID = videoID;
	}
	public String getVideoName() {
		return videoName;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	public String getVideoURL() {
		return videoURL;
	}
	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}
	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public String getVideopic() {
		return videopic;
	}
	public void setVideopic(String videopic) {
		this.videopic = videopic;
	}
	public int getDubType() {
		return dubType;
	}
	public void setDubType(int dubType) {
		this.dubType = dubType;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getTimeLength() {
		return timeLength;
	}
	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength;
	}
	public int getAssignTime() {
		return assignTime;
	}
	public void setAssignTime(int assignTime) {
		this.assignTime = assignTime;
	}
	public int getSentCount() {
		return sentCount;
	}
	public void setSentCount(int sentCount) {
		this.sentCount = sentCount;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getClassesIds() {
		return classesIds;
	}
	public void setClassesIds(String classesIds) {
		this.classesIds = classesIds;
	}
	public String getGradeAffiliationStr() {
		return gradeAffiliationStr;
	}
	public void setGradeAffiliationStr(String gradeAffiliationStr) {
		this.gradeAffiliationStr = gradeAffiliationStr;
	}
	public String getThemeStr() {
		return themeStr;
	}
	public void setThemeStr(String themeStr) {
		this.themeStr = themeStr;
	}
	public String getKnowledgeStr() {
		return knowledgeStr;
	}
	public void setKnowledgeStr(String knowledgeStr) {
		this.knowledgeStr = knowledgeStr;
	}
	public List<Map<String, Object>> getList() {
		return list;
	}
	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}
	
}
