/*
 * A serializable role within a lesson, linked by lessonId and carrying its own id, name,
 * rolecnname, a usedGif string and a status. Plain accessors only, with no check that lessonId
 * refers to an existing lesson.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class LessonRole implements Serializable {
    private static final long serialVersionUID = -7681472335472768716L;
    private Integer lessonRoleId;
    private Integer lessonId;
    private String name;
    private String usedGif;
    /**
     * status starts at 1, so a new role reports 1 until setStatus runs; setStatus(null) stores
     * null as given.
     */
    private Integer status=1;
    private String rolecnname;
    public String getRolecnname() {
		return rolecnname;
	}
	public void setRolecnname(String rolecnname) {
		this.rolecnname = rolecnname;
	}
	public void setLessonRoleId(Integer lessonRoleId) {
		this.lessonRoleId = lessonRoleId;
	}
	public Integer getLessonRoleId() {
		return lessonRoleId;
	}
	public Integer getLessonId() {
        return lessonId;
    }
    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public void setUsedGif(String usedGif) {
        this.usedGif = usedGif;
    }
    public String getUsedGif() {
        return usedGif;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getStatus() {
        return status;
    }
}
