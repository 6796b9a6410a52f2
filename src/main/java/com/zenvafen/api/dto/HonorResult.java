/*
 * Result holder for an honor check with a new-honor flag plus point and eMoneys amounts. These
 * start at false, 0 and 0, so a freshly built result reports no award; the setters still accept
 * null for the two Integer fields.
 */
package com.zenvafen.api.dto;

public class HonorResult {
	
	private boolean isNewHonor = false;;
	private Integer point=0;
	private Integer eMoneys=0;
	/**
	 * @return the isNewHonor
	 */
	public boolean isNewHonor() {
		return isNewHonor;
	}
	/**
	 * @param isNewHonor the isNewHonor to set
	 */
	public void setNewHonor(boolean isNewHonor) {
		this.isNewHonor = isNewHonor;
	}
	/**
	 * @return the point
	 */
	public Integer getPoint() {
		return point;
	}
	/**
	 * @param point the point to set
	 */
	public void setPoint(Integer point) {
		this.point = point;
	}
	/**
	 * @return the eMoneys
	 */
	public Integer geteMoneys() {
		return eMoneys;
	}
	/**
	 * @param eMoneys the eMoneys to set
	 */
	public void seteMoneys(Integer eMoneys) {
		this.eMoneys = eMoneys;
	}
 
	
}
