/*
 * Contract for teacher-edited exam papers: add, edit, two single-paper lookups, deletion tied to a
 * teacher, and a paged list.
 */
package com.zenvafen.api.dao.Editor_ExamPaper;

import com.zenvafen.api.entity.EditExamPaper;

import java.util.List;

public interface Editor_ExamPaperDao {

	Integer add(EditExamPaper editExamPaper);
	Integer edit(EditExamPaper editExamPaper);
	EditExamPaper get(Integer examPaperId);
	EditExamPaper gets(Integer examPaperId);
	Integer delete(Integer examPaperId,Long teacherId);
	List<EditExamPaper> getExamPapers(Long uid,Integer size,Integer page);
}
