/*
 * Creates one order with its line items in a single database session. The request gives a user id,
 * channel, gains, fees, an optional description and an array of goods entries. For each entry a
 * price is looked up in a fixed order: class, then school, then the student's province, then
 * nationwide. If none is found, the goods base price times the years is used. The line amounts are
 * summed into the order total. The order and its items are inserted, then committed together; any
 * exception rolls the session back and reports an error code.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.Goods.GoodsDao;
import com.zenvafen.api.dao.Goods.GoodsDaoImpl;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDao;
import com.zenvafen.api.dao.GoodsPriceDefi.GoodsPriceDefiDaoImpl;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDao;
import com.zenvafen.api.dao.OrderInfo.OrderInfoDaoImpl;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDao;
import com.zenvafen.api.dao.OrderOwnGoods.OrderOwnGoodsDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.entity.Goods;
import com.zenvafen.api.entity.GoodsPriceDefi;
import com.zenvafen.api.entity.OrderInfo;
import com.zenvafen.api.entity.OrderOwnGoods;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建订单接口
 */
public class OrderAndGoodsBatchSvr extends BaseSvr {

    /**
     * All DAOs below share one SqlSession, so the inserts are committed or rolled back as a unit.
     */
    @Override
    public JSONObject process() throws Exception {
        //调用dao
        SqlSession sqlSession = BaseDao.getSqlSession();
        OrderInfoDao orderInfoDao = new OrderInfoDaoImpl(sqlSession);
        OrderOwnGoodsDao orderOwnGoodsDao = new OrderOwnGoodsDaoImpl(sqlSession);
        GoodsDao goodsDao = new GoodsDaoImpl(sqlSession);

        // Created before the try block; description collects goods names as the loop runs.
        OrderInfo orderInfo = new OrderInfo();
        String description = "";
        try {
            //添加订单数据
            Integer orderInfoId = orderInfoDao.getSeqId();
            orderInfo.setOrderInfoId(orderInfoId);
            orderInfo.setUid(request.getLong("userId"));
            orderInfo.setIsPayed(0);
            orderInfo.setIsDeleted(0);
            if (request.has("description")) {
                orderInfo.setDescription(request.getString("description"));
            }
            // Starts at 0 and is replaced at the end by the sum of the line amounts.
            Integer amount = 0;
            orderInfo.setAmount(amount);
            orderInfo.setGains(request.getDouble("gains"));
            orderInfo.setFees(request.getDouble("fees"));
            Integer channel = request.getInt("channel");
            // Only channel 1 adds the payServer_url property to the response, and it does so
            // before any insert happens.
            if (channel == 1) {
                String payServerUrl = Tool.getProperties("payServer_url");
                response.put("payServer_url", payServerUrl);
            }
            orderInfo.setChannel(channel);
            Date created = new Date(System.currentTimeMillis());
            orderInfo.setCreated(created);

            // Order number is "3E", then the 14-digit creation timestamp, then five digits cut
            // from Math.random's decimal string; for example, 0.123456789 gives "12345".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            StringBuffer orderNo = new StringBuffer("3E");
            orderNo.append(sdf.format(created));
            orderNo.append(String.valueOf(Math.random()).substring(2, 7));
            orderInfo.setOrderNo(orderNo.toString());

            Long classesId;
            Long schoolId;

            // 0 means no class or school. Only the usertype 1 and 2 branches reassign these, so
            // other user types keep 0 and skip the class and school price lookups.
            classesId = 0L;
            schoolId = 0L;

            //取userID以执行价格查询时使用
            Long uid = request.getLong("userId");
            //取用户类型
            Integer usertype = Ids.getUsertype(uid);

            //取areaId,订单及订单内商品也需要地域信息
            Integer areaId = AreaUtil.getAreaIdByUid(uid);
            orderInfo.setAreaid(areaId);

            //从jsonobject中获取jsonarray，
            JSONArray orderOwnGoodsArray = request.getJSONArray("orderOwnGoods");
            // An empty goods array throws here; the catch block then rolls back and reports the
            // error.
            if (orderOwnGoodsArray.length() <= 0) {
                throw new MyException(ErrorCode.ASSIGNMENTBatch_CLASSNOTEXISTS);
            }
            //遍历得到jsonobject
            List<OrderOwnGoods> orderOwnGoodsList = new ArrayList<>();
            // Each element must carry goodsId, years and price, or the JSON getters throw.
            for (int i = 0; i < orderOwnGoodsArray.length(); i++) {
                JSONObject orderOwnGoodsparam = orderOwnGoodsArray.getJSONObject(i);
                //创建orderOwnGoods对象
                OrderOwnGoods orderOwnGoods;
                //添加商品关系数据

                Integer goodsId = orderOwnGoodsparam.getInt("goodsId");
                Integer amount2 = 0;

                // The fetched goods supplies the id for the price lookups, the base price for the
                // fallback, and the name for the description.
                Goods goods = goodsDao.get(goodsId);
                Integer years = orderOwnGoodsparam.getInt("years");
                
                //按用户类型取班级和学校
                if (usertype == 1) {
                    // For students, the class comes from the student's area. A school is looked up
                    // only when source is 1 or 11; otherwise it stays 0.
                    StudentDao studentDao = new StudentDaoImpl(sqlSession);
                	//取学生基础信息
                	Student student = studentDao.get(uid);
                	classesId = studentDao.getClassesIdByStudentId(uid,student.getAreaId());
                	
                	Integer source = student.getSource();
                    if (source == 1 || source == 11) {
                        schoolId = studentDao.getSchoolIdByStudentId(uid);
                                           
                        // A null school is turned into 0 because the later "schoolId != 0" test
                        // unboxes the Long and would throw on null.
                        if (schoolId == null) {
                            schoolId = 0L;
                        }
                    } else {
                        schoolId = 0L;
                    }
                } else if(usertype == 2) {
                    TeacherDaoImpl teacherDao = new TeacherDaoImpl(sqlSession);
                    schoolId = teacherDao.getSchoolIdByTeacherId(uid);
                    if (schoolId == null) {
                        schoolId = 0L;
                    }
                }

                //判断如果是学生则查询班级价格否则查询学校价格
                GoodsPriceDefiDao goodsPriceDefiDao = new GoodsPriceDefiDaoImpl(sqlSession);
                GoodsPriceDefi goodsPriceDefi = null;
                // The class price is tried only for usertype 1 with a real class. The null check
                // comes first so classesId is never unboxed while null.
                if (null != classesId && usertype == 1 && classesId != 0) {
                    //判断班级有无此商品价格(周期内)
                    goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(classesId, goods.getGoodsId(), years, created, Constant.GOOD_PRICE_CLASS);
                }
                //未从班级找到价格用从学校查可购买价格
                if (goodsPriceDefi == null && schoolId != 0) {
                    // Tried only when no class price was found and a school is known.
                    goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(schoolId, goods.getGoodsId(), years, created, Constant.GOOD_PRICE_SCHOOL);
                }
                //地域商品价格
                if (goodsPriceDefi == null && usertype == 1) {
                	StudentDao studentDao = new StudentDaoImpl(sqlSession);
                    // Students with no class or school price fall back to the province found from
                    // their own area id.
                    goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(new AreaDaoImpl(sqlSession).getProvinceByCountry(studentDao.get(uid).getAreaId()).getAreaId().longValue(), goods.getGoodsId(), years, created, Constant.GOOD_PRICE_AREA);
                }
                //查找全国商品价格
                if (goodsPriceDefi == null) {
                    // Area id 0 with the school price type serves as the nationwide lookup.
                    goodsPriceDefi = goodsPriceDefiDao.getGoodsPriceDefiByTime(0l, goods.getGoodsId(), years, created, Constant.GOOD_PRICE_SCHOOL);
                }

                //获得价格
                if (goodsPriceDefi != null) {
                    // A defined price's amount is used as is. Otherwise the base price is
                    // truncated to int and multiplied by years; for example, 99.5 with 2 years
                    // gives 99 × 2 = 198.
                    amount2 = goodsPriceDefi.getAmount();
                } else {
                    amount2 = goods.getPrice().intValue() * years;
                }
                //拼接商品名称作为订单描述
                description += goods.getGoodsName();
                //判断jsonarray的指针，是否到底
                if (i < orderOwnGoodsArray.length() - 1) {
                    // Adds a separator between names but not after the last one, so goods A, B and
                    // C give "A、B、C".
                    description += "、";
                }
                orderOwnGoods = new OrderOwnGoods();
                Integer orderOwnGoodsId = orderOwnGoodsDao.getSeqId();
                orderOwnGoods.setOrderOwnGoodsId(orderOwnGoodsId);
                orderOwnGoods.setOrderInfoId(orderInfo.getOrderInfoId());
                orderOwnGoods.setYears(orderOwnGoodsparam.getInt("years"));
                // The stored price comes straight from the request, while the amount uses the
                // price resolved above.
                orderOwnGoods.setPrice(orderOwnGoodsparam.getInt("price"));
                orderOwnGoods.setAmount(amount2);
                orderOwnGoods.setAreaid(areaId);
                orderOwnGoods.setGoodsId(goodsId);
                //收集订单内商品，稍后批量插入
                orderOwnGoodsList.add(orderOwnGoods);
                // Running total that becomes the order amount.
                amount += amount2;
            }
            //设置订单描述和总金额
            if (!request.has("description")) {
                // A description given in the request is kept; only without one are the joined
                // goods names used.
                orderInfo.setDescription(description);
            }
            orderInfo.setAmount(amount);
            //调用dao类，执行添加
            OrderInfoDao orderInfoDao1 = new OrderInfoDaoImpl(sqlSession);
            OrderOwnGoodsDao orderOwnGoodsDao1 = new OrderOwnGoodsDaoImpl(sqlSession);

            // The order row is inserted before its items, which point to it through orderInfoId.
            // Nothing is persisted until the commit after both inserts.
            orderInfoDao1.add(orderInfo);
            orderOwnGoodsDao1.adds(orderOwnGoodsList);
            sqlSession.commit();
            response.put("created", TimeTool.getFormatStringByDate(created));
            response.put("orderNo", orderNo.toString());
            response.put("amount", amount);
            response.put("orderinfoid", orderInfoId);
            response.put("errorCode", ErrorCode.RIGHT);
        } catch (Exception e) {
            // Undoes any inserts made in this session before the error is reported.
            sqlSession.rollback();
            error(ErrorCode.orderAndGoodsBatch_ERROR, e);
        } finally {
            // The session is closed on both the success and the error paths.
            sqlSession.close();
        }
        //接口编号
        response.put("apiCode", 1046);
        // apiCode is added after the try block, so it is set on success and whenever error returns
        // normally.
        return response;
    }
}
