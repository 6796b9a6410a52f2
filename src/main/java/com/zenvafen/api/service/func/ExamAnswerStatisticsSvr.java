/*
 * Returns answer statistics for one exam in one class. It reads isOral, classesId and examId from
 * the request, gets the area id for the class through AreaUtil, and asks ExamAnswerDao for either
 * hearing-answer or exam-answer statistics. The resulting map is wrapped as a JSONObject under
 * result. Nothing is written, so the session is only closed, never committed.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDao;
import com.zenvafen.api.dao.ExamAnswer.ExamAnswerDaoImpl;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 名称：ExamAnswerStatisticsSvr.java
 *
 * 描述：获取答题综合分析图形界面 1214
 */

public class ExamAnswerStatisticsSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        ExamAnswerDao examAnswerDao = new ExamAnswerDaoImpl(sqlSession);

        try {

            // 先判断考察模式
            Integer isOral = request.getInt("isOral");

            // 获取ClassID
            Long classesId = request.getLong("classesId");
            // The area id goes to both queries alongside the class and exam ids.
            Integer areaid = AreaUtil.getAreaIdByClass(classesId);
            // 获取ExamID
            Integer examId = request.getInt("examId");

            // Only an isOral of exactly -1 selects the hearing statistics; 0, 1 or any other value
            // goes to the exam-answer query.
            final Map<String, Object> map;

            // 如果是 听力模式
            if (isOral == -1) {
                // 返回 Hear_Answer 的统计数据
                map = examAnswerDao.getHearAnswerStatisticsByClassesId(classesId,
                        examId, areaid);
            }
            // 不是听力模式
            else {
                // 返回 Exam_Answer 的统计数据
                map = examAnswerDao.getExamAnswerStatisticsByClassesId(classesId,
                        examId, areaid);
            }

            // 转为JSONObject
            final JSONObject result = new JSONObject(map);


            response.put("result", result);

            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {

            // A MyException keeps its own code; any other failure is reported under the statistics
            // error code with the exception.
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.ExamAnswerStatistics_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 1214);

        return response;
    }

}
