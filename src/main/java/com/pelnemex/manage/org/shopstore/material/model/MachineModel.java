/*
 * Groups machines into scrapped, normal and faulty lists. Getters return the stored list itself,
 * so a caller's changes to it also change this model. Lists not set stay null.
 */
package com.pelnemex.manage.org.shopstore.material.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MachineModel implements Serializable {

    ArrayList<MachineBean>      scrap;

    ArrayList<MachineBean>      normalList;

    ArrayList<MachineBean>      faultList;

    public ArrayList<MachineBean> getScrap() {
        return scrap;
    }

    public void setScrap(ArrayList<MachineBean> scrap) {
        this.scrap = scrap;
    }

    public ArrayList<MachineBean> getNormalList() {
        return normalList;
    }

    public void setNormalList(ArrayList<MachineBean> normalList) {
        this.normalList = normalList;
    }

    public ArrayList<MachineBean> getFaultList() {
        return faultList;
    }

    public void setFaultList(ArrayList<MachineBean> faultList) {
        this.faultList = faultList;
    }
}
