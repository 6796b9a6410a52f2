/*
 * Sets the isPage value on the lesson parts of a single lesson, the bottom level of the book, unit
 * and lesson walk.
 */
package com.zenvafen.api.service.strategys.editorlesson;

import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.entity.Editor_LessonPart;
import com.zenvafen.api.service.strategys.interfs.Editor_LessonStrage;

import java.util.List;

/**
 *  课本课程   课程
 */
public class Editor_LessonImpl implements Editor_LessonStrage {
    @Override
    public void page(Editor_LessonDao editor_lessonDao, Editor_LessonPartDao editor_lessonPartDao,Integer editor_lessonId,Integer isPage) throws Exception {

        // Parts are fetched with Constant.NORMAL_TRUE as the second argument, so only the parts
        // that query returns are changed.
        List<Editor_LessonPart> lessonParts = editor_lessonPartDao.getLessonPartsByLessonId(editor_lessonId, Constant.NORMAL_TRUE);
        if (lessonParts.size() != 0) {
            for (Editor_LessonPart part : lessonParts) {
                part.setIsPage(isPage);
            }
            // All changed parts go to the DAO in one batch call, and the call is skipped when the
            // list is empty.
            editor_lessonPartDao.updateEditor_LessonParts(lessonParts);
        }
    }
}
