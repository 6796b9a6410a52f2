/*
 * One exam result row of the exam and hearing answer listings. It declares no fields: no code
 * reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class ExamAchive implements Serializable {
	private static final long serialVersionUID = 3976534571969381999L;
}
