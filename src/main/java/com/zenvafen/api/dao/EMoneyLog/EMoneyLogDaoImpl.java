/*
 * Implements the e-money log contract by forwarding each call to a named MyBatis mapped statement
 * on the SqlSession held by BaseDao. Lookups by user pack the user id and area id into a map under
 * the keys uid and areaid, which the statements read by name.
 */
package com.zenvafen.api.dao.EMoneyLog;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.EMoneyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class EMoneyLogDaoImpl extends BaseDao implements EMoneyLogDao  {

	public EMoneyLogDaoImpl() throws Exception {
		super();
	}

	/**
	 * Every call runs on the session supplied here; the no-argument form leaves the session to
	 * BaseDao.
	 */
	public EMoneyLogDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession=sqlSession;
	}

	@Override
	public void add(EMoneyLog eMoneyLog) throws Exception {
		sqlSession.insert("insertEMoneyLog", eMoneyLog);
	}

	@Override
	public void edit(EMoneyLog eMoneyLog) throws Exception {
		sqlSession.update("updateEMoneyLog", eMoneyLog);
	}

	@Override
	public EMoneyLog get(Integer eMoneyLogId) throws Exception {
		EMoneyLog eMoneyLog=sqlSession.selectOne("getEMoneyLogByKey", eMoneyLogId);
		return eMoneyLog;
	}

	@Override
	public Long getSeqId() throws Exception {
		Long id=sqlSession.selectOne("getSeqEMoneyLog");
		return id;
	}

	@Override
	public List<EMoneyLog> getEMoneyLogsByUid(Long uId,Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid",uId);
		map.put("areaid",areaId);
		return sqlSession.selectList("getEMoneyLogsByUid",map);
	}

	@Override
	public Integer getTotalEmoneyByUid(Long uId,Integer areaId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid",uId);
		map.put("areaid",areaId);
		// selectOne yields null when no row comes back and throws when more than one does, so
		// callers must handle a null total.
		Integer total=sqlSession.selectOne("getTotalEmoneyByUid",map);
		return total;
	}
}
