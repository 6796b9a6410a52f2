/*
 * One exam paper tag row of a teacher's papers. It declares no fields: no code reads one, and the
 * SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExamPaperTagDto implements Serializable {
	private static final long serialVersionUID = 2376519487901847732L;
}
