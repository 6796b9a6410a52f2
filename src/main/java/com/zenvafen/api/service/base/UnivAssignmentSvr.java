/*
 * Moves an existing assignment's end time to the requested endTime, but refuses once the
 * assignment is older than a limit set by the month it was created in. Success commits and reports
 * RIGHT; any exception rolls back, and a MyException keeps its own error code.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDao;
import com.zenvafen.api.dao.UnivAssignment.UnivAssignmentDaoImpl;
import com.zenvafen.api.entity.UnivAssignment;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import java.util.Calendar;
import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class UnivAssignmentSvr extends BaseSvr
{
	@Override
	public JSONObject process()
			throws Exception 
	{	
		SqlSession sqlSession =  BaseDao.getSqlSession(); 
		UnivAssignmentDao assignmentDao = new UnivAssignmentDaoImpl(sqlSession);
		try
		{
			UnivAssignment assignment = null;
			Integer assignmentId = request.getInt("assignmentId");
			assignment = assignmentDao.get(assignmentId);
			
			// 检查申请时间
			String newEndTimeStr = request.getString("endTime");
			Date newEndTime = TimeTool.getDateByFormatStr(newEndTimeStr);
	
			// 创建后超过期限就不能再更改请求了
			Date created = assignment.getCreated();
			long nowlong = new Date().getTime();
			
			Calendar calendar = Calendar.getInstance();  
			calendar.setTime(created);
			// Calendar.MONTH counts from 0, so the +1 gives 1 to 12; an assignment created in July
			// yields 6 + 1 = 7 and falls into the 60-day branch.
			Integer month = calendar.get(Calendar.MONTH) + 1;  
		
			
			long createdlong = created.getTime();
			// The age is measured from creation to the current time in milliseconds.
			long timediff = nowlong - createdlong;
			
			// 三到六月、九到十二月创建的限30天, 其余月份限60天
			if ((month >= 3 && month <= 6) || (month >= 9 && month <= 12)) 
			{
				// 2592000000 ms is 30 × 86400000, that is 30 days since creation.
				if (timediff > 2592000000L) 
					throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_ERROR);
			}
			else 
			{
				// 5184000000 ms is 60 days; the two limits also report different error codes.
				if (timediff > 5184000000L)
					throw new MyException(ErrorCode.ASSIGNMENTREQUEST_TIMEOUT_TWO_ERROR);
			}
			
		
			 	assignment.setEndTime(newEndTime);
			 	assignmentDao.edit(assignment);
			 
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch (Exception e)
		{
			sqlSession.rollback();
			if (e instanceof MyException)
			{
				error(((MyException) e).getErrorCode());
			}
			else
				error(ErrorCode.ASSIGNMENTREQUEST_ERROR, e);
		}
		finally
		{
			sqlSession.close();
		}

		response.put("apiCode", 238);
		return response;
	}
}
