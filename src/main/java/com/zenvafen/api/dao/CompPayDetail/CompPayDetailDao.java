/*
 * Declares the data-access contract for pay-detail rows that hang off a pay-info record. Rows can
 * be added singly or in batches, found by their own id or by pay-info id plus recognize code, and
 * deleted singly or all at once for one pay-info.
 */
package com.zenvafen.api.dao.CompPayDetail;

import com.zenvafen.api.entity.CompPayDetail;

import java.util.HashMap;
import java.util.List;

public interface CompPayDetailDao {

	public void add(CompPayDetail compPayDetail) throws Exception;

	public void edit(CompPayDetail compPayDetail) throws Exception; 

	public Long getSeqId() throws Exception;

	public List<CompPayDetail>  gets(Integer compPayInfoId) throws Exception;
	
	public void adds(List<CompPayDetail> compPayDetails) throws Exception;
	
	/**
	 * Deletes every detail tied to the given pay-info id, unlike removeCompPayDetail, which takes
	 * one detail's Long id.
	 */
	public void remove(Integer compPayInfoId) throws Exception;

	public CompPayDetail get(Integer compPayDetailId) throws Exception;

	public CompPayDetail getBycompPayInfoIdAndRec(Integer compPayInfoId, String recognizeCode) throws Exception;

	public void removeCompPayDetail(Long compPayDetailId) throws Exception;

	public HashMap<String, Object> getRefundInfoByRecognizeCodeOfVerify(String recognizeCode) throws Exception;
}
