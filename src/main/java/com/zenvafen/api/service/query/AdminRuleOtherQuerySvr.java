/*
 * Returns supplementary-table rule rows for a role. roleType and subRoleType are required, and
 * adminId is passed to the DAO when present. The resulting list is serialized into items, and the
 * session is closed in finally.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.AdminRuleOther.AdminRuleOtherDao;
import com.zenvafen.api.dao.AdminRuleOther.AdminRuleOtherDaoImpl;
import com.zenvafen.api.entity.AdminRuleOther;
import com.zenvafen.api.exception.MyException;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 获取附表权限
 */
public class AdminRuleOtherQuerySvr extends BaseSvr {

  @Override
  public JSONObject process() throws Exception {

    SqlSession sqlSession = BaseDao.getSqlSession();
    AdminRuleOtherDao adminRuleOtherDao = new AdminRuleOtherDaoImpl(sqlSession);

    try {

      // 角色类型
      Integer roleType = request.getInt("roleType");
      // 子角色类型
      Integer subRoleType = request.getInt("subRoleType");
      // 管理员ID（可选）
      Long adminId = null;
      // Without adminId, null is passed to the DAO alongside the two role values.
      if (request.has("adminId")) {
        adminId = request.getLong("adminId");
      }

      List<AdminRuleOther> list = adminRuleOtherDao.selectAdminRuleOthers(adminId, roleType, subRoleType);

      JSONArray mJsonList = new JSONArray(list);
      response.put("items", mJsonList);
      response.put("errorCode", ErrorCode.RIGHT);

    } catch (Exception e) {
      // A missing roleType or subRoleType makes getInt throw, which lands here and is reported as
      // ADMINRULEOTHERQUERYREQUEST_ERROR instead of a MyException code.
      if (e instanceof MyException) {
        error(((MyException) e).getErrorCode());
      } else {
        error(ErrorCode.ADMINRULEOTHERQUERYREQUEST_ERROR, e);
      }
    } finally {
      sqlSession.close();
    }

    // This is added after finally, so both success and error responses carry it.
    response.put("apiCode", 2282);
    return response;
  }

}
