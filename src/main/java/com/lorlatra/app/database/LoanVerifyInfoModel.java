/*
 * Holds one loan verification record: a Long id, four image id strings, an is_add integer flag and
 * an attached detail object, all settable and readable through plain accessors.
 */
package com.lorlatra.app.database;

public class LoanVerifyInfoModel {
    private Long id;
    private String img_id;
    private String img_id2;
    private String img_id3;
    private String img_id4;
    private Integer is_add;
    
    /**
     * Not taken by any constructor and not among the columns LoanVerifyInfoModelDao reads or
     * binds, so it is set only through setLoanApply and that DAO never stores it.
     */
    private LoanVerifyInfoDetailModel loanApply;

    public LoanVerifyInfoModel() {
    }

    /**
     * Leaves every other field null; the id alone is the key LoanVerifyInfoModelDao uses for the
     * row.
     */
    public LoanVerifyInfoModel(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order LoanVerifyInfoModelDao.readEntity passes in.
     */
    public LoanVerifyInfoModel(Long id, String img_id, String img_id2, String img_id3, String img_id4, Integer is_add) {
        this.id = id;
        this.img_id = img_id;
        this.img_id2 = img_id2;
        this.img_id3 = img_id3;
        this.img_id4 = img_id4;
        this.is_add = is_add;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_id2() {
        return img_id2;
    }

    public void setImg_id2(String img_id2) {
        this.img_id2 = img_id2;
    }

    public String getImg_id3() {
        return img_id3;
    }

    public void setImg_id3(String img_id3) {
        this.img_id3 = img_id3;
    }

    public String getImg_id4() {
        return img_id4;
    }

    public void setImg_id4(String img_id4) {
        this.img_id4 = img_id4;
    }

    public Integer getIs_add() {
        return is_add;
    }

    public void setIs_add(Integer is_add) {
        this.is_add = is_add;
    }

    public LoanVerifyInfoDetailModel getLoanApply() {
		return loanApply;
	}

	public void setLoanApply(LoanVerifyInfoDetailModel loanApply) {
		this.loanApply = loanApply;
	}

}
