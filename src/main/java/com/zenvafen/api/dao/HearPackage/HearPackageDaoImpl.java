/*
 * Inserts, updates and loads HearPackage records by passing the entity or its key straight to
 * mapped MyBatis statements on sqlSession. Writes are not committed here; the session's owner
 * decides when they take effect.
 */
package com.zenvafen.api.dao.HearPackage;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.HearPackage;

import org.apache.ibatis.session.SqlSession;

/**
 * @program: spoken-web
 *
 * @description: HearPackageDao 实现类
 *
 **/
public class HearPackageDaoImpl extends BaseDao implements HearPackageDao {

    public HearPackageDaoImpl() throws Exception {
    }

    public HearPackageDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * 插入 HearPackage
     */
    @Override
    public void add(HearPackage hearPackage) throws Exception {
        sqlSession.insert("insertHearPackage", hearPackage);
    }

    /**
     * 更新 HearPackage
     */
    @Override
    public void edit(HearPackage hearPackage) throws Exception {
        sqlSession.update("updateHearPackage", hearPackage);
    }

    @Override
    public HearPackage get(Integer hearPaperId) throws Exception {
        // Returns null when no package matches the key.
        HearPackage hearPackage = sqlSession.selectOne("getHearPackageByKey", hearPaperId);
        return hearPackage;
    }

}
