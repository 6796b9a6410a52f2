/*
 * One row of the answer analysis of a class's offline exam. It declares no fields: no code reads
 * one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class FinishSouthStatDto implements Serializable {
	private static final long serialVersionUID = 2370836937978878683L;
}
