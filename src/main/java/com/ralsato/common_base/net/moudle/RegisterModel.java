package com.ralsato.common_base.net.moudle;

/** An answer of the app's API that is read through its code and message only. */
public class RegisterModel extends BaseModel {
}
