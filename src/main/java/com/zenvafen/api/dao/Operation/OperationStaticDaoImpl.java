/*
 * Gives OperationStaticDao a class form tied to BaseDao's sqlSession, built through BaseDao's
 * no-argument constructor or from a supplied SqlSession.
 */
package com.zenvafen.api.dao.Operation;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.operation.OperationParamVO;
import com.zenvafen.api.entity.operation.OnlineRateRes;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class OperationStaticDaoImpl extends BaseDao implements OperationStaticDao {

    public OperationStaticDaoImpl() throws Exception {
        super();
    }

    /**
     * The implicit super() runs first, so BaseDao's no-argument setup still happens before the
     * supplied session replaces the field.
     */
    public OperationStaticDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }


    @Override
    public List<OnlineRateRes> getOnlineRateStaticForSchool(OperationParamVO operationParamVO) throws Exception {
        return null;
    }

    @Override
    public List<OnlineRateRes> getOnlineRateStaticForCountry(OperationParamVO operationParamVO) throws Exception {
        return null;
    }

    @Override
    public List<OnlineRateRes> getOnlineRateStaticForCity(OperationParamVO operationParamVO) throws Exception {
        return null;
    }
}
