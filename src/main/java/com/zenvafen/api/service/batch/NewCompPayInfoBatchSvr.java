/*
 * Creates or updates one company payment header with its detail lines in one transaction. A
 * compPayInfoId of null or 0 means a new header with an id from getSeqId; otherwise the stored
 * header is loaded and overwritten with the request fields. Detail lines are built from the
 * details array, each with its own id and linked to the header id, then written after the header,
 * and the session is committed; any exception rolls everything back.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDao;
import com.zenvafen.api.dao.CompPayDetail.CompPayDetailDaoImpl;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDao;
import com.zenvafen.api.dao.CompPayInfo.CompPayInfoDaoImpl;
import com.zenvafen.api.entity.CompPayDetail;
import com.zenvafen.api.entity.CompPayInfo;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewCompPayInfoBatchSvr extends BaseSvr {
	
	@Override
	public JSONObject process() throws Exception {		
		SqlSession sqlSession = BaseDao.getSqlSession();
		CompPayInfoDao compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
		try{
			boolean exist = false;
			CompPayInfo compPayInfo = new CompPayInfo();
			Integer id = request.getInt("compPayInfoId");
			// The header id decides the write path: exist selects edit or add below and, for an
			// existing header, also triggers removal of its details.
			if(id == null || id == 0){//新建
				id = compPayInfoDao.getSeqId();
				compPayInfo = new CompPayInfo();
				compPayInfo.setCompPayInfoId(id);
				exist = false;
			}else{
				// If get returns null for an unknown id, the setters that follow throw and the
				// catch rolls back.
				compPayInfo = compPayInfoDao.get(id);
				exist = true;
			}
			compPayInfo.setAccount(request.getString("account"));
			compPayInfo.setBatchCode(request.getString("batchCode"));
			compPayInfo.setRemitter(request.getString("remitter"));
			compPayInfo.setRemitMethod(request.getString("remitMethod"));
			String remitDateStr = request.getString("remitDate");//电汇日期
			Date remitDate = TimeTool.getDateByFormatStr(remitDateStr);
			compPayInfo.setRemitDate(remitDate);
			compPayInfo.setDescription(request.getString("description"));
			compPayInfo.setTotalUser(request.getInt("totalUser"));
			compPayInfo.setTotalAmount(request.getInt("totalAmount"));
			compPayInfo.setImporter(request.getString("importer"));
			// created and the finance and checker fields are reset on every save, including edits
			// of an existing header.
			compPayInfo.setCreated(TimeTool.createTimestamp());
			compPayInfo.setFinance("");
			compPayInfo.setFinanDate(null);
			compPayInfo.setChecker("");
			compPayInfo.setCheckDesc("");
			compPayInfo.setCheckDate(null);

			compPayInfo.setStatus(request.getInt("status"));
			compPayInfo.setMemo(request.getString("memo"));
			if(exist == true){
				compPayInfoDao.edit(compPayInfo);
			}else{
				compPayInfoDao.add(compPayInfo);
			}
			
			JSONArray detailsJson = request.getJSONArray("details");
			List<CompPayDetail> details = new ArrayList<CompPayDetail>();
			CompPayDetailDao compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
			// Details are only built here; a bad date or a missing key throws before any detail is
			// written.
			for(int i = 0; i < detailsJson.length(); i++){
				JSONObject detailJson = detailsJson.getJSONObject(i);
				CompPayDetail detail = new CompPayDetail();
				Long detailId = compPayDetailDao.getSeqId();
				detail.setCompPayDetailId(detailId);
				// id is the header's id on both paths, either newly issued or taken from the
				// request.
				detail.setCompPayInfoId(id);
				detail.setOrderId(detailJson.getInt("orderId"));
				detail.setClassName(detailJson.getString("className"));
				detail.setTruename(detailJson.getString("truename"));
				detail.setRecognizeCode(detailJson.getString("recognizeCode"));
				
				String endTimeStr = detailJson.getString("endTime");
				Date endTime = TimeTool.getDateByFormatStr(endTimeStr);
				detail.setEndTime(endTime);
				detail.setAmount(detailJson.getInt("amount"));
				detail.setMemo(detailJson.getString("memo"));
				details.add(detail);
			}
			compPayInfoDao = new CompPayInfoDaoImpl(sqlSession);
			compPayDetailDao = new CompPayDetailDaoImpl(sqlSession);
			if(exist == true){
				compPayInfoDao.edit(compPayInfo);
				// remove is called with the header id before the new details are added, so the
				// request's list takes the place of the stored details.
				compPayDetailDao.remove(id);
			}
			
			compPayDetailDao.adds(details);
			
			sqlSession.commit();
			
			response.put("errorCode", ErrorCode.RIGHT);
		}catch(Exception e){
			sqlSession.rollback();
			error(ErrorCode.NewCompPayInfoBatch_ERROR,e);
		}finally{
			sqlSession.close();
		}
		
		// Set after finally, so it is sent on success and on error.
		response.put("apiCode", 1756);
		return response;
	}
}
