/*
 * Activates a school user account for one device. It refuses the request if the cpuNo and
 * deviceCode pair already belongs to a user, then looks the account up by activation code and
 * checks it. On success it binds the device, stamps the activation time and commits.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.TimeTool;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/*
 * 功能描述：
 * 1.学校用户激活接口
 */
public class ActivitySchoolUserSvr extends BaseSvr{

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();//声明会话
		SchoolUserDao schoolUserDao=new SchoolUserDaoImpl(sqlSession);
		try
		{
			//校验开始
			String code=request.getString("code");
			String cpuNo=request.getString("cpuNo");
			String deviceCode=request.getString("deviceCode");
			// The device check runs before the code lookup, so an already bound device is refused
			// even when the code is valid.
			SchoolUser schoolUser=schoolUserDao.getSchoolUserByCPUNO(cpuNo, deviceCode);
			if(schoolUser!=null){
				throw new MyException(ErrorCode.ActivitySchoolUserThree_ERROR);
			}
			schoolUser=schoolUserDao.getSchoolUserByCode(code);
			if(schoolUser==null){
				throw new MyException(ErrorCode.ActivitySchoolUserTwo_ERROR);
			}else if(schoolUser.getIfActivity()==1){
				throw new MyException(ErrorCode.ActivitySchoolUserOne_ERROR);
			}else if(schoolUser.getType()==2){
				//不是平板账户不能激活
				throw new MyException(ErrorCode.ActivitySchoolUserfour_ERROR);
			}
			schoolUser.setIfActivity(Constant.NORMAL_TRUE);
			schoolUser.setCpuNo(cpuNo);
			schoolUser.setDeviceCode(deviceCode);
			schoolUser.setActivityTime(TimeTool.createTimestamp());
			// ifActivity, cpuNo, deviceCode and the timestamp are written in one edit before the
			// commit; any exception skips the commit.
			schoolUserDao.edit(schoolUser);
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		}
		catch(Exception e)
		{
			if(e instanceof MyException){//如果是自主抛出的异常
				// Validation errors report only their own code, without passing the exception
				// object.
				error(((MyException)e).getErrorCode());
			}else{
				error(ErrorCode.ActivitySchoolUser_ERROR, e);
			}
		}
		finally
		{
			sqlSession.close();//关闭会话
		}
		response.put("apiCode", 1152);
		return response;
	}
}
