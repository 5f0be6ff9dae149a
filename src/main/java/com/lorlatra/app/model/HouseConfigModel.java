/*
 * Plain holder for one house configuration entry: icon and check resource ids, a title, a section
 * type and a checked state, all filled by the constructor.
 */
package com.lorlatra.app.model;


public class HouseConfigModel {
    public int houseConfigIconResId;
    public int houseConfigCheckResId;
    public String houseConfigTitle;
    public int sectionType;
    public boolean configChecked;

    /**
     * The argument order differs from the field order: the title comes second, between the icon id
     * and the check id.
     */
    public HouseConfigModel(int houseConfigIconResId,String houseConfigTitle,int houseConfigCheckResId,int sectionType,boolean configChecked){
        this.houseConfigCheckResId = houseConfigCheckResId;
        this.houseConfigIconResId = houseConfigIconResId;
        this.houseConfigTitle = houseConfigTitle;
        this.sectionType = sectionType;
        this.configChecked = configChecked;
    }

}
