/*
 * Model exam statistics of one class or one grade: counts of students by score band and grade
 * band, totals and averages. Instances come only from construct(). The counters start at 0,
 * because the statistics add to them before anything sets them.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

/**
 * Holds results only: no method here picks a band, adds a score or divides for an average; callers
 * do all of that through the setters.
 */
public class ModelAnserGradeVO implements Serializable {
	private static final long serialVersionUID = 2345019052669098227L;
	// 班级或年级名称
	private String name;
	// 年级（入学年份）
	private String gradeName;
	// 班级id
	private Long classesId;
	// 交卷人数
	private Integer count = 0;
	// 总人数
	private Integer allCount = 0;
	// 考生分总和
	private Double total;
	// 班级分总和
	private Double scoreTotal;
	// 考生平均分
	private Double avg;
	// 班级平均分
	private Double scoreAvg;
	// 85分及以上人数
	private Integer aCount = 0;
	// 80到85分人数
	private Integer bCount = 0;
	// 60分及以上人数
	private Integer cCount = 0;
	// 60分以下人数
	private Integer dCount = 0;
	// A等人数（85分及以上）
	private Integer aGrade = 0;
	// B等人数（80到85分）
	private Integer bGrade = 0;
	// C等人数（70到80分）
	private Integer cGrade = 0;
	// D等人数（60到70分）
	private Integer dGrade = 0;
	// E等人数（60分以下）
	private Integer eGrade = 0;

	/**
	 * Each call returns a fresh object; total, scoreTotal, avg and scoreAvg start null, unlike the
	 * counters, so set them before adding to them, since unboxing a null Double throws
	 * NullPointerException.
	 */
	public static ModelAnserGradeVO construct() {
		return new ModelAnserGradeVO();
	}

	/**
	 * Private, so other classes cannot call new; deserialization still creates instances without
	 * running it, taking field values from the stream.
	 */
	private ModelAnserGradeVO() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public Long getClassesId() {
		return classesId;
	}

	public void setClassesId(Long classesId) {
		this.classesId = classesId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getAllCount() {
		return allCount;
	}

	public void setAllCount(Integer allCount) {
		this.allCount = allCount;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getScoreTotal() {
		return scoreTotal;
	}

	public void setScoreTotal(Double scoreTotal) {
		this.scoreTotal = scoreTotal;
	}

	/**
	 * Not computed from total and count; it holds whatever was last set and is null until then.
	 */
	public Double getAvg() {
		return avg;
	}

	public void setAvg(Double avg) {
		this.avg = avg;
	}

	public Double getScoreAvg() {
		return scoreAvg;
	}

	public void setScoreAvg(Double scoreAvg) {
		this.scoreAvg = scoreAvg;
	}

	/**
	 * Accessor names keep the lowercase letter after get, so the JavaBean property name is aCount,
	 * matching the field; the same holds for the other band and grade accessors.
	 */
	public Integer getaCount() {
		return aCount;
	}

	/**
	 * Counters are Integer, so a tally goes through get and set, e.g. setaCount(getaCount() + 1)
	 * turns 0 into 1 for one student scoring 85 or more.
	 */
	public void setaCount(Integer aCount) {
		this.aCount = aCount;
	}

	public Integer getbCount() {
		return bCount;
	}

	public void setbCount(Integer bCount) {
		this.bCount = bCount;
	}

	public Integer getcCount() {
		return cCount;
	}

	public void setcCount(Integer cCount) {
		this.cCount = cCount;
	}

	public Integer getdCount() {
		return dCount;
	}

	public void setdCount(Integer dCount) {
		this.dCount = dCount;
	}

	public Integer getaGrade() {
		return aGrade;
	}

	public void setaGrade(Integer aGrade) {
		this.aGrade = aGrade;
	}

	public Integer getbGrade() {
		return bGrade;
	}

	public void setbGrade(Integer bGrade) {
		this.bGrade = bGrade;
	}

	public Integer getcGrade() {
		return cGrade;
	}

	public void setcGrade(Integer cGrade) {
		this.cGrade = cGrade;
	}

	public Integer getdGrade() {
		return dGrade;
	}

	public void setdGrade(Integer dGrade) {
		this.dGrade = dGrade;
	}

	public Integer geteGrade() {
		return eGrade;
	}

	public void seteGrade(Integer eGrade) {
		this.eGrade = eGrade;
	}
}
