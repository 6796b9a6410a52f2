/*
 * Grants a student free phonics goods when an order is placed during a campaign window, storing or
 * extending the grant as one type-21 parameter row. The row's valueStr holds the goods list as
 * JSON, memo holds the formatted end time, and valueInt holds the granted length. save checks the
 * window, checkIsExists loads any earlier grant, and setPhonicFreeGoodsByYears decides whether to
 * insert a row, extend it or restart it. getTimes and getTimesForMonth compute end times;
 * subclasses override setPhonicFreeGoodsByYears and reuse the rest.
 */
package com.zenvafen.api.service.activitys.impls;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.service.activitys.BaseActivity;
import com.zenvafen.api.tools.TimeTool;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SpellMagicActicity implements BaseActivity<ParameterDao, Integer, Long> {

    @Override
    public void save(ParameterDao parameterDao, Integer orderYears, Long uid) throws Exception {
        List<Parameter> activitys = parameterDao.getParameterByParaIntAndParaType(1, 25);

        // Only the first campaign row is used. An empty result skips the grant silently.
        if (activitys.size() > 0) {
            Date startTime = activitys.get(0).getStartTime();
            Date endTime = TimeTool.getDateByFormatStr(activitys.get(0).getMemo());
            Date nowTime = new Date();

            // Both bounds are strict, so an order made at exactly the start or end instant gets
            // nothing.
            if (nowTime.after(startTime) && nowTime.before(endTime)) {
                List<Parameter> parameters = checkIsExists(parameterDao, uid);
                setPhonicFreeGoodsByYears(parameters, orderYears, parameterDao, uid);
            }

        }


    }

    /**
     * Returns the student's existing type-21 grant rows, possibly empty. Only the first row is
     * ever read.
     */
    protected List<Parameter> checkIsExists(ParameterDao parameterDao, Long studentId) throws Exception {
        return parameterDao.getParameterByKeys(0L, null, 1, studentId, 21, null);

    }

    protected void setPhonicFreeGoodsByYears(List<Parameter> parameters, Integer years, ParameterDao parameterDao, Long studentId) throws Exception {
        // Orders shorter than three years do nothing.
        if (years >= 3) {
            ObjectMapper objectMapper = new ObjectMapper();
            Integer parameterId = 0;

            Parameter parameter = new Parameter();
            parameter.setParaInt(1);
            parameter.setParaLong(studentId);
            parameter.setValueInt(years);
            parameter.setParaType(21);

            List<Map> phonicsFreeGoods = Repository.getPhonicsFreeGoods();

            parameter.setValueStr(objectMapper.writeValueAsString(phonicsFreeGoods));
            // An existing grant is rewritten under the same paraId and created time rather than
            // duplicated.
            if (parameters != null && parameters.size() > 0) {

                Parameter Oldparameter = parameters.get(0);
                parameterId = Oldparameter.getParaId();


                Date oldEndTime = TimeTool.getDateByFormatStr(Oldparameter.getMemo());
                parameter.setCreated(Oldparameter.getCreated());
                Integer paraInt = Oldparameter.getParaInt();
                // A still-running grant is extended from its original start. For example, old
                // valueInt 3 plus 3 years gives 6, with the end at start plus 6 years. When
                // paraInt is 2, valueInt counts months: 24 + 3*12 = 60 months.
                if (oldEndTime.after(new Date())) {
                    Date times = new Date();
                    if (paraInt == 2) {
                        parameter.setParaInt(2);
                        years = Oldparameter.getValueInt() + (years * 12);
                        times = getTimesForMonth(years, Oldparameter.getStartTime());

                    } else {
                        years = Oldparameter.getValueInt() + years;
                        times = getTimes(years, Oldparameter.getStartTime());
                    }
                    parameter.setValueInt(years);

                    parameter.setMemo(TimeTool.getFormatStringByDate(times));
                    parameter.setStartTime(Oldparameter.getStartTime());

                } else {
                    parameter.setStartTime(new Date());
                    Date times = getTimes(years, new Date());
                    parameter.setMemo(TimeTool.getFormatStringByDate(times));
                }

                parameter.setParaId(parameterId);
                parameterDao.edit(parameter);
            } else {
                // A new row takes a fresh id from the DAO before insertion.
                parameterId = parameterDao.getParameterId();
                parameter.setCreated(new Date());
                parameter.setStartTime(new Date());
                parameter.setMemo(TimeTool.getFormatStringByDate(getTimes(years, new Date())));

                parameter.setParaId(parameterId);
                parameterDao.add(parameter);
            }


        }

    }

    /**
     * Moves the start to 23:59:59 of its own day, keeping the milliseconds, then adds years. A
     * start at 10:15 plus 3 gives that calendar day three years later at 23:59:59. Calendar clamps
     * 29 February to 28 February in non-leap years.
     */
    protected Date getTimes(int years, Date startTime) throws Exception {
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.setTime(startTime);
        sCalendar.set(Calendar.HOUR_OF_DAY, 23);
        sCalendar.set(Calendar.MINUTE, 59);
        sCalendar.set(Calendar.SECOND, 59);
        sCalendar.add(Calendar.YEAR, years);
        return sCalendar.getTime();
    }

    /**
     * Same as getTimes but adds months. Day overflow clamps to the target month's last day.
     */
    protected Date getTimesForMonth(int months, Date startTime) throws Exception {
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.setTime(startTime);
        sCalendar.set(Calendar.HOUR_OF_DAY, 23);
        sCalendar.set(Calendar.MINUTE, 59);
        sCalendar.set(Calendar.SECOND, 59);
        sCalendar.add(Calendar.MONTH, months);
        return sCalendar.getTime();
    }
}
