package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * The sender card passed to ChatActivity as the "FF" extra; Serializable for that reason.
 */
public class UserInfo implements Serializable {

    public String fid;
    public String fname;
    public String fpic;
    public String ftype;
}
