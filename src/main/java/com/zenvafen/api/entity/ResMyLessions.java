/*
 * The book attached to a ResAssignment. The code reads no field of it; it is only created and
 * carried along, and DubbingAssignmentDetailSvr writes it with Jackson as an empty object, which
 * the annotation allows (Jackson refuses a bean with no properties and no Jackson annotation).
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResMyLessions implements Serializable {
    private static final long serialVersionUID = 70554L;
}
