/*
 * Handles a client connect call: it reads the uid, picks a branch from the user type that Ids
 * derives from it and returns a JSON response. Types 1 and 2 record a device-use log row, and
 * types 4 and 5 record one in the university log table. Type 3 returns the admin's details with
 * the area name filled in, and any other type does nothing. All branches share one SqlSession,
 * which is committed only when the branch finishes, rolled back on any exception and closed
 * afterwards.
 */
package com.zenvafen.api.service;

import cn.hutool.core.bean.BeanUtil;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Admin.AdminDaoImpl;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.DeviceUseLog.DeviceUseLogDao;
import com.zenvafen.api.dao.DeviceUseLog.DeviceUseLogDaoImpl;
import com.zenvafen.api.dao.UnivDeviceUseLog.UnivDeviceUseLogDao;
import com.zenvafen.api.dao.UnivDeviceUseLog.UnivDeviceUseLogDaoImpl;
import com.zenvafen.api.dto.AdminVO;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.DeviceUseLog;
import com.zenvafen.api.entity.UnivDeviceUseLog;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectSvr extends BaseSvr {
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            // org.json getLong throws if uid is absent or not numeric; the catch below then
            // reports CONNECT_ERROR.
            Long uid = request.getLong("uid");

            // 判断类型
            switch (Ids.getUsertype(uid)) {
                case 1:
                case 2:
                    // 连接开始的数据形成
                    connectStart(uid, sqlSession);
                    break;
                case 3:
                    getAdmin(uid, sqlSession);
                    break;
                case 4:
                    // 连接开始的数据形成
                    connectUnivStart(uid, sqlSession);
                    break;
                case 5:
                    // 连接开始的数据形成
                    connectUnivStart(uid, sqlSession);
                    break;
                default:
                    break;
            }
            // Commits only after the chosen branch returns normally, so a failed log insert is
            // rolled back.
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            sqlSession.rollback();
            error(ErrorCode.CONNECT_ERROR, e);
        } finally {
            sqlSession.close();
        }
        // Set after finally, so it appears on both the success and the error response.
        response.put("apiCode", 8);

        return response;
    }

    /**
     * Loads the admin, then the area by the admin's area id. The admin's properties are copied
     * into a view object that adds the area name, and the result is returned as a one-element
     * "items" array.
     */
    private void getAdmin(Long uid, SqlSession sqlSession) throws Exception{
        Admin admin = new AdminDaoImpl(sqlSession).get(uid);
        Area area = new AreaDaoImpl(sqlSession).get(admin.getAreaId());
        AdminVO adminVO = new AdminVO();
        BeanUtil.copyProperties(admin, adminVO);
        adminVO.setAreaName(area.getAreaName());
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new JSONObject(adminVO));
        response.put("items", jsonArray);
        response.put("errorCode", ErrorCode.RIGHT);
    }

    /**
     * Calls Repository.connectStart before building the log row. The log id comes from the DAO
     * sequence, and the area comes from the uid. deviceCode and deviceCodeChivox must be present,
     * or getString throws.
     */
    private void connectStart(Long uid, SqlSession sqlSession) throws Exception {

        Repository.connectStart(uid);

        String deviceCode = request.getString("deviceCode");
        String deviceCodeChivox = request.getString("deviceCodeChivox");

        DeviceUseLogDao deviceUseLogDao = new DeviceUseLogDaoImpl(sqlSession);
        Long seqId = deviceUseLogDao.getSeqId();
        DeviceUseLog deviceUseLog = new DeviceUseLog();
        deviceUseLog.setUid(uid);
        deviceUseLog.setDeviceUseLogId(seqId);
        deviceUseLog.setDeviceCode(deviceCode);
        deviceUseLog.setDeviceCodeChivox(deviceCodeChivox);
        Integer integralLategy = 0;
        deviceUseLog.setAreaid(AreaUtil.getAreaIdByUid(uid));
        // An optional engine field defaults to an empty string when the request omits it.
        String engine = "";
        if (request.has("engine")) {
            engine = request.getString("engine");
        }
        deviceUseLog.setEngine(engine);
        deviceUseLogDao.add(deviceUseLog);
    }
    /**
     * Same steps as connectStart, but it writes to the university log table, whose sequence id is
     * an Integer.
     */
    private void connectUnivStart(Long uid, SqlSession sqlSession) throws Exception {

        Repository.connectStart(uid);

        String deviceCode = request.getString("deviceCode");
        String deviceCodeChivox = request.getString("deviceCodeChivox");

        UnivDeviceUseLogDao univDeviceUseLogDao = new UnivDeviceUseLogDaoImpl(sqlSession);
        Integer seqId = univDeviceUseLogDao.getSeqId();
        UnivDeviceUseLog univDeviceUseLog = new UnivDeviceUseLog();
        univDeviceUseLog.setUid(uid);
        univDeviceUseLog.setDeviceUseLogId(seqId);
        univDeviceUseLog.setDeviceCode(deviceCode);
        univDeviceUseLog.setDeviceCodeChivox(deviceCodeChivox);
        Integer integralLategy = 0;
        univDeviceUseLog.setAreaId(AreaUtil.getAreaIdByUid(uid));
        String engine = "";
        if (request.has("engine")) {
            engine = request.getString("engine");
        }
        univDeviceUseLog.setEngine(engine);
        univDeviceUseLogDao.add(univDeviceUseLog);
    }
}
