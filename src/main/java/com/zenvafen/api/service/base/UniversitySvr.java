/*
 * Saves a university record. A missing or zero schoolId creates a new record whose id is built
 * from a sequence value and the area; otherwise the stored record is loaded for update. Every
 * listed field is then overwritten from the request, and the exist flag picks edit or add inside
 * one SqlSession transaction. That transaction commits on success and rolls back on failure.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.University.UniversityDao;
import com.zenvafen.api.dao.University.UniversityDaoImpl;
import com.zenvafen.api.entity.University;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 *
 * 保存大学里面的信息
 * Servicelayer:University
 *
 */
public class UniversitySvr extends BaseSvr {

	/**
	 * process request
	 * @return response
	 * @throws Exception
	 */
	@Override
	public JSONObject process() throws Exception{
		//连接数据库
		SqlSession sqlSession = BaseDao.getSqlSession();
		UniversityDao universityDao = new UniversityDaoImpl(sqlSession);
		try {

			boolean exist = false;
			//获取请求的数据
			Long longId = request.getLong("schoolId");
				University university;
				// A new record gets its schoolId from Ids.getSchoolId, which combines the request
				// areaId with the DAO's next sequence value. An existing record keeps its schoolId
				// even if areaId changes below.
				if(longId == null || longId == 0){
					Integer id = universityDao.getSeqId();
					longId = Ids.getSchoolId(request.getInt("areaId"),id);
					university = new University();
					university.setSchoolId(longId);
					exist = false;
				}else{
					university = universityDao.get(longId);
					exist = true;
				}


			// These setters run for new and loaded records alike, so an edit replaces all of these
			// columns with the request's values.
			university.setSchoolName(request.getString("schoolName"));
			university.setAddress(request.getString("address"));
			university.setAreaId(request.getInt("areaId"));
			university.setTelephone(request.getString("telephone"));
			university.setUrl(request.getString("url"));
			university.setContactor(request.getString("contactor"));
			university.setCellphone(request.getString("cellphone"));
			university.setDescription(request.getString("description"));
			university.setStatus(request.getInt("status"));
			university.setPort(request.getInt("port"));
			university.setServer(request.getString("server"));




			if(exist){
				//修改在数据库
				universityDao.edit(university);
			}else{
				//保存数据
				universityDao.add(university);
			}

			//提交事务
			sqlSession.commit();

			//给客户端的消息
			response.put("errorCode", ErrorCode.RIGHT);    //正确，无错误
		} catch (Exception e) {
			//回滚
			sqlSession.rollback();

			//给客户端身错误消息
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.UNIVERSITYREQUEST_ERROR, e);
			}
		} finally {
			//关闭连接
			sqlSession.close();
		}

		//返回消息
		response.put("apiCode",160);
		return response;
	}

}
