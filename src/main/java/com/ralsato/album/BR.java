package com.ralsato.album;

/**
 * Ids for binding variables; 0 is reserved for _all, so the named ids start at 1.
 */
public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int bean = 2;

  public static final int controller = 3;

  public static final int ctl = 4;

  public static final int data = 5;

  public static final int dialog = 6;

  public static final int folder = 7;

  public static final int fragment = 8;

  public static final int idType = 9;

  public static final int image = 10;

  public static final int imageBean = 11;

  public static final int registerMode = 12;

  public static final int saveCtl = 13;
}
