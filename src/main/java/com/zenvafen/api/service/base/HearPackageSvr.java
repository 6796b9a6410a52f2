/*
 * Inserts or updates a listening package keyed by the hearPaperId the caller sends. It looks the
 * package up by that id, edits it if found, or otherwise creates one with that same id and adds
 * it. The descriptive and version fields are overwritten from the request either way, then the
 * change is committed. Failures roll back and are reported through error().
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPackage.HearPackageDao;
import com.zenvafen.api.dao.HearPackage.HearPackageDaoImpl;
import com.zenvafen.api.entity.HearPackage;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 基础信息-听力套餐表
 *
 */
public class HearPackageSvr extends BaseSvr {
    /* (non-Javadoc)
     * @see com.zenvafen.api.common.BaseSvr#process()
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        HearPackageDao hearPackageDao = new HearPackageDaoImpl(sqlSession);
        try {
            Integer hearPaperId = request.getInt("hearPaperId");
            boolean exist = false;
            // No sequence is used here. The key comes from the request, so repeating a call with
            // the same hearPaperId updates the row instead of adding a new one.
            HearPackage hearPackage = hearPackageDao.get(hearPaperId);
            if (hearPackage != null) {
                exist = true;
            } else {
                hearPackage = new HearPackage();
                // The new package reuses the requested id, which keeps later lookups by
                // hearPaperId finding it.
                hearPackage.setHearPaperId(hearPaperId);
            }
            // These fields replace the stored values on edit, so the request must carry all of
            // them.
            hearPackage.setDescription(request.getString("description"));
            hearPackage.setHearPaperName(request.getString("hearPaperName"));
            hearPackage.setMd5Code(request.getString("md5Code"));
            hearPackage.setPackageName(request.getString("packageName"));
            hearPackage.setVersion(request.getString("version"));
            hearPackage.setVersionNo(request.getInt("versionNo"));
            if (exist) {
                hearPackageDao.edit(hearPackage);
            } else {
                hearPackageDao.add(hearPackage);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // The rollback discards a partial add or edit, and the error code comes from
            // MyException when the exception is one.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARPACKAGEREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        response.put("apiCode", 158);
        return response;
    }

}
