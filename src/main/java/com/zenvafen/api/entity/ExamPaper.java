/*
 * Describes one exam paper as a mutable bean, with defaults for author type, teacher,
 * recommendation flag, status and both score fields. Most accessors pass values straight through.
 * The two tag properties are different: each is written as one comma-separated string and read
 * back as a parsed structure. setExamTags yields a String array and setExamTagsTypes yields a list
 * of one-entry maps. Because the setter and getter types differ, a value read from either getter
 * cannot be passed back to its setter.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPaper implements Serializable {
	private static final long serialVersionUID = 2859370657936063576L;
	private Integer examPaperId;
	/**
	 * New papers start with authorType "T", teacherId 0L, isRecommend 0 and status 1. A setter
	 * called with null overwrites these defaults with null.
	 */
	private String authorType = "T";
	private Long teacherId = 0L;
	private Integer examLevel;
	private String title;
	private Integer isRecommend = 0;
	private String part1Text;
	private String part1Voice;
	private Integer part1OrigiScore;
	private String part2Text;
	private String part2Voice;
	private String part2Question;
	private Integer part2EachOrigiScore;
	/**
	 * Primitive, so an unset value reads as 0.0. It is set directly and not computed here from
	 * part1OrigiScore and part2EachOrigiScore.
	 */
	private double totalScore;
	private Integer status = 1;
	private Integer areaId;
	private double machineScore = 0.0;
	private double humanScore = 0.0;
	private Integer usedArea;
	private String paperFile;
	private String md5Code;
	private String content;
	/**
	 * A boxed flag with no default, so it reads null until set, unlike isRecommend and status.
	 */
	private Integer isOral;
    private Integer assigntime;
    /**
     * Stored and returned by reference: setAllClasses keeps the caller's list, so later changes to
     * that list show through getAllClasses.
     */
    private List<Map<String,Long>> allClasses;
    private String[] examTags;
    /**
     * Holds raw Map elements, and each map built by setExamTagsTypes has the single key
     * "examTagsType". The field stays null until setExamTagsTypes is called.
     */
    private List<Map> examTagsTypes;

    public List<Map> getExamTagsTypes() {
        return examTagsTypes;
    }

    public Integer getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }

    /**
     * Always replaces the list with a new one, so null or "" leaves an empty list rather than
     * null. It splits on commas without trimming, so "a, b" gives [{examTagsType=a},
     * {examTagsType= b}]. String.split drops trailing empty pieces, so "a,," gives one entry,
     * while ",a" gives an entry with an empty value first.
     */
    public void setExamTagsTypes(String examTagsTypes) {
        this.examTagsTypes  = new ArrayList<Map>();
        if(examTagsTypes!=null && !examTagsTypes.equals("")) {
            String[] examTagsTypesArr = examTagsTypes.split(",");
            for(String arr:examTagsTypesArr) {
                Map item = new HashMap();
                item.put("examTagsType",arr);
                this.examTagsTypes.add(item);
            }
        }
    }

    /**
     * Returns the internal array itself, so writing into it changes this paper's tags.
     */
    public String[] getExamTags() {
        return examTags;
    }

    /**
     * null or "" gives a zero-length array, so after this call getExamTags never returns null;
     * before any call it does. The same split rules as setExamTagsTypes apply: "x,y" gives
     * ["x","y"] and "x," gives ["x"].
     */
    public void setExamTags(String examTags) {
        if(examTags!=null && !examTags.equals("")) {
            this.examTags = examTags.split(",");
        }else{
            this.examTags = new String[0];
        }
    }

    public List<Map<String, Long>> getAllClasses() {
        return allClasses;
    }

    public void setAllClasses(List<Map<String, Long>> allClasses) {
        this.allClasses = allClasses;
    }

    public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaid) {
		this.areaId = areaid;
	}
	public void setExamPaperId(Integer examPaperId) {
        this.examPaperId = examPaperId;
    }
    public Integer getExamPaperId() {
        return examPaperId;
    }
    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }
    public String getAuthorType() {
        return authorType;
    }
    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }
    public Long getTeacherId() {
        return teacherId;
    }
    public void setExamLevel(Integer examLevel) {
        this.examLevel = examLevel;
    }
    public Integer getExamLevel() {
        return examLevel;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }
    public Integer getIsRecommend() {
        return isRecommend;
    }
    public void setPart1Text(String part1Text) {
        this.part1Text = part1Text;
    }
    public String getPart1Text() {
        return part1Text;
    }
    public void setPart1Voice(String part1Voice) {
        this.part1Voice = part1Voice;
    }
    public String getPart1Voice() {
        return part1Voice;
    }
    public void setPart1OrigiScore(Integer part1OrigiScore) {
        this.part1OrigiScore = part1OrigiScore;
    }
    public Integer getPart1OrigiScore() {
        return part1OrigiScore;
    }
    public void setPart2Text(String part2Text) {
        this.part2Text = part2Text;
    }
    public String getPart2Text() {
        return part2Text;
    }
    public void setPart2Voice(String part2Voice) {
        this.part2Voice = part2Voice;
    }
    public String getPart2Voice() {
        return part2Voice;
    }
    public void setPart2Question(String part2Question) {
        this.part2Question = part2Question;
    }
    public String getPart2Question() {
        return part2Question;
    }
    public void setPart2EachOrigiScore(Integer part2EachOrigiScore) {
        this.part2EachOrigiScore = part2EachOrigiScore;
    }
    public Integer getPart2EachOrigiScore() {
        return part2EachOrigiScore;
    }
    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
    public double getTotalScore() {
        return totalScore;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getStatus() {
        return status;
    }
	public double getMachineScore() {
		return machineScore;
	}
	public void setMachineScore(double machineScore) {
		this.machineScore = machineScore;
	}
	public double getHumanScore() {
		return humanScore;
	}
	public void setHumanScore(double humanScore) {
		this.humanScore = humanScore;
	}
	public Integer getUsedArea() {
		return usedArea;
	}
	public void setUsedArea(Integer usedArea) {
		this.usedArea = usedArea;
	}
	public String getPaperFile() {
		return paperFile;
	}
	public void setPaperFile(String paperFile) {
		this.paperFile = paperFile;
	}
	public String getMd5Code() {
		return md5Code;
	}
	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getIsOral() {
		return isOral;
	}
	public void setIsOral(Integer isOral) {
		this.isOral = isOral;
	}
}
