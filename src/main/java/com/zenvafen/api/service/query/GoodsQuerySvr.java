/*
 * Answers a goods query by reading queryType from the request JSON and filling the inherited
 * response with items, total, pageNum and, for sales queries, a list of price definitions. The
 * single and list modes attach a realPrice to each goods entry, and goods id 0 is priced according
 * to the caller's user type through a student or teacher DAO. The sales mode lists sales goods,
 * appends goods 0 priced for the caller, and looks up price definitions by falling from class to
 * school to province to a national level whenever a level comes back empty. One SqlSession is
 * opened at the start and shared by every DAO.
 */
package com.zenvafen.api.service.query;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dto.AreaDto;
import com.zenvafen.api.entity.Classes;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.Ids;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsQuerySvr extends BaseSvr {
	//参数为session,商品id，用户id（访客，学生和家长老师）
	@Override
	public JSONObject process() throws Exception {
		// Every DAO below shares this session, and the finally block closes it whether the branch
		// returns normally or throws.
		SqlSession sqlSession = BaseDao.getSqlSession();
		GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);
		try {
			JSONArray mJsonList=new JSONArray();
			// A missing queryType makes getString throw, which the catch reports as
			// GOODSQUERYREQUEST_ERROR; an unknown value reaches the final else and is reported as
			// ERROR_QUERYTYPE.
			String queryType=this.request.getString("queryType");
			response.put("queryType", queryType);
			if(queryType.equals("single")){
				//查询单一商品，（证明为正式商品和推荐商品）
				Integer id=this.request.getInt("goodsId");
				Goods goods = goodsDao.get(id);
				JSONObject json = new JSONObject(goods);
				// Goods id 0 is priced by who asks: user type 1 gets the student's server fee, or
				// the stored price when that fee is null; type 2 gets the teacher's fee as
				// returned; any other type gets no realPrice key.
				if(id==0){
					//推荐课，根据用户的类型，求取学校的价格。或,及其他的
					Long userId=this.request.getLong("userId");
					Integer userType=Ids.getUsertype(userId);
					if(userType==1){
						StudentDao studentdao=new StudentDaoImpl(sqlSession);
						studentdao.get(userId);
						Integer schoolPrice=studentdao.getServerFeeByUid(userId);
						if(schoolPrice!=null){
							json.put("realPrice", schoolPrice);
						}else{
							json.put("realPrice", goods.getPrice());
						}
					}else if(userType==2){
						//如果是老师或机构用户,价格为学校价
						TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
						json.put("realPrice", teacherdao.getServerFeeByUid(userId));
					}
				}else{
					json.put("realPrice", goods.getPrice());
				}
				mJsonList.put(json);
			}else if(queryType.equals("list")){
				//查询商品列表
				Integer pageNum=null;
				Integer pageSize=null;
				// pageNum is read only when pageSize is present, so a request with pageNum alone
				// leaves both values null.
				if(this.request.has("pageSize")){
					pageSize=this.request.getInt("pageSize");
					if(this.request.has("pageNum")){
						pageNum=this.request.getInt("pageNum");
						response.put("pageNum",pageNum);
					}
				}
				// The total counts all goods and does not depend on the page requested.
				Integer total=goodsDao.getGoodsCount();
				response.put("total", total);
				List<Goods> goodss=goodsDao.getGoodss(pageNum,pageSize);
				for(Goods g:goodss){
					JSONObject json = new JSONObject(g);
					// This applies the single-query pricing rule to each row; userId is read from
					// the request only when a row with id 0 appears.
					if(g.getGoodsId()==0){
						//推荐课，价格根据用户的类型，求取学校的价格。或,及其他的
						Long userId=this.request.getLong("userId");
						Integer userType=Ids.getUsertype(userId);
						if(userType==1){
							StudentDao studentdao=new StudentDaoImpl(sqlSession);
							studentdao.get(userId);
							Integer schoolPrice=studentdao.getServerFeeByUid(userId);
							if(schoolPrice!=null){
								json.put("realPrice", schoolPrice);
							}else{
								json.put("realPrice", g.getPrice());
							}
						}else if(userType==2){
							TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
							json.put("realPrice", teacherdao.getServerFeeByUid(userId));
						}
					}else{
						json.put("realPrice", g.getPrice());
					}
					mJsonList.put(json);
				}
			}else if("sales".equals(queryType)){
				//查询销售礼品专用商品
				Integer pageNum=null;
				Integer pageSize=null;
				if(this.request.has("pageSize")){
					pageSize=this.request.getInt("pageSize");
					if(this.request.has("pageNum")){
						pageNum=this.request.getInt("pageNum");
						response.put("pageNum",pageNum);
					}
				}
				Integer total=goodsDao.getSalesCount();
				response.put("total", total);
				// Goods 0 is fetched apart from the sales rows and appended after them, so its
				// entry is the last element of items.
				Goods goods = goodsDao.get(0);
				List<Goods> goodss=goodsDao.getSalesGoodss(pageNum,pageSize);
				mJsonList=new JSONArray();
				if(goodss!=null && goodss.size()>0){
					for(Goods g:goodss){
						JSONObject json = new JSONObject(g);
						json.put("realPrice", g.getPrice());
						mJsonList.put(json);
					}	
				}
				JSONObject json = new JSONObject(goods);
				Long userId=this.request.getLong("userId");
				Integer userType=Ids.getUsertype(userId);
				// Both ids start at 0; a student with a null school fee keeps schoolId 0, so the
				// school lookup then runs with 0.
				Long schoolId=(long) 0;
				Long classesId=(long) 0;
				if(userType==1){
					StudentDao studentdao=new StudentDaoImpl(sqlSession);
					Student student = studentdao.get(userId);
					classesId=studentdao.getClassesIdByStudentId(userId,student.getAreaId());
					Integer schoolPrice=studentdao.getServerFeeByUid(userId);
					if(schoolPrice!=null){
						json.put("realPrice", schoolPrice);
						schoolId=studentdao.getSchoolIdByStudentId(userId);
					}else{
						schoolId=(long) 0;
						json.put("realPrice", goods.getPrice());
					}
				}else if(userType==2){
					//如果是老师或机构用户,价格为学校价
					TeacherDao teacherdao=new TeacherDaoImpl(sqlSession);
					json.put("realPrice", teacherdao.getServerFeeByUid(userId));
					schoolId=teacherdao.getSchoolIdByTeacherId(userId);
				}
				Date nowTime=new Date();
				GoodsPriceDefiDao goodsPriceDefiDao=new GoodsPriceDefiDaoImpl(sqlSession);
				List<GoodsPriceDefi> list=new ArrayList<GoodsPriceDefi>();
				// The class lookup runs only for students with a nonzero class id, and each later
				// level runs only if the list is still empty, all with the current time. For
				// example, a student with no class or school definitions but with province
				// definitions gets the province rows.
				if(userType==1 && classesId!=null && classesId!=0){
					list=goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(classesId,0, nowTime, Constant.GOOD_PRICE_CLASS);
				}
				//如果班级没有defi，取学校价格
				if(list.size()==0){
					list=goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(schoolId,0, nowTime, Constant.GOOD_PRICE_SCHOOL);
				}
				//如果学校没有defi，在地区的defi中取
				if(list.size()==0 && userType==1){
					StudentDao studentdao=new StudentDaoImpl(sqlSession);
					AreaDao areaDao = new AreaDaoImpl(sqlSession);
					Student student = studentdao.get(userId);
					// The province is resolved from the student's area id and its id is passed as
					// the lookup key.
					AreaDto province = areaDao.getProvinceByCountry(student.getAreaId());
					list=goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(province.getAreaId().longValue(),0, nowTime, Constant.GOOD_PRICE_AREA);
				}
				//如果地区也没有defi，取全国统一的defi
				if(list.size()==0){
					list=goodsPriceDefiDao.getGoodsPriceDefiBySchoolId(0L,0, nowTime, Constant.GOOD_PRICE_SCHOOL);
				}else{
					//判断list中是否有商品附图是否有值，如果没有去全国默认
					for(GoodsPriceDefi g:list){
						Map<String,Object> jcontent=g.getJcontent();
						if(jcontent.get("attachmentImage")==null ||jcontent.get("pcAttachmentImage")==null
						   ||"".equals(jcontent.get("attachmentImage")) ||"".equals(jcontent.get("pcAttachmentImage"))){
							GoodsPriceDefi goodsPriceDefi=goodsPriceDefiDao.get(0L, 0, g.getYears());
							jcontent.put("attachmentImage", goodsPriceDefi.getJcontent().get("mobilpic"));
							jcontent.put("pcAttachmentImage", goodsPriceDefi.getJcontent().get("pcpic"));
						}
					}
					response.put("isGroupPrice",true);
				}
				mJsonList.put(json);
				//判断用户时常高低年级的用户
				Long uid=this.request.getLong("userId");
				Integer userTypeAll=Ids.getUsertype(userId);
				// Students get chooseMark set on one definition, chosen by class level; every
				// other user type gets the list unmarked.
				if(userTypeAll==1){
					StudentOwnClassDao studentOwnClassDao=new StudentOwnClassDaoImpl(sqlSession);
					Classes classes=studentOwnClassDao.getClassByUid(uid);
					int classLevel=classes.getClassLevel();
					int size=list.size();
					// Level 2 with at least four definitions marks the fourth and returns them
					// all; with fewer, it falls to the last branch and marks the final one.
					if(classLevel==2 && size>=4){
						list.get(3).setChooseMark(true);
						response.put("goodsPriceDefis", new JSONArray(list));
					}else if(classLevel==3 || classLevel==4){
						// subList is a view, so marking its third element also marks that element
						// in list. Levels 3 and 4 return only the first three.
						if(size>=3){
							List<GoodsPriceDefi> goodsPriceDefis=list.subList(0, 3);
							goodsPriceDefis.get(2).setChooseMark(true);
							response.put("goodsPriceDefis", new JSONArray(goodsPriceDefis));
						}else{
							list.get(size-1).setChooseMark(true);
							response.put("goodsPriceDefis", new JSONArray(list));
						}
					}else{
						// For other levels, size 5 returns three with the third marked, and size 2
						// returns both with the second marked.
						if(size>3){
							List<GoodsPriceDefi> goodsPriceDefis=list.subList(0, 3);
							goodsPriceDefis.get(2).setChooseMark(true);
							response.put("goodsPriceDefis", new JSONArray(goodsPriceDefis));
						}else{
							list.get(size-1).setChooseMark(true);
							response.put("goodsPriceDefis", new JSONArray(list));
						}
					}
				}else{
					response.put("goodsPriceDefis", new JSONArray(list));
				}
			}else{
				throw new MyException(ErrorCode.ERROR_QUERYTYPE);
			}
			response.put("items", mJsonList);
			// errorCode RIGHT is written only after a branch finishes without throwing.
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			// MyException carries its own code; any other exception is reported with
			// GOODSQUERYREQUEST_ERROR and passed to error.
			if ( e instanceof MyException ){
				error(((MyException) e).getErrorCode());
			} else {
				error(ErrorCode.GOODSQUERYREQUEST_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// apiCode is added after the finally block, so both success and error responses carry it.
		response.put("apiCode",2118);
		return response;
	}
}
