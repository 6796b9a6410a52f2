/*
 * Contract for setting isPage on the lesson parts below one lesson-tree node, given both DAOs and
 * the node id.
 */
package com.zenvafen.api.service.strategys.interfs;

import com.zenvafen.api.dao.Editor_Lesson.Editor_LessonDao;
import com.zenvafen.api.dao.Editor_LessonPart.Editor_LessonPartDao;

/**
 * 课本课程 接口
 */
public interface Editor_LessonStrage {
     void page(Editor_LessonDao editor_lessonDao, Editor_LessonPartDao editor_lessonPartDao, Integer editor_lessonId, Integer isPage)throws Exception;
}
