/*
 * One exam row of a teacher's previous exams. It declares no fields: no code reads one, and the
 * SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExamDto implements Serializable {
	private static final long serialVersionUID = 616043493385739050L;
}
