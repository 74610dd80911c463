package com.ralbenex.permissions;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f060050;
        public static final int hint_text_color = 0x7f060134;
        public static final int main_bg_color_gray = 0x7f0603f0;
        public static final int text_select_color1 = 0x7f06055e;
        public static final int white = 0x7f060581;

        private color() {}
    }

    public static final class drawable {
        public static final int bgls_dialog_top_bg = 0x7f0800df;
        public static final int ic_gray_back = 0x7f080157;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_permission_negative = 0x7f090180;
        public static final int btn_permission_positive = 0x7f090181;
        public static final int card_permission_top_view = 0x7f09019d;
        public static final int horizontal_dividing = 0x7f0902c2;
        public static final int tv_permission_content = 0x7f090637;
        public static final int tv_permission_title = 0x7f090638;
        public static final int vertical_dividing = 0x7f090694;

        private id() {}
    }

    public static final class layout {
        public static final int bgls_dialog_permissions = 0x7f0c005d;
        public static final int bgls_dialog_permissions_top = 0x7f0c005e;

        private layout() {}
    }

    public static final class string {
        public static final int label_permission_camera_usage_desc = 0x7f120283;
        public static final int label_permission_negative = 0x7f120288;
        public static final int label_permission_positive = 0x7f120289;
        public static final int label_permission_positive_setting = 0x7f12028a;
        public static final int label_permission_post_notifications_usage_desc = 0x7f12028b;
        public static final int label_permission_read_media_audio_usage_desc = 0x7f12028c;
        public static final int label_permission_read_media_images_usage_desc = 0x7f12028d;
        public static final int label_permission_read_media_video_usage_desc = 0x7f12028e;
        public static final int label_permission_read_phone_state_usage_desc = 0x7f12028f;
        public static final int label_permission_record_audio_usage_desc = 0x7f120290;
        public static final int label_permission_store_rw_usage_desc = 0x7f120291;
        public static final int label_permission_store_w_usage_desc = 0x7f120292;
        public static final int label_permission_title = 0x7f120293;
        public static final int permission_camera_permissions = 0x7f120421;
        public static final int permission_camera_permissions_hint = 0x7f120422;
        public static final int permission_enabled = 0x7f120426;
        public static final int permission_install_packages_permission = 0x7f120427;
        public static final int permission_install_packages_permission_hint = 0x7f120428;
        public static final int permission_location_permission = 0x7f120429;
        public static final int permission_location_permission_hint = 0x7f12042a;
        public static final int permission_mount_unmount_filesystems_permission = 0x7f12042b;
        public static final int permission_mount_unmount_filesystems_permission_hint = 0x7f12042c;
        public static final int permission_nfc_permission = 0x7f12042e;
        public static final int permission_nfc_permission_hint = 0x7f12042f;
        public static final int permission_notification_permission = 0x7f120430;
        public static final int permission_notification_permission_hint = 0x7f120431;
        public static final int permission_permission_description = 0x7f120432;
        public static final int permission_permission_management = 0x7f120433;
        public static final int permission_read_calendar_permission = 0x7f120436;
        public static final int permission_read_calendar_permission_hint = 0x7f120437;
        public static final int permission_read_contacts_permission = 0x7f120438;
        public static final int permission_read_contacts_permission_hint = 0x7f120439;
        public static final int permission_read_phone_state_permission = 0x7f12043a;
        public static final int permission_read_phone_state_permission_hint = 0x7f12043b;
        public static final int permission_read_sms_permission = 0x7f12043c;
        public static final int permission_read_sms_permission_hint = 0x7f12043d;
        public static final int permission_record_audio_permissions = 0x7f12043e;
        public static final int permission_record_audio_permissions_hint = 0x7f12043f;
        public static final int permission_recording_permission = 0x7f120440;
        public static final int permission_recording_permission_hint = 0x7f120441;
        public static final int permission_request_install_packages_permission = 0x7f120442;
        public static final int permission_request_install_packages_permission_hint = 0x7f120443;
        public static final int permission_save_permissions = 0x7f120444;
        public static final int permission_save_permissions_hint = 0x7f120445;
        public static final int permission_send_sms_permission = 0x7f120446;
        public static final int permission_send_sms_permission_hint = 0x7f120447;
        public static final int permission_set_alarm_permission = 0x7f120448;
        public static final int permission_set_alarm_permission_hint = 0x7f120449;
        public static final int permission_set_wallpaper_hints_permission = 0x7f12044a;
        public static final int permission_set_wallpaper_hints_permission_hint = 0x7f12044b;
        public static final int permission_set_wallpaper_permission = 0x7f12044c;
        public static final int permission_set_wallpaper_permission_hint = 0x7f12044d;
        public static final int permission_setting = 0x7f12044e;
        public static final int permission_system_alert_window_permission = 0x7f12044f;
        public static final int permission_system_alert_window_permission_hint = 0x7f120450;
        public static final int permission_unknown_permission_hint = 0x7f120452;
        public static final int permission_vibrate_permission = 0x7f120453;
        public static final int permission_vibrate_permission_hint = 0x7f120454;
        public static final int permission_write_calendar_permission = 0x7f120455;
        public static final int permission_write_calendar_permission_hint = 0x7f120456;
        public static final int permission_write_call_log_permission = 0x7f120457;
        public static final int permission_write_call_log_permission_hint = 0x7f120458;
        public static final int permission_write_contacts_permission = 0x7f120459;
        public static final int permission_write_contacts_permission_hint = 0x7f12045a;

        private string() {}
    }
}
