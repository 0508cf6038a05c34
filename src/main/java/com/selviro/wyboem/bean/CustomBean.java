package com.selviro.wyboem.bean;

import java.io.Serializable;

/**
 * Serializable holder for three arrays and a float constant. Its fields are package-private, so
 * code in the same package can also reach them directly.
 */
public class CustomBean implements Serializable {


    int[] locals;
    int[] calculates;
    boolean[] brackets;
    float constant;

    public CustomBean() {
    }

    /**
     * The arrays are stored by reference, not copied, and the getters return those same arrays, so
     * changes made by the caller or a reader show up in the bean.
     */
    public CustomBean(int[] locals, int[] calculates, boolean[] brackets, float constant) {
        this.locals = locals;
        this.calculates = calculates;
        this.brackets = brackets;
        this.constant = constant;
    }

    public float getConstant() {
        return constant;
    }

    public void setConstant(float constant) {
        this.constant = constant;
    }

    public int[] getLocals() {
        return locals;
    }

    public void setLocals(int[] locals) {
        this.locals = locals;
    }

    public int[] getCalculates() {
        return calculates;
    }

    public void setCalculates(int[] calculates) {
        this.calculates = calculates;
    }

    public boolean[] getBrackets() {
        return brackets;
    }

    public void setBrackets(boolean[] brackets) {
        this.brackets = brackets;
    }
}
