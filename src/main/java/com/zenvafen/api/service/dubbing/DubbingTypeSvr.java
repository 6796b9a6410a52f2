/*
 * Returns one page of dubbing videos of a given type together with the total count for that type.
 * The type is rejected if blank. Then the DAO counts the matches, DubbingTool fetches the page of
 * videos, and DubbingTool.constVideos converts them into response items. The list is stored under
 * a key equal to the type string itself, beside count and errorCode, and apiCode 2354 is added on
 * every path that returns.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubVideo;
import com.zenvafen.api.entity.ResDubInfo;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingTypeSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        SqlSession sqlSession = BaseDao.getSqlSession();
        // 类型
        String type = request.getString("type");
        String pageStr = (request).getString("page");
        // Parsed before the try, so a malformed page JSON throws out of process rather than
        // setting an error code.
        Page page = objectMapper.readValue(pageStr, Page.class);
        try {
            // 1 验证参
            if (StringUtils.isBlank(type)) {
                // isBlank rejects null, empty and whitespace-only types before any query runs.
                throw new MyException(ErrorCode.DUBBING_MATERIAL_ERROR);
            }
            DubUserVoiceDao dubUserVoiceDao = new DubUserVoiceDaoImpl(sqlSession);

            // 计数
            Map<String, Object> map = new HashedMap();
            map.put("type", type);
            Integer typeCount = dubUserVoiceDao.findByTypeCount(map);
            List<DubVideo> videos = DubbingTool.findByType(dubUserVoiceDao, page, type);
            // 数据返回值
            List<ResDubInfo> list = DubbingTool.constVideos(videos);
            // The response key is the caller's own type value, so a type of hot puts the list
            // under the key hot.
            response.put(type, list);
            response.put("count", typeCount);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.DUBBING_HOT_EVERY_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2354);
        return response;
    }
}
