/*
 * Moves a batch of students out of a class without placing them in another. Each entry of
 * studentIds becomes a Transfer record with the class as its source, a current timestamp, a target
 * class of 0 and no target date. All the students' memberships in that class are then deleted and
 * the transfer records are inserted, both on one SqlSession. The two writes commit together, any
 * exception rolls both back, and the session is closed on every path.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Transfer.TransferDao;
import com.zenvafen.api.dao.Transfer.TransferDaoImpl;
import com.zenvafen.api.entity.Transfer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TransOutBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		TransferDao transferDao = new TransferDaoImpl(sqlSession);
			 try{
		    	 Long classesId = request.getLong("classesId");
		    	 // The area id of the class is used only for the membership delete; each transfer
		    	 // record takes its area from its own student instead.
		    	 Integer areaid  = AreaUtil.getAreaIdByClass(classesId);
		    	 JSONArray mJsonList = request.getJSONArray("studentIds");
				 /*将studentids存入list中*/
				 List<Transfer> transfers =new ArrayList<Transfer>();
				 List<Long> studentIds=new ArrayList<Long>();
				 // An empty studentIds array leaves both lists empty, and the delete and insert
				 // calls below still run with them.
				 for(int i=0;i<mJsonList.length();i++){
					 JSONObject data = mJsonList.getJSONObject(i);
					 Transfer transfer = new Transfer();
					    // One sequence id is fetched per student inside the loop, so a batch of N
					    // students makes N calls before any row is written.
					    Integer id=transferDao.getSeqId();
						transfer.setTransferId(id);
						transfer.setStudentId(data.getLong("studentId"));
						transfer.setSourceClassId(classesId);
						transfer.setSourceDate(TimeTool.createTimestamp());
						// A target class of 0 with a null target date and status NORMAL_FALSE
						// records a move out that has no destination class.
						transfer.setTargetClassId(0L);
						transfer.setTargetDate(null);
						transfer.setStatus(Constant.NORMAL_FALSE);
						Integer areaId = AreaUtil.getAreaIdByUid(data.getLong("studentId"));
						transfer.setAreaid(areaId);
						transfers.add(transfer);
						studentIds.add((long)data.getLong("studentId"));
				 } 
				
				
						StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
						TransferDao transferDao2 = new TransferDaoImpl(sqlSession);
						
						
		                /* 根据学生id批量删除studentOwnClass*/
						studentOwnClassDao.SOClassBatchDelete(classesId, studentIds,areaid);
						transferDao2.adds(transfers);
					
		                // The commit comes after both writes so that the membership delete and the
		                // transfer inserts take effect together or not at all.
		                sqlSession.commit();
		                
					response.put("errorCode", ErrorCode.RIGHT);
		        }catch (Exception e) {
		        	sqlSession.rollback();
		            if (e instanceof MyException) {
		                // A MyException supplies its own error code; any other exception is
		                // reported as TransOutBatchRequest_ERROR along with its cause.
		                error(((MyException) e).getErrorCode());
		            } else {
		                error(ErrorCode.TransOutBatchRequest_ERROR, e);
		               
		            }
		        }finally {
		        	 sqlSession.close();
		        }
			 // This is added after the finally block, so apiCode 1030 is in the response on
			 // success and on failure alike.
			 response.put("apiCode", 1030);
		return response;
	}
		
}
