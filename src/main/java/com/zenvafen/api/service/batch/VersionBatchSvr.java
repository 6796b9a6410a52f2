/*
 * Stores a new version together with its file list. It draws a version id, builds a Version from
 * versionType, version and description, and turns every entry of appliFiles and sysFiles into a
 * VersionDetail tagged with that same id and type. Application files get compareType 1 and system
 * files compareType 2, and that is the only difference between the two loops. The version insert,
 * the detail delete and the detail insert share one SqlSession and commit together, while any
 * exception rolls them all back.
 */
package com.zenvafen.api.service.batch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Version.VersionDao;
import com.zenvafen.api.dao.Version.VersionDaoImpl;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDao;
import com.zenvafen.api.dao.VersionDetail.VersionDetailDaoImpl;
import com.zenvafen.api.entity.Version;
import com.zenvafen.api.entity.VersionDetail;
import com.zenvafen.api.exception.MyException;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class VersionBatchSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		VersionDao versionDao = new VersionDaoImpl(sqlSession);
		try {
			// The id is taken from the sequence before the request is read, and every detail row
			// below reuses it to link back to this version.
			Integer versionId = versionDao.getSeqId();
			Integer versionType = request.getInt("versionType");
			String version = request.getString("version");
			String description = request.getString("description");
			Version version1 = new Version();
			version1.setVersionId(versionId);
			version1.setVersionType(versionType);
			version1.setVersion(version);
			version1.setDescription(description);

			List<VersionDetail> vDetails = new ArrayList<VersionDetail>();
			// getJSONArray throws when appliFiles is absent, and that exception reaches the
			// generic catch below, so both arrays must be present, even if they are empty.
			JSONArray jAppliFiles = request.getJSONArray("appliFiles");
			for (int i = 0; i < jAppliFiles.length(); i++) {
				JSONObject jAppliFile = jAppliFiles.getJSONObject(i);
				String pathFile = jAppliFile.getString("pathFile");
				String fileVersion = jAppliFile.getString("fileVersion");
				Integer operaType = jAppliFile.getInt("operaType");
				// compareType 1 tags the entry as an application file, which is what separates it
				// from the system files built in the next loop.
				Integer compareType = 1;
				String md5Code = jAppliFile.getString("md5Code");
				VersionDetail appliFile = new VersionDetail();
				appliFile.setPathFile(pathFile);
				appliFile.setFileVersion(fileVersion);
				appliFile.setOperaType(operaType);
				appliFile.setCompareType(compareType);
				appliFile.setVersionType(versionType);
				appliFile.setVersionId(versionId);
				appliFile.setMd5Code(md5Code);
				vDetails.add(appliFile);
			}
			JSONArray jSysFiles = request.getJSONArray("sysFiles");
			for (int i = 0; i < jSysFiles.length(); i++) {
				JSONObject jSysFile = jSysFiles.getJSONObject(i);
				String pathFile = jSysFile.getString("pathFile");
				String fileVersion = jSysFile.getString("fileVersion");
				Integer operaType = jSysFile.getInt("operaType");
				// compareType 2 tags the entry as a system file, while every other field is filled
				// the same way as for application files.
				Integer compareType = 2;
				String md5Code = jSysFile.getString("md5Code");
				VersionDetail sysFile = new VersionDetail();
				sysFile.setPathFile(pathFile);
				sysFile.setFileVersion(fileVersion);
				sysFile.setOperaType(operaType);
				sysFile.setCompareType(compareType);
				sysFile.setVersionType(versionType);
				sysFile.setVersionId(versionId);
				sysFile.setMd5Code(md5Code);
				vDetails.add(sysFile);
			}
			
			versionDao = new VersionDaoImpl(sqlSession);
			VersionDetailDao versionDetailDao = new VersionDetailDaoImpl(sqlSession);
			versionDao.add(version1);
			// The delete runs with the same detail list right before the insert, in the same
			// transaction, so neither takes effect until the commit.
			versionDetailDao.deletes(vDetails);
			versionDetailDao.adds(vDetails);
			
			sqlSession.commit();
	
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if (e instanceof MyException) {
				error(((MyException) e).getErrorCode());
			} else {
				// A MyException passes its own code, and every other failure maps to
				// VERSIONANDDETAILBATCH_ERROR with its cause.
				error(ErrorCode.VERSIONANDDETAILBATCH_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}

		// apiCode 1040 is added after the finally block, so it appears whether the save committed
		// or was rolled back.
		response.put("apiCode", 1040);
		return response;
	}
}
