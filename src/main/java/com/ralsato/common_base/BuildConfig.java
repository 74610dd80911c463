package com.ralsato.common_base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsato.common_base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeChinaHonor";
  public static final String FLAVOR_payment = "free";
  public static final String FLAVOR_region = "china";
  public static final String FLAVOR_channel = "honor";
  public static final String channel = "honor";
}
