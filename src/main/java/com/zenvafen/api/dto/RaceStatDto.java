/*
 * One race row of the ongoing and finished race listings. It declares no fields: no code reads
 * one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class RaceStatDto implements Serializable {
	private static final long serialVersionUID = -1861368873635257121L;
}
