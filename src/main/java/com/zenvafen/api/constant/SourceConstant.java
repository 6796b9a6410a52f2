/*
 * Holds one source identifier, 12, as a boxed Integer rather than an int.
 */
package com.zenvafen.api.constant;

public class SourceConstant {
    public static final Integer BEIJINCONVERGENCEMEDIA = 12;
}
