/*
 * Declares how a WrongBookReco record is stored, and how a new primary key value is fetched for
 * it.
 */
package com.zenvafen.api.dao.WrongBookReco;

import com.zenvafen.api.entity.WrongBookReco;

public interface WrongBookRecoDao {
	/**
	 * 新增推荐课程
	 * @param wrongBookReco
	 * @throws Exception
	 */
	public void add(WrongBookReco wrongBookReco) throws Exception;
	
	/**
	 * 生成新的主键序列
	 * @return
	 * @throws Exception
	 */
	public Long getSeqId() throws Exception;
}
