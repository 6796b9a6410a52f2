/*
 * Applies an isPage value to every lesson part under a book. It loads the book's direct children
 * by parent id and hands each child id to a new Editor_UnitImpl, which walks one more level down
 * until Editor_LessonImpl writes the value.
 */
package com.zenvafen.api.service.strategys.editorlesson;

import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;
import com.zenvafen.api.entity.Editor_Lesson;
import com.zenvafen.api.service.strategys.interfs.Editor_LessonStrage;

import java.util.List;

/**
 * 课本课程  --课本
 */
public class Editor_BookLessonImpl implements Editor_LessonStrage {
    @Override
    public void page(Editor_LessonDao editor_lessonDao, Editor_LessonPartDao editor_lessonPartDao, Integer editor_lessonId, Integer isPage) throws Exception {
        Editor_UnitImpl editor_unit = new Editor_UnitImpl();
        List<Editor_Lesson> editor_lessons = editor_lessonDao.getEditor_LessonsByParentId(editor_lessonId, null, null);
        // When the book has no children, nothing is updated.
        if(editor_lessons.size()>0){
            for (Editor_Lesson editor_lesson : editor_lessons) {
                editor_unit.page(editor_lessonDao, editor_lessonPartDao, editor_lesson.getLessonId(), isPage);
            }
        }
    }
}
