/*
 * Holds one third-party account kind with its type, name and bound flag, with a getter and setter
 * for each field; Serializable.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * One third-party account kind and whether it is bound.
 */
public class BindingAccountBean implements Serializable {
    /**
     * type is an int; it reads 0 when absent.
     */
    private int type;
    private String name;
    private boolean binding;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
