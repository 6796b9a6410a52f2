/*
 * Carries one exam paper's editable data as a serializable bean, and the MyBatis type alias lets
 * mapper XML refer to it by its short name. Most members are plain getters and setters, but
 * setExamTags and setExamTagsTypes take a comma-separated String and store a parsed form, so their
 * getters return a String array and a list of single-entry maps instead of the text that was
 * passed in. A new instance starts as author type "T" with teacher id 0, isRecommend 0, status 1,
 * zero machine and human scores and an empty description, while every other reference field starts
 * null.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.type.Alias;

/**
 * 考试试卷
 */
@Alias("EditExamPaper")
public class EditExamPaper implements Serializable {
	/**
	 * Fixed version id, so Java serialization keeps reading saved instances across rebuilds as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = -2234454853403353117L;
	
	/**
	 * Field examPaperId:试卷ID
	 */
	private Integer examPaperId;
	
	/**
	 * Field authorType:创建者类型
	 */
	private String authorType = "T";
	
	/**
	 * Field teacherId:创建者ID
	 */
	private Long teacherId=0l;
	
	/**
	 * Field examLevel:试卷难易度
	 */
	private Integer examLevel;
	
	/**
	 * Field title:试卷名称
	 */
	private String title;
	
	/**
	 * Field isRecommend:0 普通 1 推荐
	 */
	private Integer isRecommend=0;
	
	/**
	 * Field part1Text:听说测试第一部分文本内容
	 */
	private String part1Text;
	
	/**
	 * Field part1Voice:听说测试第一部分录音文件名称
	 */
	private String part1Voice;
	
	/**
	 * A nullable Integer, so getPart1OrigiScore returns null until a value is set, while
	 * totalScore is a primitive and reads 0.0 by default.
	 */
	private Integer part1OrigiScore;
	
	/**
	 * Field part2Text:听说测试第二部分文本内容
	 */
	private String part2Text;
	
	/**
	 * Field part2Voice:听说测试第二部分录音文件名称
	 */
	private String part2Voice;
	
	/**
	 * Field part2Question:听说测试第二部分题目
	 */
	private String part2Question;
	
    /**
	 * @return the examTagsTypes
	 */
	public List<Map> getExamTagsTypes() {
		// Returns the list that setExamTagsTypes built, not a copy, so a caller that edits it
		// changes this object; it is null until that setter has run once.
		return examTagsTypes;
	}

	/**
	 * @return the assigntime
	 */
	public Integer getAssigntime() {
		return assigntime;
	}

	/**
	 * @param assigntime the assigntime to set
	 */
	public void setAssigntime(Integer assigntime) {
		this.assigntime = assigntime;
	}

	/**
	 * @param examTagsTypes the examTagsTypes to set
	 */
	public void setExamTagsTypes(String examTagsTypes) {
		
		// The fresh list is assigned before the empty check, so a null or "" argument leaves an
		// empty list instead of null or entries from an earlier call.
		List<Map> tmp=new ArrayList<Map>();
		this.examTagsTypes = tmp;
		if (examTagsTypes == null || examTagsTypes.equals("")) {
			return;
		} else {
			// String.split drops trailing empty pieces but keeps inner and leading ones and trims
			// nothing: "1,2" gives two maps, {examTagsType=1} and {examTagsType=2}; "1,,2" gives
			// three, the middle one holding ""; "1,2," gives two.
			String[] arr = examTagsTypes.split(",");
			Map map;
			for (String ss:arr){
				// Each raw HashMap holds only the key "examTagsType", so whatever reads
				// getExamTagsTypes must look up that exact key.
				map=new HashMap();
				map.put("examTagsType", ss);
				this.examTagsTypes.add(map);
			}
		}
	}

	/**
	 * Field assigntime:联考科目
	 */
    private Integer assigntime;

	/**
	 * Field part2EachOrigiScore:听说测试第二部分，每句朗读的分值
	 */
	private Integer part2EachOrigiScore;
	
	/**
	 * Field totalScore:听说测试总分值
	 */
	private double totalScore;
	
	/**
	 * Field status:状态
	 */
	private Integer status=1;
	
	/**
	 * Field areaId:区域ID
	 */
	private Integer areaId;
	
	/**
	 * Field machineScore:机器评价分值
	 */
	private double machineScore=0;
	
	/**
	 * Field humanScore:人工评价分值
	 */
	private double humanScore=0;
	
	/**
	 * Field usedArea:试卷使用区域
	 */
	private Integer usedArea;
	
	/**
	 * Field paperFile:考试试卷的文件
	 */
	private String paperFile;
	
	/**
	 * Field md5Code:试卷的MD5编码
	 */
	private String md5Code;
	
	private String content;
	
	private Integer isOral;
	
	/**
	 * Starts as "" rather than null, but setDescription stores its argument unchanged, so null can
	 * still be set.
	 */
	private String description = "";
	
	/**
	 * Filled only through setExamTags; it stays null until that setter runs, and getExamTags
	 * returns the array itself.
	 */
	private String[] examTags;//联考科目id
	
	private List<Map> examTagsTypes;//联考类型list
	
	/**
	 * @return the examTags
	 */
	public String[] getExamTags() {
		return examTags;
	}

	/**
	 * @param examTags the examTags to set
	 */
	public void setExamTags(String examTags) {
		// Null or "" gives a zero-length array, not null. Otherwise split applies its usual rules,
		// so "3,5" gives ["3","5"], "3,5," also gives two entries and " 3" keeps its space.
		if (examTags == null || examTags.equals("")) {
			this.examTags = new String[0];
		} else {
			String[] arr = examTags.split(",");
			this.examTags = arr;
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getExamPaperId(){
		return this.examPaperId;
	}

	public void setExamPaperId(Integer examPaperId){
		this.examPaperId=examPaperId;
	}


	public String getAuthorType(){
		return this.authorType;
	}

	public void setAuthorType(String authorType){
		this.authorType=authorType;
	}


	/**
	 * Defaults to 0L, but the setter accepts null, so callers that unbox the returned Long can
	 * still fail.
	 */
	public Long getTeacherId(){
		return this.teacherId;
	}

	public void setTeacherId(Long teacherId){
		this.teacherId=teacherId;
	}


	public Integer getExamLevel(){
		return this.examLevel;
	}

	public void setExamLevel(Integer examLevel){
		this.examLevel=examLevel;
	}


	public String getTitle(){
		return this.title;
	}

	public void setTitle(String title){
		this.title=title;
	}


	public Integer getIsRecommend(){
		return this.isRecommend;
	}

	public void setIsRecommend(Integer isRecommend){
		this.isRecommend=isRecommend;
	}


	public String getPart1Text(){
		return this.part1Text;
	}

	public void setPart1Text(String part1Text){
		this.part1Text=part1Text;
	}


	public String getPart1Voice(){
		return this.part1Voice;
	}

	public void setPart1Voice(String part1Voice){
		this.part1Voice=part1Voice;
	}


	public Integer getPart1OrigiScore(){
		return this.part1OrigiScore;
	}

	public void setPart1OrigiScore(Integer part1OrigiScore){
		this.part1OrigiScore=part1OrigiScore;
	}


	public String getPart2Text(){
		return this.part2Text;
	}

	public void setPart2Text(String part2Text){
		this.part2Text=part2Text;
	}


	public String getPart2Voice(){
		return this.part2Voice;
	}

	public void setPart2Voice(String part2Voice){
		this.part2Voice=part2Voice;
	}


	public String getPart2Question(){
		return this.part2Question;
	}

	public void setPart2Question(String part2Question){
		this.part2Question=part2Question;
	}


	public Integer getPart2EachOrigiScore(){
		return this.part2EachOrigiScore;
	}

	public void setPart2EachOrigiScore(Integer part2EachOrigiScore){
		this.part2EachOrigiScore=part2EachOrigiScore;
	}


	/**
	 * Primitive double, so it is never null and reads 0.0 until set.
	 */
	public double getTotalScore(){
		return this.totalScore;
	}

	public void setTotalScore(double totalScore){
		this.totalScore=totalScore;
	}


	/**
	 * Defaults to 1 on construction; the setter stores any value, null included, without checks.
	 */
	public Integer getStatus(){
		return this.status;
	}

	public void setStatus(Integer status){
		this.status=status;
	}


	public Integer getAreaId(){
		return this.areaId;
	}

	public void setAreaId(Integer areaId){
		this.areaId=areaId;
	}


	public double getMachineScore(){
		return this.machineScore;
	}

	public void setMachineScore(double machineScore){
		this.machineScore=machineScore;
	}


	public double getHumanScore(){
		return this.humanScore;
	}

	public void setHumanScore(double humanScore){
		this.humanScore=humanScore;
	}


	public Integer getUsedArea(){
		return this.usedArea;
	}

	public void setUsedArea(Integer usedArea){
		this.usedArea=usedArea;
	}


	public String getPaperFile(){
		return this.paperFile;
	}

	public void setPaperFile(String paperFile){
		this.paperFile=paperFile;
	}


	public String getMd5Code(){
		return this.md5Code;
	}

	public void setMd5Code(String md5Code){
		this.md5Code=md5Code;
	}


	public String getContent(){
		return this.content;
	}

	public void setContent(String content){
		this.content=content;
	}


	public Integer getIsOral(){
		return this.isOral;
	}

	public void setIsOral(Integer isOral){
		this.isOral=isOral;
	}


}
