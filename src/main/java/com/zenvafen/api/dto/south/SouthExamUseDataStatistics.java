/*
 * One row of a school's offline exam usage data, as the getSouthUseData statement returns it. It
 * declares no fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto.south;

import java.io.Serializable;

public class SouthExamUseDataStatistics implements Serializable {
	private static final long serialVersionUID = -1347899347198746430L;
}
