/*
 * The book attached to a ResAssignment. The code reads no field of it; it is only created and
 * carried along.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class ResMyLessions implements Serializable {
    private static final long serialVersionUID = 70554L;
}
