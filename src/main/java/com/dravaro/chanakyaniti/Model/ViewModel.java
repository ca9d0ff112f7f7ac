/*
 * Holds one string, reachable through the public field or the getter and setter.
 */
package com.dravaro.chanakyaniti.Model;

public class ViewModel {
    /**
     * Leaves hin null until set.
     */
    public ViewModel(){}
    public String hin;

    public String getHin(){ return hin; }

    public void setHin(String hin){ this.hin = hin; }

    public ViewModel(String hin){ this.hin = hin; }
}
