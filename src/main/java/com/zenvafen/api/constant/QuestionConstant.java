/*
 * Gives each question type a fixed integer code. The codes are compile-time int constants, so they
 * are inlined into calling code and can be used as switch case labels.
 */
package com.zenvafen.api.constant;

/**
 * The codes are not contiguous: 1 through 8 run in sequence, then come 12 and 10001, so they
 * cannot be treated as a dense range or used directly as array indexes.
 */
public class QuestionConstant {

    /**
     * 题目类型：课文朗读
     */
    public static final int PASSAGE_READING = 1;
    /**
     * 题目类型：多分支选择
     */
    public static final int MULTINORMAL_BRANCH = 2;
    /**
     * 题目类型：交际应答
     */
    public static final int COMMUNICATIVE_ANSWER = 3;
    /**
     * 题目类型：看图描述
     */
    public static final int ORAL_COMPOSITION = 4;
    /**
     * 题目类型：话题报告
     */
    public static final int TOPIC_REPORT = 5;
    /**
     * 题目类型：一句话朗读
     */
    public static final int ONE_SENTENCE_READING = 6;
    /**
     * 题目类型：单词朗读
     */
    public static final  int ONE_WORD_READING = 7;
    /**
     * 题目类型：朗读并回答问题
     */
    public static final  int PASSAGE_READING_ANSWER = 8;

    /**
     *题目类型 ：听后模仿
     */
    public static  final  int LISTEN_AND_SAY = 12;
    /**
     * 题目类型：听后选择
     */
    public static  final  int GERNERAL_LISTEN = 10001;
}
