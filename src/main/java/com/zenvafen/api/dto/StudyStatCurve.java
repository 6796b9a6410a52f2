/*
 * One point of a student's or class's study curve. It declares no fields: no code reads one, and
 * the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class StudyStatCurve implements Serializable {
	private static final long serialVersionUID = 342613142060623119L;
}
