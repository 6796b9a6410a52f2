/*
 * Keys that StrategyInit uses to map node types to page strategies.
 */
package com.zenvafen.api.service.strategys.statics;

/**
 * 分页的一致约定
 */
public class StrategyConstant {
    public static String UNIT_TYPE = "U";
    public static String LESSON_TYPE = "L";
    public static String BOOK_TYPE = "B";
}
