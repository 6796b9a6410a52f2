/*
 * Gathers what is shown about one assignment in a single serializable bean registered with MyBatis
 * as ResAssignment. It holds the assignment's own fields, its book, detail items, videos, user
 * voices and class students, plus per-class completion and score figures. Every list starts empty
 * and book starts as a new object, so a fresh instance can be read and appended to without null
 * checks. Setters store the passed reference itself, so later changes to the caller's list show
 * here, and passing null replaces the default. The class computes nothing; counts, averages and
 * lists are filled by whatever loads it.
 */
package com.zenvafen.api.entity;

import com.zenvafen.api.dto.ClassStudentDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.type.Alias;

@Alias ("ResAssignment")
public class ResAssignment implements Serializable
{
	private static final long serialVersionUID = 700166509814541629L;
	
	private int assignmentid;
	private String content;
	private String description;
	private Date starttime;
	private Date endtime;
	private String assigntype;
	// Unlike starttime and endtime, the creation time is kept as a String, so any formatting
	// belongs to the loader and no date parsing happens here.
	private String created;
	// Boxed, so null means not set, while the int fields such as difficulty and isjoin read 0 when
	// unset.
	private Integer playCount;
	private int difficulty;
	private int isjoin;
	private Integer assigntime;
	
	// Created eagerly, so getBook returns null only after setBook has been given null.
	private ResMyLessions book=new ResMyLessions();
	private List<ResAssignDetail> assignmentDetail=new ArrayList<>();
	private List<DubVideoStatic> videolist = new ArrayList<>();
	private List<ResClassUserVoices> uservoice=new ArrayList<>();
	private List<ClassStudentDto> classStudentDtos=new ArrayList<>();
	/**
	 * 已完成
	 */
	private List<Integer> comLessionids=new ArrayList<>();
	/**
	 * 未完成
	 */
	private List<Integer> uncomLessionids=new ArrayList<>();
	
	// Kept as a String, unlike the int counts below, so it holds whatever text the loader gives
	// and is not summed with them.
	private String finishCount;
	
	private String classname;
	
	private long classesid;
	
	private Date finishtime;
	
	// Primitive doubles read 0.0 when never set, so an assignment with no scores reports 0 rather
	// than a missing value.
	private double avgscore;
	
	private double maxscore;
	
	private int howmuch;
	
	/**
	 * 作业包含的课次数
	 */
	private int lessoncount;
	/**
	 * 已完成的课次
	 */
	private int completecount;
	
	public Integer getAssigntime() {
		return assigntime;
	}
	public void setAssigntime(Integer assigntime) {
		this.assigntime = assigntime;
	}
	public int getAssignmentid() {
		return assignmentid;
	}
	public void setAssignmentid(int assignmentid) {
		this.assignmentid = assignmentid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Date getStarttime() {
		return starttime;
	}
	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}
	public Date getEndtime() {
		return endtime;
	}
	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	public String getAssigntype() {
		return assigntype;
	}
	public void setAssigntype(String assigntype) {
		this.assigntype = assigntype;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public Integer getPlayCount() {
		return playCount;
	}
	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}
	public int getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	public int getIsjoin() {
		return isjoin;
	}
	public void setIsjoin(int isjoin) {
		this.isjoin = isjoin;
	}
	public ResMyLessions getBook() {
		return book;
	}
	public void setBook(ResMyLessions book) {
		this.book = book;
	}
	public List<ResAssignDetail> getAssignmentDetail() {
		return assignmentDetail;
	}
	// Stores the given list itself, not a copy; a null argument makes getAssignmentDetail return
	// null from then on.
	public void setAssignmentDetail(List<ResAssignDetail> assignmentDetail) {
		this.assignmentDetail = assignmentDetail;
	}
	public List<DubVideoStatic> getVideolist() {
		return videolist;
	}
	public void setVideolist(List<DubVideoStatic> videolist) {
		this.videolist = videolist;
	}
	public List<ResClassUserVoices> getUservoice() {
		return uservoice;
	}
	public void setUservoice(List<ResClassUserVoices> uservoice) {
		this.uservoice = uservoice;
	}
	public List<ClassStudentDto> getClassStudentDtos() {
		return classStudentDtos;
	}
	public void setClassStudentDtos(List<ClassStudentDto> classStudentDtos) {
		this.classStudentDtos = classStudentDtos;
	}
	public List<Integer> getComLessionids() {
		return comLessionids;
	}
	public void setComLessionids(List<Integer> comLessionids) {
		this.comLessionids = comLessionids;
	}
	public List<Integer> getUncomLessionids() {
		return uncomLessionids;
	}
	public void setUncomLessionids(List<Integer> uncomLessionids) {
		this.uncomLessionids = uncomLessionids;
	}
	public String getFinishCount() {
		return finishCount;
	}
	public void setFinishCount(String finishCount) {
		this.finishCount = finishCount;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public long getClassesid() {
		return classesid;
	}
	public void setClassesid(long classesid) {
		this.classesid = classesid;
	}
	public Date getFinishtime() {
		return finishtime;
	}
	public void setFinishtime(Date finishtime) {
		this.finishtime = finishtime;
	}
	public double getAvgscore() {
		return avgscore;
	}
	public void setAvgscore(double avgscore) {
		this.avgscore = avgscore;
	}
	public double getMaxscore() {
		return maxscore;
	}
	public void setMaxscore(double maxscore) {
		this.maxscore = maxscore;
	}
	public int getHowmuch() {
		return howmuch;
	}
	public void setHowmuch(int howmuch) {
		this.howmuch = howmuch;
	}
	// Nothing here keeps completecount within lessoncount or matches them to the sizes of the
	// completed and uncompleted id lists; the loader must keep them consistent.
	public int getLessoncount() {
		return lessoncount;
	}
	public void setLessoncount(int lessoncount) {
		this.lessoncount = lessoncount;
	}
	public int getCompletecount() {
		return completecount;
	}
	public void setCompletecount(int completecount) {
		this.completecount = completecount;
	}
}
