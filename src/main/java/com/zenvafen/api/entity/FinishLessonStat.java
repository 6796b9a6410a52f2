/*
 * A user's lesson completion statistic; the code reads it only as a whole (DAO rows turned into
 * JSON), so no field is named here.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class FinishLessonStat implements Serializable {
    private static final long serialVersionUID = -7049392207140604245L;
}
