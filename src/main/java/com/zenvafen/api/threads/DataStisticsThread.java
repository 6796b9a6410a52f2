/*
 * Callable that runs one MyBatis selectList with the statement name and parameters set by config,
 * which must be called first. It commits on success, rolls back and returns null on any exception,
 * and always closes the session, so each configured session serves one call.
 */
package com.zenvafen.api.threads;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.ibatis.session.SqlSession;

public class DataStisticsThread implements Callable<List>{

     private static final Logger LOGGER = Logger.getLogger(DataStisticsThread.class.getName());


     private SqlSession sqlSession;
     private String sqlName;
     private Map params;

    @Override
    public List call() throws Exception {
        List accountCountStudentDtos = null;
        try {
            accountCountStudentDtos = sqlSession.selectList(sqlName,params);
            sqlSession.commit();
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "selectList failed for statement " + sqlName, e);
            sqlSession.rollback();
        } finally {
            sqlSession.close();
        }
        return accountCountStudentDtos;
    }

    public void config(SqlSession sqlSession, String sqlName, Map params){
        this.sqlSession = sqlSession;
        this.sqlName = sqlName;
        this.params = params;
    }
}
