/*
 * One WeChat binding row of a class, as the getBindInfoByClassesId statement returns it. It
 * declares no fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class WeixinName implements Serializable {
	private static final long serialVersionUID = 708296547734341819L;
}
