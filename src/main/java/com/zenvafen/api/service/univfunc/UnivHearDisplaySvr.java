/*
 * Builds the hearing-exam display for one student. Simulated exams merge the network-wide list
 * with the student's own, recommended exams are merged the same way, and official exams come from
 * the per-student query alone. Each list holding more than one entry goes through ListTool.unique
 * and then ListTool.sort on examId before it is returned under its own response key.
 */
package com.zenvafen.api.service.univfunc;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDao;
import com.zenvafen.api.dao.UnivDisplay.UnivDisplayDaoImpl;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.tools.ListTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 高校展示听力模拟、真题、推荐接口
 */
public class UnivHearDisplaySvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UnivDisplayDao displayDao = new UnivDisplayDaoImpl(sqlSession);
            List<UnivHearExam> simulatedExams = new ArrayList<UnivHearExam>();
            List<UnivHearExam> recommendExams = new ArrayList<UnivHearExam>();

            // The same studentId feeds the three per-student queries; the two network queries take
            // no argument.
            Long uid = request.getLong("studentId");
            List<UnivHearExam> simulatedExamByStudentId = displayDao.simulatedHearExamByStudentId(uid);
            List<UnivHearExam> simulatedExamByNet = displayDao.simulatedHearExamByNet();
            List<UnivHearExam> officialExams = displayDao.officialHearExam(uid);
            List<UnivHearExam> recommendExamByStudentId = displayDao.recommendHearExamByStudentId(uid);
            List<UnivHearExam> recommendExamByNet = displayDao.recommendHearExamByNet();

            // ArrayList.addAll throws on a null argument, so each DAO call here must return a
            // list, even an empty one, for the request to succeed.
            simulatedExams.addAll(simulatedExamByNet);
            simulatedExams.addAll(simulatedExamByStudentId);
            recommendExams.addAll(recommendExamByNet);
            recommendExams.addAll(recommendExamByStudentId);
            // Lists of zero or one entry skip unique and sort.
            if(simulatedExams.size()>1){
                ListTool.unique(simulatedExams, "examId");
                ListTool.sort(simulatedExams, "examId");
            }
            if(officialExams.size()>1){
                ListTool.unique(officialExams, "examId");
                ListTool.sort(officialExams, "examId");
            }
            if(recommendExams.size()>1){
                ListTool.unique(recommendExams, "examId");
                ListTool.sort(recommendExams, "examId");
            }

            response.put("simulateds", new JSONArray(simulatedExams));
            response.put("officials", new JSONArray(officialExams));
            response.put("recommends", new JSONArray(recommendExams));
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            // Every failure, MyException included, maps to the one display error code.
            error(ErrorCode.UNIVHEARDISPLAYREQUEST_ERROR, e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 3012);
        return response;
    }
}
