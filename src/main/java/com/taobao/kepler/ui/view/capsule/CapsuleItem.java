package com.taobao.kepler.ui.view.capsule;

/**
 * One choice of a CapsuleSwitch: the label it shows and the value it stands for.
 */
public class CapsuleItem {
    public String name;
    public int value;

    public CapsuleItem(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
