/*
 * Serves an online rate statistics request, and only when type is 1. It builds one
 * OperationParamVO holding the area and a whole-day date range, and grade picks the school,
 * country or city query on OperationStaticDao. The resulting rows go under "items", followed by
 * errorCode and apiCode 2452.
 */
package com.zenvafen.api.service.operation;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Operation.OperationStaticDao;
import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.OnlineRateRes;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * @description: 运营统计数据
 **/

public class OperationStaticDataSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The session is opened before the try so the finally block can always close it, even when
        // a query throws.
        SqlSession sqlSession = BaseDao.getSqlSession();
        int type = request.getInt("type");
        Integer areaId = request.getInt("areaId");
        List<OnlineRateRes> onlineRateResList = null;
        try {
            OperationStaticDao operationStaticDao = sqlSession.getMapper(OperationStaticDao.class);
            if (type == 1) {
                int grade = request.getInt("grade");
                OperationParamVO operationParamVO = new OperationParamVO();
                operationParamVO.setAreaId(areaId);
                // The request dates carry no time of day, so start is padded to midnight and end
                // to 23:59:59, which takes in both end days whole.
                Date startTime = TimeTool.getDateByFormatStr(request.getString("startTime") + " 00:00:00");
                Date endTime = TimeTool.getDateByFormatStr(request.getString("endTime") + " 23:59:59");
                operationParamVO.setStartTime(startTime);
                operationParamVO.setEndTime(endTime);
                if (grade == 1) {
                    //学校维度
                    Long schoolId = request.getLong("schoolId");
                    operationParamVO.setSchoolId(schoolId);
                    onlineRateResList = operationStaticDao.getOnlineRateStaticForSchool(operationParamVO);
                }
                if (grade == 2) {
                    onlineRateResList = operationStaticDao.getOnlineRateStaticForCountry(operationParamVO);
                }
                if (grade == 3) {
                    // The city query also gets areaIdCP, which is areaId plus 100: an areaId of 12
                    // gives 112.
                    operationParamVO.setAreaIdCP(operationParamVO.getAreaId() + 100);
                    onlineRateResList = operationStaticDao.getOnlineRateStaticForCity(operationParamVO);
                }
                response.put("items", onlineRateResList);
            }
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A failure records DataAccount_ERROR and is rethrown wrapped, so apiCode is only
            // added after the queries succeed.
            error(ErrorCode.DataAccount_ERROR);
            throw new RuntimeException(e);
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2452);
        return response;
    }
}
