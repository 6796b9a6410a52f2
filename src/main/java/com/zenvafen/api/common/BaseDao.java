/*
 * Lazily builds two shared MyBatis session factories, one from SqlSessionConfig.xml and one from
 * SqlSessionConfigWord.xml, then opens a new SqlSession from the matching factory on every call.
 * Closing each returned session is left to the caller.
 */
package com.zenvafen.api.common;

import com.zenvafen.api.tools.ICacheTool;
import com.zenvafen.api.tools.MemCacheTool;

import java.io.IOException;
import java.io.Reader;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

public class BaseDao {

	public SqlSession sqlSession = null;
	public SqlSession sqlSessionWord = null;
	public static ICacheTool iCache = new MemCacheTool();
	/**
	 * volatile lets the unlocked first null check in the getters see a fully built factory that
	 * another thread published.
	 */
	public static volatile SqlSessionFactory sqlSessionFactory = null;
	public static volatile SqlSessionFactory sqlSessionFactoryWord = null;

	public BaseDao() throws Exception {

	}

	public static SqlSession getSqlSession() throws IOException {
		if (sqlSessionFactory == null) {
			synchronized (BaseDao.class) {
				// The second check under the class lock stops two threads that both saw null from
				// building the factory twice.
				if (sqlSessionFactory == null) {
					String resource = "SqlSessionConfig.xml";
					
					Reader reader = Resources.getResourceAsReader(resource);
					sqlSessionFactory = new SqlSessionFactoryBuilder().build(reader);
					return sqlSessionFactory.openSession();
				}
			}
		}
		return sqlSessionFactory.openSession();
	}
	
	public static SqlSession getWordSqlSession() throws IOException {
		if (sqlSessionFactoryWord == null) {
			synchronized (BaseDao.class) {
				if (sqlSessionFactoryWord == null) {
					String resource = "SqlSessionConfigWord.xml";
					Reader reader = Resources.getResourceAsReader(resource);
					sqlSessionFactoryWord = new SqlSessionFactoryBuilder().build(reader);
					return sqlSessionFactoryWord.openSession();
				}
			}
		}
		return sqlSessionFactoryWord.openSession();
	}

}
