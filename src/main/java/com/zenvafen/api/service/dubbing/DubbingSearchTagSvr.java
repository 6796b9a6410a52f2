/*
 * Builds the tag data for the dubbing search page: ranking tags fetched through DubbingTool using
 * the parameter DAO and the optional caller flags, plus the dub regions wrapped with a fixed
 * plateType. One SqlSession serves both DAOs and is closed in the finally block on every path.
 * Failures are mapped to error codes, and apiCode is added whether or not the lookup succeeded.
 */
package com.zenvafen.api.service.dubbing;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.DubRegion.DubRegionDao;
import com.zenvafen.api.dao.DubRegion.DubRegionDaoImpl;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.dao.Parameter.ParameterDaoImpl;
import com.zenvafen.api.dto.dub.DubSearchTagVO;
import com.zenvafen.api.entity.DubRegion;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingSearchTagSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {

        SqlSession sqlSession = BaseDao.getSqlSession();

        // The session is opened before this try, so a failure in getSqlSession itself reaches none
        // of the error handling or the close below.
        try {
            ParameterDao parameterDao = new ParameterDaoImpl(sqlSession);

            // uid stays null and isTeachRegion stays false when the request omits them, and both
            // are passed to DubbingTool as they stand.
            Long uid = null;
            if (request.has("uid")) {
                uid = request.getLong("uid");
            }
            boolean isTeachRegion = false;
            if (request.has("isTeachRegion")) {
                isTeachRegion = request.getBoolean("isTeachRegion");
            }
            //配音排行标签
            List<DubSearchTagVO> DubSearchTags = DubbingTool.getDubbingRankListInfo (parameterDao,uid,isTeachRegion);  //标签列表


            //配音分区
            DubRegionDao dubRegionDao = new DubRegionDaoImpl(sqlSession);
            // The region list is wrapped in a map with plateType 1, not put in the response
            // directly, so the client receives the regions and the plate type together under
            // DubRegionTags.
            List<DubRegion> dubRegions = dubRegionDao.findByType();
            Map<String, Object> DubRegionTags = new HashedMap();
            DubRegionTags.put("dubRegions", dubRegions);
            DubRegionTags.put("plateType", 1);
            response.put("DubSearchTags", DubSearchTags);
            response.put("DubRegionTags", DubRegionTags);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.GETSEARCHTAG_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode",2464);
        return response;
    }
}
