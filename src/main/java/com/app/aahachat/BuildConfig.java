package com.app.aahachat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.aahachat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aahachat";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "3.0.1-aahachat";
}
