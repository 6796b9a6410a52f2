/*
 * Builds a fresh map from the one-letter type codes in StrategyConstant to a new instance of each
 * page strategy, so a caller picks book, unit or lesson handling by key.
 */
package com.zenvafen.api.service.strategys.inits;

import com.zenvafen.api.service.strategys.editorlesson.Editor_BookLessonImpl;
import com.zenvafen.api.service.strategys.editorlesson.Editor_LessonImpl;
import com.zenvafen.api.service.strategys.editorlesson.Editor_UnitImpl;
import com.zenvafen.api.service.strategys.interfs.Editor_LessonStrage;
import com.zenvafen.api.service.strategys.statics.StrategyConstant;

import java.util.HashMap;

/**
 * 课本课程  分页策略
 */

public class StrategyInit {
    /**
     * Each call creates new objects, and a key outside the three codes gets null from the map.
     */
    public static HashMap<String, Editor_LessonStrage> init() {
        HashMap<String, Editor_LessonStrage> res = new HashMap<>();
        res.put(StrategyConstant.BOOK_TYPE, new Editor_BookLessonImpl());
        res.put(StrategyConstant.LESSON_TYPE, new Editor_LessonImpl());
        res.put(StrategyConstant.UNIT_TYPE, new Editor_UnitImpl());
        return res;
    }
}
