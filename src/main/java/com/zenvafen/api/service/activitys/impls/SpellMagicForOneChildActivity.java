/*
 * Same grant logic as SpellMagicActicity but without the minimum-years check, so any order length,
 * including zero, writes or updates the student's type-21 row. save and the window check are
 * inherited.
 */
package com.zenvafen.api.service.activitys.impls;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.dao.Parameter.ParameterDao;
import com.zenvafen.api.entity.Parameter;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SpellMagicForOneChildActivity extends SpellMagicActicity {


    /**
     * Unlike the parent, this always builds and persists a row. With years 0 and no earlier grant,
     * it inserts a row whose memo ends tonight at 23:59:59.
     */
    @Override
    protected void setPhonicFreeGoodsByYears(List<Parameter> parameters, Integer years, ParameterDao parameterDao, Long studentId) throws Exception {

        ObjectMapper objectMapper = new ObjectMapper();
        Integer parameterId = 0;

        Parameter parameter = new Parameter();
        parameter.setParaInt(1);
        parameter.setParaLong(studentId);
        parameter.setValueInt(years);
        parameter.setParaType(21);

        List<Map> phonicsFreeGoods = Repository.getPhonicsFreeGoods();

        parameter.setValueStr(objectMapper.writeValueAsString(phonicsFreeGoods));
        if (parameters != null && parameters.size() > 0) {

            Parameter Oldparameter = parameters.get(0);
            parameterId = Oldparameter.getParaId();


            Date oldEndTime = TimeTool.getDateByFormatStr(Oldparameter.getMemo());
            parameter.setCreated(Oldparameter.getCreated());
            Integer paraInt = Oldparameter.getParaInt();
            // An active grant keeps its start and adds to valueInt. In a month-based row (paraInt
            // 2), an old 12 plus 1 year gives 24 months.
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
                // An expired row is reset to start now, so earlier granted time is not carried
                // over.
                parameter.setStartTime(new Date());
                Date times = getTimes(years, new Date());
                parameter.setMemo(TimeTool.getFormatStringByDate(times));
            }

            parameter.setParaId(parameterId);
            parameterDao.edit(parameter);
        } else {
            // The id must come from the DAO before add, because the row is built with paraId 0.
            parameterId = parameterDao.getParameterId();
            parameter.setCreated(new Date());
            parameter.setStartTime(new Date());
            parameter.setMemo(TimeTool.getFormatStringByDate(getTimes(years, new Date())));

            parameter.setParaId(parameterId);
            parameterDao.add(parameter);
        }


    }
}
