/*
 * One picture folder row under a book, as the package-help statements return it. It declares no
 * fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class BookPicture implements Serializable {
	private static final long serialVersionUID = 1682860730108542649L;
}
