/*
 * One participant row of a university qualifying race, as the getUnivRaceQTUser statement returns
 * it. It declares no fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class QTRaceUsersVO implements Serializable {
	private static final long serialVersionUID = 3419276257376807935L;
}
