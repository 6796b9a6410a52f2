/*
 * Moves a batch of students from outClassesId into inClassesId in a single transaction. For each
 * student it builds a membership row for the target class and a Transfer record from source to
 * target, with both dates set to the current time. It then deletes every existing membership of
 * those students by student id alone, not just their rows in the source class. After that it
 * inserts the new memberships, clears each student's cached class entry, inserts the transfers and
 * commits. Any exception rolls back the database work, and the session is always closed.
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
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.Transfer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class TransferBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
		TransferDao transferDao = new TransferDaoImpl(sqlSession);
		  try {  
			  	Long inClassesId = request.getLong("inClassesId");
				Long outClassesId = request.getLong("outClassesId");
				JSONArray mJsonList = request.getJSONArray("studentIds");
				List<StudentOwnClass> ins = new ArrayList<>();
				List<Long> studentIds = new ArrayList<>();
				List<Transfer> transfers = new ArrayList<>();
				// The area is looked up once for the target class and shared by every new
				// membership row, while each transfer row uses the area of its own student.
				Integer Inareaid  = AreaUtil.getAreaIdByClass(inClassesId);		
		                for(int i =0;i<mJsonList.length();i++){
		            	   JSONObject data = mJsonList.getJSONObject(i);
		                    Long studentId = data.getLong("studentId");
		                    StudentOwnClass in = new StudentOwnClass();
		                    in.setStudentId(studentId);
		                    in.setClassesId(inClassesId);
		                    in.setAreaid(Inareaid);
		                    in.setIsDelegate(Constant.NORMAL_FALSE);
		                    // New memberships are written as non-delegate (NORMAL_FALSE) with
		                    // status NORMAL_TRUE, for every student the same way.
		                    in.setStatus(Constant.NORMAL_TRUE);
		                    ins.add(in);
		                    studentIds.add((long)data.getLong("studentId"));
				     
		                    Transfer transfer = new Transfer();
						    Integer id=transferDao.getSeqId();
							transfer.setTransferId(id);
							transfer.setStudentId(studentId);
							transfer.setSourceClassId(outClassesId);
							transfer.setSourceDate(TimeTool.createTimestamp());
							transfer.setTargetClassId(inClassesId);
							transfer.setTargetDate(TimeTool.createTimestamp());
							transfer.setStatus(Constant.NORMAL_TRUE);
							Integer areaId = AreaUtil.getAreaIdByUid(studentId);
							transfer.setAreaid(areaId);
							transfers.add(transfer);
		                    
		              }
		              /* 根据学生id批量删除studentOwnClass*/
		               studentOwnClassDao.deleteByStudentIds(studentIds);
		               /*批量插入studentOwnClass*/
		               if(ins.size()>0){
		               // This runs only when at least one student was sent, but the delete above
		               // it runs even when the list is empty.
		               studentOwnClassDao.adds(ins);
		               }
		               //更新缓存
		            for(int i=0;i<studentIds.size();i++){
		                Long studentid = studentIds.get(i);
		  				// For example, student 42 gives the key "42_StudentNormalClassesId".
		  				String key=studentid.toString()+"_StudentNormalClassesId";
		  				// Cache entries are dropped before the commit, so they are already gone
		  				// even if a later step fails and the database work is rolled back.
		  				CacheSvr.deleteICache(key);
		               }
		               /*添加调班记录*/		                
		              transferDao.adds(transfers);
		                // A single commit covers the delete, both inserts and nothing else, so the
		                // database never holds students without a membership if this succeeds.
		                sqlSession.commit();
		                
					response.put("errorCode", ErrorCode.RIGHT);
		        }catch (Exception e) {
		        	sqlSession.rollback();
		            if (e instanceof MyException) {
		                error(((MyException) e).getErrorCode());
		            } else {
		                // A MyException keeps its own error code; any other exception is reported
		                // as TransferBatch_ERROR with its cause.
		                error(ErrorCode.TransferBatch_ERROR, e);
		               
		            }
		        }finally {
		            sqlSession.close();
		        }
			
			 // apiCode 1716 is put after the finally block, so it is in the response whether the
			 // transfer succeeded or failed.
			 response.put("apiCode", 1716);
			return response;
	}
}
