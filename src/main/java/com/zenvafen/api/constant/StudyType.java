/*
 * Numbers the study flow modes consecutively from 1 to 9 as int constants, so a valid mode can be
 * range-checked as 1 to 9 and used as a switch label.
 */
package com.zenvafen.api.constant;

/**
 * 流程 ， 单个词；单个句子；所有的词；整篇  朗读 , rememeber, 背诵, 角色扮演, examination
 */
public class StudyType {
    public static final int EACHWORD = 1;
    public static final int EACHSENTENCE = 2;
    public static final int ALLWORD = 3;
    public static final int ALLSENTENCE = 4;
    public static final int READALOUD = 5;
    public static final int REMEMBER = 6;
    public static final int RECITE = 7;
    public static final int ROLEACT = 8;
    public static final int EXAMINATION = 9;
}
