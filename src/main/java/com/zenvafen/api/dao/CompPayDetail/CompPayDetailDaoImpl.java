/*
 * Implements the pay-detail contract by handing each call to a MyBatis SqlSession, naming a mapped
 * statement and passing it either a single value or a map. The session comes either from BaseDao
 * or from the second constructor. No method here commits or closes it, so transaction handling
 * stays with whoever owns the session.
 */
package com.zenvafen.api.dao.CompPayDetail;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.CompPayDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class CompPayDetailDaoImpl extends BaseDao implements CompPayDetailDao {

	public CompPayDetailDaoImpl() throws Exception {
		super();
	}

	/**
	 * Replaces the session set up by BaseDao, so that several DAOs can run on a session the caller
	 * supplies.
	 */
	public CompPayDetailDaoImpl(SqlSession sqlSession) throws Exception {
		super();
		this.sqlSession = sqlSession;
	}

	public void add(CompPayDetail compPayDetail) throws Exception {
		this.sqlSession.insert("addCompPayDetail",compPayDetail);
	}
	public void edit(CompPayDetail compPayDetail) throws Exception {
		this.sqlSession.update("editCompPayDetail", compPayDetail);
	}

	public Long getSeqId()  throws Exception{
		Long id = (Long) this.sqlSession.selectOne("getSeqCompPayDetail");
		return id;
	}
	@SuppressWarnings("unchecked")
	public List<CompPayDetail> gets(Integer compPayInfoId) throws Exception {
		List<CompPayDetail> details = new ArrayList<CompPayDetail>();
		details = this.sqlSession.selectList("getCompPayDetails", compPayInfoId);
		return details;
	}
	public CompPayDetail get(Integer compPayDetailId) throws Exception{
		CompPayDetail compPayDetail = new CompPayDetail();
		compPayDetail =(CompPayDetail) this.sqlSession.selectOne("getCompPayDetail", compPayDetailId);
		return compPayDetail;
	}

	/**
	 * Sends the whole list as one parameter, so the mapped statement must iterate over it; the
	 * count of inserted rows is discarded.
	 */
	public void adds(List<CompPayDetail> compPayDetails) throws Exception {
		this.sqlSession.insert("addsCompPayDetail",compPayDetails);
	}

	public void remove(Integer compPayInfoId) throws Exception {
		this.sqlSession.delete("removeCompPayDetails", compPayInfoId);

	}

	public void removeCompPayDetail(Long compPayDetailId) throws Exception{
		this.sqlSession.delete("removeCompPayDetail", compPayDetailId);
	}

	/**
	 * The key names here must match the placeholders in the mapped statement. selectOne yields
	 * null when no row matches and throws when several do.
	 */
	public CompPayDetail getBycompPayInfoIdAndRec(Integer compPayInfoId, String recognizeCode) throws Exception{
		Map<String, Object> map =  new HashMap<String, Object>();
		map.put("compPayInfoId", compPayInfoId);
		map.put("recognizeCode", recognizeCode);
		CompPayDetail comppayDetail = (CompPayDetail) this.sqlSession.selectOne("getBycompPayInfoIdAndRec", map);
		return comppayDetail;
	}

	/**
	 * Returns one result row as a column-to-value map, or null when the recognize code matches
	 * nothing.
	 */
	public HashMap<String, Object> getRefundInfoByRecognizeCodeOfVerify(String recognizeCode) throws Exception{
		HashMap<String, Object> map = this.sqlSession.selectOne("getRefundInfoByRecognizeCodeOfVerify",recognizeCode);
		return map;
	}
}
