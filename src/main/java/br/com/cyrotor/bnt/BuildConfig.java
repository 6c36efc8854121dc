package br.com.cyrotor.bnt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.cyrotor.bnt";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.1.6";
  public static final int VERSION_CODE = 9;
}
