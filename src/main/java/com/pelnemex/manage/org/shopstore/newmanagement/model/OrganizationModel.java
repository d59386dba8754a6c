/*
 * Holds seven separate lists of OrganizationShowDetailModel, one per numbered dayList slot, each
 * with its own getter and setter. No method maps a number to a slot, so a caller with an index
 * must pick among the seven getters. Serializing the model writes all seven lists.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationModel implements Serializable{

    /**
     * All seven lists stay null until their setters run. None is initialized here, so callers must
     * check for null before iterating.
     */
    private ArrayList<OrganizationShowDetailModel> dayList1;
    private ArrayList<OrganizationShowDetailModel> dayList2;
    private ArrayList<OrganizationShowDetailModel> dayList3;
    private ArrayList<OrganizationShowDetailModel> dayList4;
    private ArrayList<OrganizationShowDetailModel> dayList5;
    private ArrayList<OrganizationShowDetailModel> dayList6;
    private ArrayList<OrganizationShowDetailModel> dayList7;

    /**
     * Getters return the stored list itself, so a caller adding to it changes this model's
     * contents.
     */
    public ArrayList<OrganizationShowDetailModel> getDayList1() {
        return dayList1;
    }

    /**
     * Setters keep the caller's list reference. Later changes the caller makes to that list show
     * up here.
     */
    public void setDayList1(ArrayList<OrganizationShowDetailModel> dayList1) {
        this.dayList1 = dayList1;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList2() {
        return dayList2;
    }

    public void setDayList2(ArrayList<OrganizationShowDetailModel> dayList2) {
        this.dayList2 = dayList2;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList3() {
        return dayList3;
    }

    public void setDayList3(ArrayList<OrganizationShowDetailModel> dayList3) {
        this.dayList3 = dayList3;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList4() {
        return dayList4;
    }

    public void setDayList4(ArrayList<OrganizationShowDetailModel> dayList4) {
        this.dayList4 = dayList4;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList5() {
        return dayList5;
    }

    public void setDayList5(ArrayList<OrganizationShowDetailModel> dayList5) {
        this.dayList5 = dayList5;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList6() {
        return dayList6;
    }

    public void setDayList6(ArrayList<OrganizationShowDetailModel> dayList6) {
        this.dayList6 = dayList6;
    }

    public ArrayList<OrganizationShowDetailModel> getDayList7() {
        return dayList7;
    }

    public void setDayList7(ArrayList<OrganizationShowDetailModel> dayList7) {
        this.dayList7 = dayList7;
    }
}
