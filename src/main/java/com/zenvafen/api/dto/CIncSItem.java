/*
 * One row of a teacher's class list grid, as the list statements return it. It declares no fields:
 * no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class CIncSItem implements Serializable {
	private static final long serialVersionUID = 145841478387730382L;
}
