/*
 * Creates or updates one detail row of a listening paper. A hearPaperDetailId of null or 0 takes a
 * new id from the sequence and adds a row. Any other value loads the stored row and edits it.
 * Either way the fields are copied from the request and the change is committed. Exceptions roll
 * back and are reported through error().
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.HearPaperDetail.HearPaperDetailDao;
import com.zenvafen.api.dao.HearPaperDetail.HearPaperDetailDaoImpl;
import com.zenvafen.api.entity.HearPaperDetail;
import com.zenvafen.api.exception.MyException;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 基础信息-听力试卷详情表
 *
 */
public class HearPaperDetailSvr extends BaseSvr {
    /* (non-Javadoc)
     * @see com.zenvafen.api.common.BaseSvr#process()
     */
    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        HearPaperDetailDao hearPaperDetailDao = new HearPaperDetailDaoImpl(sqlSession);
        try {
            Integer id = request.getInt("hearPaperDetailId");
            boolean exist = false;
            HearPaperDetail hearPaperDetail;
            // For example, hearPaperDetailId 0 means create: the sequence gives the id and add
            // runs. A value such as 12 loads row 12 for editing.
            if (id == null || id == 0) {
                id = hearPaperDetailDao.getSeqId();
                hearPaperDetail = new HearPaperDetail();
                // The request key is hearPaperDetailId, but the entity stores it through
                // setPaperDetailId.
                hearPaperDetail.setPaperDetailId(id);
                exist = false;
            } else {
                hearPaperDetail = hearPaperDetailDao.get(id);
                exist = true;
            }
            // Every field is set on both paths, so an edit replaces these columns with the
            // request's values.
            hearPaperDetail.setIsRight(request.getInt("isRight"));
            hearPaperDetail.setOrderNo(request.getInt("orderNo"));
            hearPaperDetail.setPaperQuesId(request.getInt("paperQuesId"));
            hearPaperDetail.setPicture(request.getString("picture"));
            hearPaperDetail.setPreOrder(request.getString("preOrder"));
            hearPaperDetail.setStatus(request.getInt("status"));
            hearPaperDetail.setTitle(request.getString("title"));
            // exist, not the id value, picks edit or add, because a new row already has its
            // sequence id by this point.
            if (exist) {
                hearPaperDetailDao.edit(hearPaperDetail);
            } else {
                hearPaperDetailDao.add(hearPaperDetail);
            }
            sqlSession.commit();
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // The rollback undoes a failed add or edit before the session is closed in finally.
            sqlSession.rollback();
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                error(ErrorCode.HEARPAPERDETAILREQUEST_ERROR, e);
            }
        } finally {
            sqlSession.close();
        }
        // apiCode is set after finally, so it is present on success and on error.
        response.put("apiCode", 150);
        return response;
    }

}
