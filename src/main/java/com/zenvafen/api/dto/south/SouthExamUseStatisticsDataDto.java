/*
 * One row of the city or province offline exam statistics. It declares no fields: no code reads
 * one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataDto implements Serializable {
	private static final long serialVersionUID = -1173461317195047419L;
}
