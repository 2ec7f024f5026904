/*
 * Holds one CHARTENTRY row in memory: a primitive long ENTRYID that cannot be null and defaults to
 * 0, and six nullable fields, three Integers and three Strings.
 */
package com.valrovex.miraispanish.dao;

public class CHARTENTRY {

	private long ENTRYID;
	private Integer ENTRYNUM;
	private Integer ROW;
	private Integer SECTION;
	private String TEXT1;
	private String TEXT2;
	private String TEXT3;


	/**
	 * Leaves ENTRYID at 0 and every other field null.
	 */
	public CHARTENTRY() {
	}

	public CHARTENTRY(long entryid) {
		this.ENTRYID = entryid;
	}

	/**
	 * Parameter order matches the column order CHARTENTRYDao.readEntity reads, so the two must
	 * change together.
	 */
	public CHARTENTRY(long entryid, Integer entrynum, Integer row, Integer section, String text1, String text2, String text3) {
		this.ENTRYID = entryid;
		this.ENTRYNUM = entrynum;
		this.ROW = row;
		this.SECTION = section;
		this.TEXT1 = text1;
		this.TEXT2 = text2;
		this.TEXT3 = text3;
	}

	public long getENTRYID() {
		return ENTRYID;
	}

	public void setENTRYID(long id) {
		this.ENTRYID = id;
	}

	public Integer getENTRYNUM() {
		return ENTRYNUM;
	}

	public void setENTRYNUM(Integer num) {
		this.ENTRYNUM = num;
	}

	public Integer getROW() {
		return ROW;
	}

	public void setROW(Integer row) {
		this.ROW = row;
	}

	public Integer getSECTION() {
		return SECTION;
	}

	public void setSECTION(Integer section) {
		this.SECTION = section;
	}

	public String getTEXT1() {
		return TEXT1;
	}

	public void setTEXT1(String text1) {
		this.TEXT1 = text1;
	}

	public String getTEXT2() {
		return TEXT2;
	}

	public void setTEXT2(String text2) {
		this.TEXT2 = text2;
	}

	public String getTEXT3() {
		return TEXT3;
	}

	public void setTEXT3(String text3) {
		this.TEXT3 = text3;
	}
}
