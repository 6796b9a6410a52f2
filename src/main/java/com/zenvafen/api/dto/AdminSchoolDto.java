/*
 * One school row of an admin's own schools, as the listing statements return it. It declares no
 * fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class AdminSchoolDto implements Serializable {
	private static final long serialVersionUID = -1320794559087048356L;
}
