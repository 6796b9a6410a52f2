/*
 * Declares lookups of a Register by recognize code, by cellphone, or by code plus user type, and
 * an update driven by a parameter map.
 */
package com.zenvafen.api.dao.register;

import com.zenvafen.api.entity.Register;

import java.util.Map;

public interface RegisterDao {

	public Register selectRegisterByRecognizecode(String recognize_code);

	public Integer updateRegister(Map<String, Object> registerParam);

	public Register selectRegisterByRecognizeCodeAndUserType(Map<String, Object> registerParam);
	public Register selectRegisterByCellphone(String cellphone)throws Exception;
}
