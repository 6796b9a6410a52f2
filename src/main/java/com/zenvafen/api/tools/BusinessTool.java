/*
 * Decides whether a class has graduated by comparing its enrolment year with the current system
 * date. computeIsLastYear sets a one-year shift that isGraduate adds outside January to July, and
 * the class level picks the grade threshold.
 */
package com.zenvafen.api.tools;

import java.util.Calendar;

public class BusinessTool {


    /**
     * 根据入学年份和班级类型判断是否已毕业
     * @param schoolyear 入学年份
     * @param classLevel 类型
     * @return
     */
	public static boolean isGraduate(Integer schoolyear,Integer classLevel){
		boolean islastSchoolYear = computeIsLastYear();
		
		boolean result = false;
		Calendar calendar = Calendar.getInstance();    
        int year = calendar.get(Calendar.YEAR);
        int grade = year - schoolyear;
         
        // From August to December the count goes up by one. Enrolled in year Y and now in September
        // of Y+3, grade 3 becomes 4, which exceeds 3, so level 1 counts as graduated.
        if(islastSchoolYear){
        	grade = grade + 1;
        }
        
        switch(classLevel){
		 case 1:
			 	if(grade > 3){result = true;};
			 	break;
		 case 2:
			 	if(grade > 6){result = true;};
			 	break;
		 case 3:
			 	if(grade > 3){result = true;};
			 	break;
		 case 4:
			 	if(grade > 3){result = true;};
		 		break;
		 // Any other class level leaves the result false.
		 default:

		}
		
		return result;
	}
	
	// 1月到7月之间返回false，其余月份返回true
	public static boolean computeIsLastYear(){
		boolean islastSchoolYear = true;
		
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding one gives 1 to 12.
		int month = calendar.get(Calendar.MONTH)+1;

		if(month >= 1 && month <= 7) {
			islastSchoolYear = false;
		}
		
		return islastSchoolYear;
	}
}
