/*
 * Declares lookups of students' exam answer analysis records, keyed by class, exam and exam paper
 * id; gets returns every matching record for the class, while get narrows the search to one
 * student by guid.
 */
package com.zenvafen.api.dao.ExamAnswerAnaly;

import com.zenvafen.api.entity.ExamAnswerAnaly;

import java.util.List;

public interface ExamAnswerAnalyDao {
	/**
	 * 根据班级id 考试id 试卷id 获取多个同学的听力记录
	 * @param classesId 班级id
	 * @param examId 考试id
	 * @param examPaperId 试卷id
	 * @return
	 * @throws Exception
	 */
	public List<ExamAnswerAnaly> gets(Long classesId, Long examId, Integer examPaperId) throws Exception;
	
	/**
	 * 获取单个同学的听力记录
	 * @param classesId 班级id
	 * @param examId 考试id
	 * @param examPaperId 试卷id
	 * @param guid 学生id
	 * @return
	 * @throws Exception
	 */
	public ExamAnswerAnaly get(Long classesId,
							   Long examId, 
							   Integer examPaperId,
							   String guid) throws Exception;
	

	 
}
