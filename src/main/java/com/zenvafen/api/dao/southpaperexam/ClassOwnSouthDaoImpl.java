/*
 * Hands the whole DTO list to one MyBatis insert statement, which receives it as a collection
 * parameter, and returns the affected-row count reported for that one statement.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.south.ClassOwnSouthDto;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class ClassOwnSouthDaoImpl extends BaseDao implements ClassOwnSouthDao{

    public ClassOwnSouthDaoImpl() throws Exception {
        super();
    }

    public ClassOwnSouthDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    public Integer insertClassOwnSouth(List<ClassOwnSouthDto> classOwnSouthDtos)throws Exception{
        return this.sqlSession.insert("insertClassOwnSouth",classOwnSouthDtos);
    }
}
