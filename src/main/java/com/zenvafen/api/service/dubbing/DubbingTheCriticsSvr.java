/*
 * Serves a paged list of comments on one dubbing, each with its replies attached. The top-level
 * query runs with uid 0 and the requested comment type. Then, for every comment it returns, a
 * second query with type 3 and that comment's uid and dubid fetches its replies. DubbingTool turns
 * both levels into response objects. One SqlSession serves all queries of a call and is closed in
 * finally, and apiCode 2366 is added on every path that returns.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubcritic.DubCriticDao;
import com.zenvafen.api.dao.dubcritic.DubCriticDaoImpl;
import com.zenvafen.api.dto.Page;
import com.zenvafen.api.entity.DubCritic;
import com.zenvafen.api.entity.ResDubCritic;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.dubbing.DubbingTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingTheCriticsSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        SqlSession sqlSession = BaseDao.getSqlSession();
        DubCriticDao dubCriticDao = new DubCriticDaoImpl(sqlSession);
        // 配音id
        long dubId = request.getLong("dubId");
        // 评论类型
        int commentType = request.getInt("commentType");
        String pageStr = request.getString("page");
        // The page arrives as a JSON string and is parsed before the try, so a malformed page, or
        // a missing dubId or commentType, throws out of process instead of reaching the error
        // handler below.
        Page page = objectMapper.readValue(pageStr, Page.class);
        try {
            // 返回结果
            List<ResDubCritic> resultList = new ArrayList<>();
            // 参数
            Map<String, Object> map = new HashMap<>();
            // uid 0 selects the top-level comments. The same map is reused for the reply lookups
            // below, overwriting uid, dubid and commentType for each comment while the page entry
            // stays.
            map.put("uid", 0);
            map.put("dubid", dubId);
            map.put("commentType", commentType);
            map.put("page", page);
            List<DubCritic> dubCritics = dubCriticDao.findTheCritics(map);
            for (DubCritic dubCritic : dubCritics) {
                ResDubCritic resDubCritic = DubbingTool.constResDubCriticInfo(dubCritic);
                // 其他回复
                List<ResDubCritic> resDubCritics = new ArrayList<>();
                // Type 3 fetches replies. The outer list was already returned, so changing the map
                // here does not affect the loop; the unchanged page entry is passed to every reply
                // query too.
                int replyCommentType = 3;
                map.put("uid", dubCritic.getUid());
                map.put("dubid", dubCritic.getDubid());
                map.put("commentType", replyCommentType);
                List<DubCritic> theCritics = dubCriticDao.findTheCritics(map);
                if (null != theCritics && 0 != theCritics.size()) {
                    for (DubCritic dubCriticChild : theCritics) {
                        ResDubCritic resDubCriticChild = DubbingTool.constResDubCriticInfo(dubCriticChild);
                        resDubCritics.add(resDubCriticChild);
                    }
                }
                // When no replies are found, an empty list is set, never null.
                resDubCritic.setReplys(resDubCritics);
                resultList.add(resDubCritic);
            }
            response.put("result", resultList);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // A MyException keeps its own error code; any other failure maps to the critic error
            // code with its cause.
            if (e instanceof MyException) {
                this.error(((MyException) e).getErrorCode());
            } else {
                this.error(ErrorCode.DUBBING_DUBBING_CRITIC_ERROR, e);
                e.printStackTrace();
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 2366);
        return response;
    }
}
