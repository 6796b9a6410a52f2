package com.zenvafen.api.dao.UnivTeacherOwnExam;

import com.zenvafen.api.entity.UnivTeacherOwnExam;

/**
 * 教师自有考题 数据访问层
 */
public interface UnivTeacherOwnExamDao {
    
    /**添加 **/
    void add(UnivTeacherOwnExam teacherOwnExam) throws Exception;
    
    /**编辑 **/
    void edit(UnivTeacherOwnExam teacherOwnExam) throws Exception;
    
    /**获取教师的考题**/
    UnivTeacherOwnExam get(Long teacherId,Integer examId) throws Exception;
    
    
}
