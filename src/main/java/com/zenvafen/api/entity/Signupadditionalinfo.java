/*
 * Extra sign-up information of a student; the code reads only the school name.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Signupadditionalinfo implements Serializable {
    private static final long serialVersionUID = 70554L;
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
