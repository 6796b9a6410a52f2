/*
 * Publishes an edited exam paper from the editing table into the live exam paper table, then takes
 * down an exam that already uses that paper. process reads examPaperId, loads the draft, copies it
 * into a new ExamPaper with teacherId set to 0, and updates or inserts the live row. It then
 * deletes the draft. Every DAO shares one SqlSession, so the copy, the draft deletion, the exam
 * deactivation and the class-exam removal are committed together. After the commit, the response
 * is sent to a message server, and a failed send is only logged.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDao;
import com.zenvafen.api.dao.ClassOwnExam.ClassOwnExamDaoImpl;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDao;
import com.zenvafen.api.dao.Editor_ExamPaper.Editor_ExamPaperDaoImpl;
import com.zenvafen.api.dao.Exam.ExamDao;
import com.zenvafen.api.dao.Exam.ExamDaoImpl;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDao;
import com.zenvafen.api.dao.ExamPaper.ExamPaperDaoImpl;
import com.zenvafen.api.entity.EditExamPaper;
import com.zenvafen.api.entity.Exam;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.repository.AliMessageClient;
import com.zenvafen.api.tools.BeanUtils;
import com.zenvafen.api.tools.ErrorTool;
import com.zenvafen.api.tools.Tool;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调用Dao层，对选题进行修改
 *
 */
public class Editor_ExamPaperSubSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = null;
        try {
            // Nothing written through the DAOs below is persisted until the commit after the exam
            // takedown.
            sqlSession = BaseDao.getSqlSession();

            Editor_ExamPaperDao editor_examPaperDao = new Editor_ExamPaperDaoImpl(sqlSession);
            ExamPaperDao examPaperDao = new ExamPaperDaoImpl(sqlSession);

            //判断试卷在线上表中是否已经存在
            Boolean exist = false;
            ExamPaper examPaper = new ExamPaper();
            int examPaperId = request.getInt("examPaperId");
            // Whether the live row exists is decided here, before any write, and is later used to
            // choose between edit and add.
            if (null != examPaperDao.get(examPaperId)) {
                exist = true;
            }

            EditExamPaper editExamPaper = editor_examPaperDao.get(examPaperId);
            response.put("examPaperId", examPaperId);

            // Nothing has been written yet when the draft is missing, so this early return needs
            // no rollback; the finally block still closes the session.
            if (null == editExamPaper) {
                response.put("errorCode", ErrorCode.EDITOR_EXAMPAPER_NOTEXIST);
                response.put("errorText", ErrorTool.getContent(ErrorCode.EDITOR_EXAMPAPER_NOTEXIST));
                response.put("apiCode", 2340);

                return response;
            }

            // The teacherId must be read before the copy, because the live copy's teacherId is
            // overwritten with 0 and the draft row is deleted by paper id plus this teacherId.
            Long teacherId = editExamPaper.getTeacherId(); //保存修改表中的teacherId，删除时使用
            BeanUtils.copyData(editExamPaper, examPaper); //将从修改表里查出的数据带人正式表中
            examPaper.setTeacherId(0L);
            if (exist) {
                //试卷在线上表中以经存在,修改
                examPaperDao.edit(examPaper);
            } else {  //不存在,新增

                examPaperDao.add(examPaper);
            }
            editor_examPaperDao.delete(examPaperId, teacherId); //删除修改表中所在的数据

            //修改后将线上已经提学生做单的试卷下架
            ExamDao examDao = new ExamDaoImpl(sqlSession);
            ClassOwnExamDao classOwnExamDao = new ClassOwnExamDaoImpl(sqlSession);
            // With a null teacherId, the lookup returns the first exam whose paper list contains
            // this paper id.
            Exam exam = getExam(examDao, null, examPaperId);
            if (null != exam) {
                exam.setStatus(0);// status置0
                examDao.edit(exam);

                Map<String, Object> map = new HashMap<String, Object>();
                // The class id comes from the EDIT_EXAMPAPER property after trimming; a
                // non-numeric value throws NumberFormatException, which the handler below
                // catches.
                map.put("classesId", Long.valueOf((Tool.getProperties("EDIT_EXAMPAPER").trim())));
                map.put("examId", exam.getExamId());
                map.put("areaid", null);

                classOwnExamDao.deleteByMap(map);// 删除classOwnExam表的数据
            }
            // The commit comes before the message is sent, so the message reports data that is
            // already stored.
            sqlSession.commit();

            response.put("exist", exist);
            response.put("errorCode", ErrorCode.RIGHT);
            response.put("apiCode", 79);
            AliMessageClient aliMessage = new AliMessageClient();
            // A false result is only logged, and the response is still returned.
            if (!aliMessage.sendMessage(response)) {
                log.error("send to messageServer fail:" + response);
            }

        } catch (Exception e) {
            // Any exception leads to a rollback and an error response.
            sqlSession.rollback();
            error(ErrorCode.EDITOR_EXAMPAPER_SUB_ERROR, e);
            e.printStackTrace();
        } finally {
            //释放sqlSession资源
            sqlSession.close();
        }

       response.put("apiCode",2340);
        return response;
    }

    //教师id/试卷id
    private Exam getExam(ExamDao examDao, Long teacherId, Integer examPaperId) throws Exception {
        List<Exam> exams = examDao.getExamByTeacherId(teacherId);
        // A null list is treated like an empty one, and the method returns null.
        if (exams!=null) {
            for (Exam exam : exams) {
                // examPapers is a JSON array of objects with a paperId; for example, with
                // examPaperId 12, an exam holding [{"paperId":12}] is returned at once.
                JSONArray examPapers = new JSONArray(exam.getExamPapers());
                for (int i = 0; i < examPapers.length(); i++) {
                    // optInt reads a paperId stored as a number or as a numeric string, and 0 for an
                    // entry without one (a test exam of job 2341 holds editor_paperId).
                    if(examPapers.getJSONObject(i).optInt("paperId")==examPaperId) return exam;
                }
            }
        }
        return null;
    }
}
