/*
 * Holds the data for one image record as seven nullable fields, which are set through the
 * constructors or the setters and read back through the getters. There is no validation,
 * defaulting or derived state, so each getter returns whatever was last set, or null if nothing
 * was set.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Plain Serializable value holder, mapped by ImageModelDao with torch_img_id as key. Every field
 * is boxed or String and may be null.
 */
public class ImageModel implements Serializable {

    private String img;
    private String title;
    private String summary;
    private Integer upload;
    private String localfile;
    /**
     * checked is a Boolean rather than a boolean, so an unset value stays null and can be told
     * apart from false.
     */
    private Boolean checked;
    /**
     * torch_img_id is a String, so an empty string and null are two distinct values for it.
     */
    private String torch_img_id;

    /**
     * Leaves all seven fields null, so every getter returns null until its setter is called.
     */
    public ImageModel() {
    }

    /**
     * Sets only torch_img_id; the other six fields stay null.
     */
    public ImageModel(String torch_img_id) {
        this.torch_img_id = torch_img_id;
    }

    /**
     * The arguments are assigned in declaration order with torch_img_id last, so a caller that
     * swaps two String arguments gets no compiler error.
     */
    public ImageModel(String img, String title, String summary, Integer upload, String localfile, Boolean checked, String torch_img_id) {
        this.img = img;
        this.title = title;
        this.summary = summary;
        this.upload = upload;
        this.localfile = localfile;
        this.checked = checked;
        this.torch_img_id = torch_img_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public String getLocalfile() {
        return localfile;
    }

    public void setLocalfile(String localfile) {
        this.localfile = localfile;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getTorch_img_id() {
        return torch_img_id;
    }

    public void setTorch_img_id(String torch_img_id) {
        this.torch_img_id = torch_img_id;
    }

}
