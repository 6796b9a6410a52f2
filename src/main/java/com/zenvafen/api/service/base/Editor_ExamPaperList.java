/*
 * Handles editor exam paper requests chosen by "actionType". Action 1 lists one page of papers and
 * adds the total. Action 2 returns one paper in a one-element list. Action 3 reports whether a
 * paper exists and, if so, its teacher id. Action 4 deletes a paper and, when one of the teacher's
 * exams lists it, sets that exam's status to 0 and removes its class link. All DAOs share one
 * SqlSession; only action 4 commits, and errors roll back.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDao;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDao;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dto.EditorExamPaperDTO;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.EditExamPaper;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class Editor_ExamPaperList extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        try {
            sqlSession = BaseDao.getSqlSession();
            Editor_ExamPaperDao editor_examPaperDao = new Editor_ExamPaperDaoImpl(sqlSession);
            ExamDao examDao = new ExamDaoImpl(sqlSession);
            AdminDao adminDao = new AdminDaoImpl(sqlSession);
            ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
            // The actions are separate if blocks, so a value other than 1 to 4 returns only the
            // success code and no data.
            Integer actionType = request.getInt("actionType");

            //查询
            if (actionType == 1) {
                Long uid = request.getLong("uid");
                Admin admin = adminDao.get(uid);
                List<EditExamPaper> editExamPapers;
                List<EditExamPaper> examPapers;
                // Role type 4 queries with a null uid, so its papers are not filtered by owner;
                // any other role sees only its own.
                if (admin.getRoleType() == 4) {
                    editExamPapers = editor_examPaperDao.getExamPapers(null, request.getInt("pageSize"), request.getInt("pageNum"));
                    // The second, unpaged query exists only to count, so "total" is the full list
                    // size while "items" holds just the requested page.
                    examPapers = editor_examPaperDao.getExamPapers(null, null, null);
                } else {
                    editExamPapers = editor_examPaperDao.getExamPapers(uid, request.getInt("pageSize"), request.getInt("pageNum"));
                    examPapers = editor_examPaperDao.getExamPapers(uid, null, null);
                }
                response.put("total", examPapers == null ? 0 : examPapers.size());
                response.put("items", editExamPapers);
            }

            //编辑查询
            if (actionType == 2) {
                int examPaperId = request.getInt("examPaperId");
                EditExamPaper editExamPaper = editor_examPaperDao.get(examPaperId);
                List<EditExamPaper> editExamPaperList = new ArrayList<>();
                // When no paper has this id, the list holds a single null entry.
                editExamPaperList.add(editExamPaper);
                response.put("items", editExamPaperList);
            }

            if (actionType == 3) {
                int examPaperId = request.getInt("examPaperId");
                EditExamPaper editExamPaper = editor_examPaperDao.get(examPaperId);
                if(null != editExamPaper){
                    response.put("editorId", editExamPaper.getTeacherId());
                    response.put("isExist", true);
                }else{
                    response.put("isExist", false);
                }
            }

            //删除
            if (actionType == 4) {
                int examPaperId = request.getInt("examPaperId");
                Long uid = request.getLong("uid");
                // The delete runs before the exam lookup in the same transaction, so a failure in
                // the later steps also undoes the delete.
                editor_examPaperDao.delete(examPaperId,uid);
                Exam exam = getExam(examDao,uid,examPaperId);
                if(null != exam){
                    exam.setStatus(0);
                    examDao.edit(exam);
                    Map<String,Object> map = new HashMap<String,Object>();
                    // The classes id comes from the "EDIT_EXAMPAPER" property, trimmed and parsed
                    // as a Long; a value that does not parse goes to the generic error path.
                    map.put("classesId", Long.valueOf(Tool.getProperties("EDIT_EXAMPAPER").trim()));
                    map.put("examId", exam.getExamId());
                    map.put("areaid", null);
                    classOwnExamDao.deleteByMap(map);
                }

                // Only action 4 writes, so this is the only commit in the method.
                sqlSession.commit();
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            e.printStackTrace();
            if (e instanceof MyException) {
                // MyException codes are passed through without the exception, while other failures
                // report the generic editor error together with the exception.
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.EDITOR_EXAMPAPER_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 2344);
        return response;
    }

    /**
     * Scans the teacher's exams in order, parses each exam's examPapers string as a JSON array,
     * and returns the first exam with an entry whose "paperId" matches. Comparing the parsed
     * string lets a numeric 7 and a string "7" both match id 7. Entries without "paperId" are
     * skipped, and null is returned when exams is null or nothing matches.
     */
    private Exam getExam(ExamDao examDao,Long uid,Integer examPaperId) throws Exception{
        List<Exam> exams = examDao.getExamByTeacherId(uid);
        if(exams!=null){
            for(Exam e:exams){
                JSONArray jsonArray = new JSONArray(e.getExamPapers());
                for(int i = 0;i<jsonArray.length(); i++){
                    JSONObject examPaperforEditor  = jsonArray.getJSONObject(i);
                    if(examPaperforEditor.has("paperId") && Integer.parseInt(examPaperforEditor.get("paperId").toString())==examPaperId){
                        return e;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 若列表中不存在相同examPaperId的试卷，则复制后加入列表
     * @param editExamPaper
     * @param userOwnEditExampapers
     */
    private void judgeDataIsExits(EditExamPaper editExamPaper, List<EditorExamPaperDTO> userOwnEditExampapers) {
        // A linear scan on examPaperId; the DTO copy is appended to the caller's list in place, so
        // repeated calls keep at most one entry per id.
        Boolean isExits = false;
        for(EditorExamPaperDTO e : userOwnEditExampapers){
            if(e.getExamPaperId().equals(editExamPaper.getExamPaperId())){
                isExits = true;
                break;
            }
        }
        if(!isExits){
            EditorExamPaperDTO editorExamPaperDTO = new EditorExamPaperDTO();
            BeanUtils.copyData(editExamPaper,editorExamPaperDTO);
            userOwnEditExampapers.add(editorExamPaperDTO);
        }
    }
}
