package com.ralsato.common_base.net.moudle;

/** The envelope of every answer of the app's API: a code and a message. */
public class BaseModel {
    public int code;
    public String msg;
}
