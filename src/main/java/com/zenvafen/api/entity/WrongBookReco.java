package com.zenvafen.api.entity;

import java.util.Date;

public class WrongBookReco {

	private Long wrongBookRecoId;
	private Long uid;
	private String guid;
	private double origiScore;
	private double trueScore;
	/**
	 * Kept as a plain String and returned unparsed, unlike WrongBook, whose getter turns the
	 * stored value into a JSON object.
	 */
	private String multiQues;
	private Date created;
	private Long examId;

	public Long getWrongBookRecoId() {
		return wrongBookRecoId;
	}

	public void setWrongBookRecoId(Long wrongBookRecoId) {
		this.wrongBookRecoId = wrongBookRecoId;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public double getOrigiScore() {
		return origiScore;
	}

	public void setOrigiScore(double origiScore) {
		this.origiScore = origiScore;
	}

	public double getTrueScore() {
		return trueScore;
	}

	public void setTrueScore(double trueScore) {
		this.trueScore = trueScore;
	}

	public String getMultiQues() {
		return multiQues;
	}

	public void setMultiQues(String multiQues) {
		this.multiQues = multiQues;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	@Override
	public String toString() {
		// Lists all eight fields in declaration order. A null field prints as "null", and
		// multiQues appears as its raw text.
		return "WrongBookReco [wrongBookRecoId=" + wrongBookRecoId + ", uid=" + uid + ", guid=" + guid
				+ ", origiScore=" + origiScore + ", trueScore=" + trueScore + ", multiQues=" + multiQues + ", created="
				+ created + ", examId=" + examId + "]";
	}

	/**
	 * examId is a Long here but an Integer in WrongBook, so copying between the two needs an
	 * explicit conversion.
	 */
	public Long getExamId() {
		return examId;
	}

	public void setExamId(Long examId) {
		this.examId = examId;
	}

}
