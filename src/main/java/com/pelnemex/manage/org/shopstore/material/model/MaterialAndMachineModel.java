/*
 * Pairs one machine grouping with one material grouping so both can be handled as a single
 * serializable object; either may be null.
 */
package com.pelnemex.manage.org.shopstore.material.model;

import java.io.Serializable;

public class MaterialAndMachineModel implements Serializable {

    MachineModel        machineModel;

    MaterialModel       materialModel;

    public MachineModel getMachineModel() {
        return machineModel;
    }

    public void setMachineModel(MachineModel machineModel) {
        this.machineModel = machineModel;
    }

    public MaterialModel getMaterialModel() {
        return materialModel;
    }

    public void setMaterialModel(MaterialModel materialModel) {
        this.materialModel = materialModel;
    }
}
