package com.q1.sdk.composition;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int default_notification_color = 2131099769;
  }

  public static final class string {
    private string() {}

    public static final int q1_channel_type = 2131755528;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2131951618;
  }
}
