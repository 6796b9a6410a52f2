/*
 * One paid fee row of a user's orders, as the payedFee statement returns it. It declares no
 * fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class PayedFeeDto implements Serializable {
	private static final long serialVersionUID = -1576707297778629242L;
}
