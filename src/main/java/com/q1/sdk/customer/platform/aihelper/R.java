package com.q1.sdk.customer.platform.aihelper;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int Q1_BC_AIHELP_APP_APPID = 2131755014;
    public static int Q1_BC_AIHELP_APP_DOMAIN = 2131755015;
    public static int Q1_BC_AIHELP_APP_KEY = 2131755016;
    public static int Q1_BC_AIHELP_APP_USER_MAINLAND = 2131755017;
  }
}
