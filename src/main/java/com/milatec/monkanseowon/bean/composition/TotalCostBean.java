package com.milatec.monkanseowon.bean.composition;

/**
 * Total price of the selected compositions (Composition/totalCost).
 */
public class TotalCostBean {
    private String cost;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
