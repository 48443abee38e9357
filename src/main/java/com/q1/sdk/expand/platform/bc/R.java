package com.q1.sdk.expand.platform.bc;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int confirm = 2131297131;
        public static int check_id = 2131297111;
        public static int btn_confirm = 2131297084;
        public static int btn_cancel = 2131296389;
        public static int tv_title = 2131296755;
        public static int tv_name = 2131297492;
        public static int tv_debug_api_check = 2131297468;
        public static int tv_check_thinking_debug = 2131297464;
        public static int tv_check_debug_config_detail = 2131297461;
        public static int tv_check_debug_buried_point = 2131297460;
        public static int tv_check_debug_packet_log = 2131297462;
        public static int tv_check_debug_access = 2131297459;
        public static int tv_check_debug_private = 2131297463;
        public static int tv_title_private = 2131297503;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_checkid_binding = 2131493105;
        public static int dialog_debug_main = 2131493109;
        public static int dialog_debug_no_private = 2131493110;
        public static int dialog_debug_private = 2131493111;
    }

    public static final class string {
        private string() {
        }

        public static int check_id_unbind = 2131755894;
        public static int q1_exit_debug = 2131756438;
        public static int q1_debug_check = 2131756426;
        public static int q1_debug_config_detail = 2131756427;
        public static int q1_debug_packet_log = 2131756437;
        public static int q1_debug_no_sup = 2131756436;
        public static int check_id_cofirm = 2131755892;
        public static int q1_debug_api_check = 2131756425;
        public static int q1_helper_config_tip = 2131756444;
        public static int q1_cancel = 2131755582;
        public static int q1_debug_jump = 2131756431;
        public static int q1_check_debug_buried_point = 2131756410;
        public static int q1_debug_jump_private_tip = 2131756434;
        public static int q1_check_thinking_debug_close = 2131756413;
        public static int q1_check_debug_title = 2131756412;
        public static int q1_debug_exit_private_exit = 2131756429;
        public static int q1_check_debug_private = 2131756411;
        public static int q1_debug_exit_private_tip = 2131756430;
        public static int q1_check_thinking_debug_open = 2131756415;
        public static int check_id_hint = 2131755893;
        public static int check_id = 2131755891;
        public static int q1_debug_no_private = 2131756435;
        public static int q1_debug_jump_private = 2131756432;
        public static int q1_debug_exit_private = 2131756428;
        public static int q1_debug_jump_private_exit = 2131756433;
        public static int q1_check_thinking_debug_open_tip = 2131756416;
        public static int q1_check_thinking_debug_close_tip = 2131756414;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int bc_debug_check_sdk_api_info = 2131623954;
        public static int icon_debug_private = 2131623962;
        public static int bc_debug_sdkconfig = 2131623956;
        public static int icon_debug_warning = 2131623966;
        public static int icon_debug_thinking_open = 2131623964;
        public static int icon_debug_tip = 2131623965;
        public static int bc_debug_checkintegrate = 2131623955;
        public static int icon_debug_thinking_close = 2131623963;
        public static int icon_debug_buried_point = 2131623961;
        public static int bc_debug_sdklog = 2131623957;
    }
}
