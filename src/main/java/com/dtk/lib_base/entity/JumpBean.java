package com.dtk.lib_base.entity;

/** Where a click leads: the jump type and its value (a goods id or an address). */
public class JumpBean {
    /**
     * 0 when the JSON lacks it.
     */
    private int jump_type;
    /**
     * JumpHelper parses this as a URI.
     */
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
