/*
 * Links a student to a class, keeping a previous class id beside the current one. The MyBatis type
 * alias lets mapper definitions refer to the class by its short name. The class is Serializable
 * with a fixed version id.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

import org.apache.ibatis.type.Alias;

/**
 * MyBatis resolves this type by the alias string, so renaming the string breaks lookups that use
 * the old name.
 */
@Alias("StudentOwnClassDto")
public class StudentOwnClassDto implements Serializable{
	
	/**
	 * Changing this id makes instances serialized under the old id fail to deserialize.
	 */
	private static final long serialVersionUID = -1160267877899473495L;
	
	private Long oldClassesId;
	
	private Long studentId;
	
	private Long classesId;
	
	/**
	 * A new instance starts with isDelegate 0 and status 1. Passing null to either setter replaces
	 * these defaults with null.
	 */
	private Integer isDelegate = 0;
	
	private Integer status = 1;

	private Integer areaid; // 地区id

	public Long getOldClassesId() {
		return oldClassesId;
	}
	public void setOldClassesId(Long oldClassesId) {
		this.oldClassesId = oldClassesId;
	}
	public Integer getAreaid() {
		return areaid;
	}
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	public void setStudentId(Long uid) {
        studentId = uid;
    }
	public Long getStudentId() {
        return studentId;
    }
	public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }
	public Long getClassesId() {
        return classesId;
    }
	public void setIsDelegate(Integer isDelegate) {
        this.isDelegate = isDelegate;
    }
	public Integer getIsDelegate() {
        return isDelegate;
    }
	public void setStatus(Integer status) {
        this.status = status;
    }
	public Integer getStatus() {
        return status;
    }
}
