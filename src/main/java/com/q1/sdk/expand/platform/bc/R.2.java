package com.q1.sdk.expand.platform.bc;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int btn_cancel = 2131296388;
    public static int btn_confirm = 2131297069;
    public static int check_id = 2131297093;
    public static int confirm = 2131297113;
    public static int tv_check_debug_access = 2131297433;
    public static int tv_check_debug_buried_point = 2131297434;
    public static int tv_check_debug_config_detail = 2131297435;
    public static int tv_check_debug_packet_log = 2131297436;
    public static int tv_check_debug_private = 2131297437;
    public static int tv_check_thinking_debug = 2131297438;
    public static int tv_debug_api_check = 2131297441;
    public static int tv_name = 2131297465;
    public static int tv_title = 2131296741;
    public static int tv_title_private = 2131297476;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_checkid_binding = 2131493102;
    public static int dialog_debug_main = 2131493106;
    public static int dialog_debug_no_private = 2131493107;
    public static int dialog_debug_private = 2131493108;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int bc_debug_check_sdk_api_info = 2131623954;
    public static int bc_debug_checkintegrate = 2131623955;
    public static int bc_debug_sdkconfig = 2131623956;
    public static int bc_debug_sdklog = 2131623957;
    public static int icon_debug_buried_point = 2131623961;
    public static int icon_debug_private = 2131623962;
    public static int icon_debug_thinking_close = 2131623963;
    public static int icon_debug_thinking_open = 2131623964;
    public static int icon_debug_tip = 2131623965;
    public static int icon_debug_warning = 2131623966;
  }

  public static final class string {
    private string() {}

    public static int check_id = 2131755821;
    public static int check_id_cofirm = 2131755822;
    public static int check_id_hint = 2131755823;
    public static int check_id_unbind = 2131755824;
    public static int q1_cancel = 2131755527;
    public static int q1_check_debug_buried_point = 2131756290;
    public static int q1_check_debug_private = 2131756291;
    public static int q1_check_debug_title = 2131756292;
    public static int q1_check_thinking_debug_close = 2131756293;
    public static int q1_check_thinking_debug_close_tip = 2131756294;
    public static int q1_check_thinking_debug_open = 2131756295;
    public static int q1_check_thinking_debug_open_tip = 2131756296;
    public static int q1_debug_api_check = 2131756304;
    public static int q1_debug_check = 2131756305;
    public static int q1_debug_config_detail = 2131756306;
    public static int q1_debug_exit_private = 2131756307;
    public static int q1_debug_exit_private_exit = 2131756308;
    public static int q1_debug_exit_private_tip = 2131756309;
    public static int q1_debug_jump = 2131756310;
    public static int q1_debug_jump_private = 2131756311;
    public static int q1_debug_jump_private_exit = 2131756312;
    public static int q1_debug_jump_private_tip = 2131756313;
    public static int q1_debug_no_private = 2131756314;
    public static int q1_debug_no_sup = 2131756315;
    public static int q1_debug_packet_log = 2131756316;
    public static int q1_exit_debug = 2131756317;
    public static int q1_helper_config_tip = 2131756323;
  }
}
