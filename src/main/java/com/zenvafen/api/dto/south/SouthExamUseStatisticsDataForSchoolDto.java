/*
 * One row of the school offline exam statistics. It declares no fields: no code reads one, and the
 * SQL that fills it is not given.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataForSchoolDto implements Serializable {
	private static final long serialVersionUID = 4295837942454020836L;
}
