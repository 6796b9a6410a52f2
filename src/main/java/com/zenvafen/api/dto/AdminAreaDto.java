/*
 * One area row of an admin's own areas, as the listing statements return it. It declares no
 * fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class AdminAreaDto implements Serializable {
	private static final long serialVersionUID = 2458758984446990778L;
}
