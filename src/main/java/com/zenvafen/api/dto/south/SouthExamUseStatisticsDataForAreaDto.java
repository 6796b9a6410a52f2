/*
 * One row of the area offline exam statistics. It declares no fields: no code reads one, and the
 * SQL that fills it is not given.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseStatisticsDataForAreaDto implements Serializable {
	private static final long serialVersionUID = -3182011183164582052L;
}
