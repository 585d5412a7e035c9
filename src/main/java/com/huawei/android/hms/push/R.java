package com.huawei.android.hms.push;

public final class R
{

  private R()
  {
  }

  public static final class color
  {

    public static final int upsdk_black = 2131034294;
    public static final int upsdk_blue_text_007dff = 2131034295;
    public static final int upsdk_category_button_select_pressed = 2131034296;
    public static final int upsdk_category_button_select_stroke = 2131034297;
    public static final int upsdk_white = 2131034298;

    private color()
    {
    }

  }

  public static final class dimen
  {

    public static final int upsdk_dialog_content_size = 2131100007;
    public static final int upsdk_dialog_subtitle_size = 2131100008;

    private dimen()
    {
    }

  }

  public static final class drawable
  {

    public static final int upsdk_btn_emphasis_normal_layer = 2131165542;
    public static final int upsdk_cancel_normal = 2131165543;
    public static final int upsdk_cancel_pressed = 2131165544;
    public static final int upsdk_third_download_bg = 2131165545;
    public static final int upsdk_update_all_button = 2131165546;

    private drawable()
    {
    }

  }

  public static final class id
  {

    public static final int action = 2131230727;
    public static final int appsize_textview = 2131230775;
    public static final int big_pic = 2131230799;
    public static final int cancel_imageview = 2131230824;
    public static final int content_layout = 2131230872;
    public static final int content_textview = 2131230873;
    public static final int divider = 2131230899;
    public static final int download_info_progress = 2131230901;
    public static final int hms_message_text = 2131230963;
    public static final int hms_progress_bar = 2131230964;
    public static final int hms_progress_text = 2131230965;
    public static final int icon = 2131230968;
    public static final int line1 = 2131231018;
    public static final int line3 = 2131231019;
    public static final int linear_buttons = 2131231020;
    public static final int linear_icons = 2131231021;
    public static final int name = 2131231127;
    public static final int name_layout = 2131231128;
    public static final int name_textview = 2131231129;
    public static final int right_btn = 2131231237;
    public static final int size = 2131231290;
    public static final int size_layout = 2131231291;
    public static final int small_btn = 2131231293;
    public static final int smallicon = 2131231294;
    public static final int status_bar_latest_event_content = 2131231316;
    public static final int text = 2131231331;
    public static final int third_app_dl_progress_text = 2131231343;
    public static final int third_app_dl_progressbar = 2131231344;
    public static final int third_app_warn_text = 2131231345;
    public static final int title = 2131231347;
    public static final int version = 2131231423;
    public static final int version_layout = 2131231424;
    public static final int version_textview = 2131231425;

    private id()
    {
    }

  }

  public static final class layout
  {

    public static final int hms_download_progress = 2131427440;
    public static final int hwpush_buttons_layout = 2131427441;
    public static final int hwpush_icons_layout = 2131427442;
    public static final int hwpush_layout2 = 2131427443;
    public static final int hwpush_layout4 = 2131427444;
    public static final int hwpush_layout7 = 2131427445;
    public static final int hwpush_layout8 = 2131427446;
    public static final int upsdk_app_dl_progress_dialog = 2131427516;
    public static final int upsdk_ota_update_view = 2131427517;

    private layout()
    {
    }

  }

  public static final class string
  {

    public static final int connect_server_fail_prompt_toast = 2131689651;
    public static final int getting_message_fail_prompt_toast = 2131689688;
    public static final int hms_abort = 2131689694;
    public static final int hms_abort_message = 2131689695;
    public static final int hms_bindfaildlg_message = 2131689696;
    public static final int hms_bindfaildlg_title = 2131689697;
    public static final int hms_cancel = 2131689698;
    public static final int hms_check_failure = 2131689699;
    public static final int hms_check_no_update = 2131689700;
    public static final int hms_checking = 2131689701;
    public static final int hms_confirm = 2131689702;
    public static final int hms_download_failure = 2131689703;
    public static final int hms_download_no_space = 2131689704;
    public static final int hms_download_retry = 2131689705;
    public static final int hms_downloading = 2131689706;
    public static final int hms_downloading_loading = 2131689707;
    public static final int hms_downloading_new = 2131689708;
    public static final int hms_gamebox_name = 2131689709;
    public static final int hms_install = 2131689710;
    public static final int hms_install_message = 2131689711;
    public static final int hms_push_channel = 2131689712;
    public static final int hms_retry = 2131689713;
    public static final int hms_update = 2131689714;
    public static final int hms_update_message = 2131689715;
    public static final int hms_update_message_new = 2131689716;
    public static final int hms_update_title = 2131689717;
    public static final int no_available_network_prompt_toast = 2131689755;
    public static final int third_app_dl_cancel_download_prompt_ex = 2131689828;
    public static final int third_app_dl_install_failed = 2131689829;
    public static final int third_app_dl_sure_cancel_download = 2131689830;
    public static final int upsdk_app_dl_installing = 2131689858;
    public static final int upsdk_app_download_info_new = 2131689859;
    public static final int upsdk_app_size = 2131689860;
    public static final int upsdk_app_version = 2131689861;
    public static final int upsdk_cancel = 2131689862;
    public static final int upsdk_checking_update_prompt = 2131689863;
    public static final int upsdk_choice_update = 2131689864;
    public static final int upsdk_detail = 2131689865;
    public static final int upsdk_install = 2131689866;
    public static final int upsdk_ota_app_name = 2131689867;
    public static final int upsdk_ota_cancel = 2131689868;
    public static final int upsdk_ota_force_cancel_new = 2131689869;
    public static final int upsdk_ota_notify_updatebtn = 2131689870;
    public static final int upsdk_ota_title = 2131689871;
    public static final int upsdk_update_check_no_new_version = 2131689872;
    public static final int upsdk_updating = 2131689873;

    private string()
    {
    }

  }

  public static final class style
  {

    public static final int upsdkDlDialog = 2131755545;

    private style()
    {
    }

  }
}
