/*
 * Extends ResponseData with an ArrayList of LivingAreaModel entries; both accessors require the
 * concrete ArrayList type, and the list is not copied.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.LivingAreaModel;

import java.util.ArrayList;

/*
 * 居住地址返回值
 */
public class LivingAreaResponseData extends ResponseData {

    private ArrayList<LivingAreaModel> data;

    public ArrayList<LivingAreaModel> getData() {
        return data;
    }

    public void setData(ArrayList<LivingAreaModel> data) {
        this.data = data;
    }
}
