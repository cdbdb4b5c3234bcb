package com.galnovik.designer;

// This file is an excerpt of the R resource-identifier class. It holds the nested
// classes for menu, raw, string and style resource ids.
public final class R {

	public static final class menu{
		public static final int lead_four=0x7f0c0000;
		public static final int main=0x7f0c0001;
		public static final int my_info_modify=0x7f0c0002;
		public static final int plant_new=0x7f0c0003;
		public static final int standard_type=0x7f0c0004;
		public static final int talent_center=0x7f0c0005;
		public static final int talent_center_cate=0x7f0c0006;
	}


	public static final class raw{
		public static final int shake_sound=0x7f050000;
	}

	public static final class string{
		public static final int BUSY_LINE=2131230881;
		public static final int CALL_YOURSELF=2131230880;
		public static final int DATA_FAILURE_DOWNLOAD=2131230872;
		public static final int DATA_FINISHED_TEXT=2131230873;
		public static final int DATA_LOADING=2131230870;
		public static final int EMPTY_COMMENT=2131230869;
		public static final int EMPTY_PHONE=2131230886;
		public static final int EMPTY_RETURN=2131230868;
		public static final int EMPTY_TEXT=2131230867;
		public static final int FILL_YOURSELF_DRAWING_DATA=2131230902;
		public static final int FILL_YOURSELF_PLANT_DATA=2131230898;
		public static final int FILL_YOURSELF_SHOW_DATA=2131230901;
		public static final int FILL_YOURSELF_SKILL_DATA=2131230899;
		public static final int FILL_YOURSELF_STUFF_DATA=2131230900;
		public static final int IS_EMPTY_REMARK=2131230889;
		public static final int IS_EMPTY_STAR=2131230890;
		public static final int NET_ERROR_TEXT=2131230871;
		public static final int NO_CALL=2131230885;
		public static final int NO_IMAGE=2131230888;
		public static final int NO_SHOP=2131230887;
		public static final int REFRESH_FAILURE_TEXT=2131230874;
		public static final int REMARK_YOURSELF=2131230884;
		public static final int SAVE_YOURSELF=2131230882;
		public static final int SAVE_YOURZHANG=2131230883;
		public static final int STUFF_SEARCH_EMPTY=2131230903;
		public static final int UMAppUpdate=2131230960;
		public static final int UMBreak_Network=2131230952;
		public static final int UMDialog_InstallAPK=2131230964;
		public static final int UMGprsCondition=2131230958;
		public static final int UMIgnore=2131230962;
		public static final int UMNewVersion=2131230954;
		public static final int UMNotNow=2131230961;
		public static final int UMTargetSize=2131230957;
		public static final int UMToast_IsUpdating=2131230963;
		public static final int UMUpdateCheck=2131230965;
		public static final int UMUpdateContent=2131230955;
		public static final int UMUpdateNow=2131230959;
		public static final int UMUpdateSize=2131230956;
		public static final int UMUpdateTitle=2131230953;
		public static final int UPDATE_STATE=2131230897;
		
		
		public static final int action_settings=0x7f0800c3;
		public static final int app_city=0x7f080079;
		public static final int app_name=0x7f080075;
		
		
		
		public static final int com_facebook_choose_friends=0x7f08000f;
		public static final int com_facebook_dialogloginactivity_ok_button=0x7f080000;
		public static final int com_facebook_internet_permission_error_message=0x7f080012;
		public static final int com_facebook_internet_permission_error_title=0x7f080011;
		public static final int com_facebook_loading=0x7f080068;
		public static final int com_facebook_loginview_cancel_action=0x7f080006;
		public static final int com_facebook_loginview_log_in_button=0x7f080002;
		public static final int com_facebook_loginview_log_out_action=0x7f080005;
		public static final int com_facebook_loginview_log_out_button=0x7f080001;
		public static final int com_facebook_loginview_logged_in_as=0x7f080003;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f080004;
		public static final int com_facebook_logo_content_description=0x7f080007;
		public static final int com_facebook_nearby=0x7f080010;
		public static final int com_facebook_picker_done_button_text=0x7f08000e;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f08000c;
		public static final int com_facebook_placepicker_subtitle_format=0x7f08000b;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f08000d;
		public static final int com_facebook_requesterror_password_changed=0x7f080015;
		public static final int com_facebook_requesterror_permissions=0x7f080017;
		public static final int com_facebook_requesterror_reconnect=0x7f080016;
		public static final int com_facebook_requesterror_relogin=0x7f080014;
		public static final int com_facebook_requesterror_web_login=0x7f080013;
		public static final int com_facebook_usersettingsfragment_log_in_button=0x7f080008;
		public static final int com_facebook_usersettingsfragment_logged_in=0x7f080009;
		public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f08000a;
		
		
		
		
		public static final int flickr_content=0x7f08001a;
		public static final int flickr_no_client=0x7f080019;
		public static final int flickr_no_content=0x7f08001b;
		public static final int flickr_showword=0x7f080018;
		public static final int hello_world=0x7f080081;
		public static final int help_introduction=0x7f080086;
		public static final int help_introduction_five=0x7f080091;
		public static final int help_introduction_five_title=0x7f08008b;
		public static final int help_introduction_four=0x7f080090;
		public static final int help_introduction_four_title=0x7f08008a;
		public static final int help_introduction_one=0x7f08008d;
		public static final int help_introduction_one_title=0x7f080087;
		public static final int help_introduction_six=0x7f080092;
		public static final int help_introduction_six_title=0x7f08008c;
		public static final int help_introduction_three=0x7f08008f;
		public static final int help_introduction_three_title=0x7f080089;
		public static final int help_introduction_two=0x7f08008e;
		public static final int help_introduction_two_title=0x7f080088;
		public static final int input_phone=0x7f08009d;
		public static final int introduction=0x7f080085;
		public static final int kakao_content=0x7f08001e;
		public static final int kakao_no_client=0x7f08001d;
		public static final int kakao_no_content=0x7f08001f;
		public static final int kakao_showword=0x7f08001c;
		
		
		
		public static final int line_content=0x7f080025;
		public static final int line_no_client=0x7f080024;
		public static final int line_no_content=0x7f080026;
		public static final int line_showword=0x7f080023;
		public static final int linkedin_content=0x7f080029;
		public static final int linkedin_no_client=0x7f080028;
		public static final int linkedin_showword=0x7f080027;
		public static final int menu_settings=0x7f080082;
		public static final int no_identification=0x7f08009e;
		public static final int pocket_content=0x7f08002c;
		public static final int pocket_no_client=0x7f08002b;
		public static final int pocket_showword=0x7f08002a;
		
		
		
		
		public static final int pull_to_refresh_at=0x7f0800ca;
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f080076;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080078;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f080077;
		public static final int pull_to_refresh_pull=0x7f0800c7;
		public static final int pull_to_refresh_pull_label=0x7f08002d;
		public static final int pull_to_refresh_refreshing=0x7f0800c9;
		public static final int pull_to_refresh_refreshing_label=0x7f08002f;
		public static final int pull_to_refresh_release=0x7f0800c8;
		public static final int pull_to_refresh_release_label=0x7f08002e;
		public static final int pull_to_refresh_tap_label=0x7f080030;
		public static final int register_prompt=0x7f080084;
		
		
		public static final int title_activity_Plant_shop=0x7f0800c1;
		public static final int title_activity_demand_add=0x7f0800bd;
		public static final int title_activity_demand_publish=0x7f0800bc;
		public static final int title_activity_drawing=0x7f0800c0;
		public static final int title_activity_drawingrearkshow=0x7f0800ad;
		public static final int title_activity_login=0x7f080083;
		public static final int title_activity_more_contact=0x7f0800c2;
		public static final int title_activity_more_help=0x7f0800b9;
		public static final int title_activity_more_suggest=0x7f0800bb;
		public static final int title_activity_my_bbs_msg=0x7f0800ae;
		public static final int title_activity_my_demand=0x7f0800af;
		public static final int title_activity_my_drawing=0x7f0800b0;
		public static final int title_activity_my_info=0x7f0800ab;
		public static final int title_activity_showdrawing=0x7f0800ac;
		public static final int title_activity_sns_login=0x7f0800b8;
		public static final int title_activity_plant_detail_image_scan=0x7f0800ba;
		public static final int title_activity_plant_new=0x7f0800c6;
		public static final int title_activity_plant_type=0x7f0800bf;
		public static final int title_activity_standard_type=0x7f0800be;
		public static final int title_activity_stuff_detail_merchant=0x7f08009f;
		public static final int title_activity_stuff_detail_water_fall=0x7f08009c;
		public static final int title_activity_stuff_stone=0x7f08009b;
		public static final int title_activity_talent_center=0x7f0800c4;
		public static final int title_activity_talent_center_cate=0x7f0800c5;
		
		public static final int tumblr_content=0x7f08006b;
		public static final int tumblr_no_client=0x7f08006a;
		public static final int tumblr_no_content=0x7f08006c;
		public static final int tumblr_showword=0x7f080069;
		
		public static final int umeng_common_action_cancel=0x7f0800cf;
		public static final int umeng_common_action_continue=0x7f0800ce;
		public static final int umeng_common_action_info_exist=0x7f0800cb;
		public static final int umeng_common_action_pause=0x7f0800cd;
		public static final int umeng_common_download_failed=0x7f0800d5;
		public static final int umeng_common_download_finish=0x7f0800d6;
		public static final int umeng_common_download_notification_prefix=0x7f0800d0;
		public static final int umeng_common_icon=0x7f0800d9;
		public static final int umeng_common_info_interrupt=0x7f0800cc;
		public static final int umeng_common_network_break_alert=0x7f0800d4;
		public static final int umeng_common_patch_finish=0x7f0800d7;
		public static final int umeng_common_pause_notification_prefix=0x7f0800d1;
		public static final int umeng_common_silent_download_finish=0x7f0800d8;
		public static final int umeng_common_start_download_notification=0x7f0800d2;
		public static final int umeng_common_start_patch_notification=0x7f0800d3;
		
		public static final int umeng_example_home_btn_plus=0x7f080061;
		public static final int umeng_fb_back=0x7f0800dc;
		public static final int umeng_fb_contact_info=0x7f0800df;
		public static final int umeng_fb_contact_info_hint=0x7f0800da;
		public static final int umeng_fb_contact_title=0x7f0800de;
		public static final int umeng_fb_contact_update_at=0x7f0800db;
		public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0800e7;
		public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0800e6;
		public static final int umeng_fb_notification_ticker_text=0x7f0800e5;
		public static final int umeng_fb_powered_by=0x7f0800e4;
		public static final int umeng_fb_reply_content_default=0x7f0800e2;
		public static final int umeng_fb_reply_content_hint=0x7f0800e0;
		public static final int umeng_fb_reply_date_default=0x7f0800e3;
		public static final int umeng_fb_send=0x7f0800e1;
		public static final int umeng_fb_title=0x7f0800dd;
		
		public static final int umeng_socialize_back=0x7f080034;
		public static final int umeng_socialize_cancel_btn_str=0x7f080064;
		public static final int umeng_socialize_comment=0x7f080032;
		public static final int umeng_socialize_comment_detail=0x7f080033;
		public static final int umeng_socialize_content_hint=0x7f080063;
		public static final int umeng_socialize_friends=0x7f080036;
		public static final int umeng_socialize_img_des=0x7f080066;
		public static final int umeng_socialize_laiwang_default_content=0x7f080022;
		public static final int umeng_socialize_login=0x7f080041;
		public static final int umeng_socialize_login_qq=0x7f080040;
		public static final int umeng_socialize_msg_hor=0x7f08003c;
		public static final int umeng_socialize_msg_min=0x7f08003b;
		public static final int umeng_socialize_msg_sec=0x7f08003a;
		public static final int umeng_socialize_near_At=0x7f080035;
		public static final int umeng_socialize_network_break_alert=0x7f080031;
		public static final int umeng_socialize_send=0x7f080037;
		public static final int umeng_socialize_send_btn_str=0x7f080065;
		public static final int umeng_socialize_share=0x7f080067;
		public static final int umeng_socialize_share_content=0x7f08003f;
		public static final int umeng_socialize_text_add_custom_platform=0x7f080060;
		public static final int umeng_socialize_text_authorize=0x7f080043;
		public static final int umeng_socialize_text_choose_account=0x7f080042;
		public static final int umeng_socialize_text_comment_hint=0x7f080047;
		public static final int umeng_socialize_text_douban_key=0x7f08005d;
		public static final int umeng_socialize_text_friend_list=0x7f080048;
		public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f080021;
		public static final int umeng_socialize_text_laiwang_key=0x7f080020;
		public static final int umeng_socialize_text_loading_message=0x7f080057;
		public static final int umeng_socialize_text_login_fail=0x7f080046;
		public static final int umeng_socialize_text_qq_key=0x7f08005a;
		public static final int umeng_socialize_text_qq_zone_key=0x7f08005b;
		public static final int umeng_socialize_text_renren_key=0x7f08005c;
		public static final int umeng_socialize_text_sina_key=0x7f080059;
		public static final int umeng_socialize_text_tencent_key=0x7f080058;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f08004a;
		public static final int umeng_socialize_text_tencent_no_install=0x7f08004d;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f08004b;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f08004c;
		public static final int umeng_socialize_text_ucenter=0x7f080045;
		public static final int umeng_socialize_text_unauthorize=0x7f080044;
		public static final int umeng_socialize_text_visitor=0x7f080049;
		public static final int umeng_socialize_text_waitting=0x7f08004e;
		public static final int umeng_socialize_text_waitting_message=0x7f080056;
		public static final int umeng_socialize_text_waitting_qq=0x7f080053;
		public static final int umeng_socialize_text_waitting_qzone=0x7f080054;
		public static final int umeng_socialize_text_waitting_redirect=0x7f080055;
		public static final int umeng_socialize_text_waitting_share=0x7f080062;
		public static final int umeng_socialize_text_waitting_weixin=0x7f08004f;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f080050;
		public static final int umeng_socialize_text_waitting_yixin=0x7f080051;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f080052;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f08005f;
		public static final int umeng_socialize_text_weixin_key=0x7f08005e;
		public static final int umeng_socialize_tip_blacklist=0x7f080038;
		public static final int umeng_socialize_tip_loginfailed=0x7f080039;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f08003d;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f08003e;
		
		
		public static final int viewpager_indicator=0x7f080080;
		
		
		public static final int whatsapp_content=0x7f08006f;
		public static final int whatsapp_no_client=0x7f08006e;
		public static final int whatsapp_no_content=0x7f080070;
		public static final int whatsapp_showword=0x7f08006d;
		public static final int xlistview_footer_hint_normal=0x7f08007e;
		public static final int xlistview_footer_hint_ready=0x7f08007f;
		public static final int xlistview_header_hint_loading=0x7f08007c;
		public static final int xlistview_header_hint_normal=0x7f08007a;
		public static final int xlistview_header_hint_ready=0x7f08007b;
		public static final int xlistview_header_last_time=0x7f08007d;
		public static final int ynote_content=0x7f080073;
		public static final int ynote_no_client=0x7f080072;
		public static final int ynote_no_content=0x7f080074;
		public static final int ynote_showword=0x7f080071;

	}


	public static final class style{
		public static final int AnimBottom=0x7f06001d;
		public static final int AppBaseTheme=0x7f060013;
		public static final int AppTheme=0x7f060014;
		public static final int ChoicePreferenceButton=0x7f060021;
		public static final int CustomDialog=0x7f060029;
		public static final int CustomProgressDialog=0x7f06002a;
		public static final int Dialog=0x7f06001a;
		public static final int DialogText=0x7f06001b;
		public static final int DialogText_Title=0x7f06001c;
		public static final int Dialog_Fullscreen=0x7f060004;
		public static final int MMFontTipInList=0x7f060023;
		public static final int MMFontTitleInList=0x7f060022;
		public static final int MMFriendListItem=0x7f06001f;
		public static final int MMListCatalog=0x7f060020;
		public static final int MMListItem=0x7f060019;
		
		public static final int Notitle_Fullscreen=0x7f060005;
		public static final int PopupAnimation=0x7f06001e;
		public static final int Theme_FloatActivity=0x7f060024;
		public static final int Theme_UMDefault=0x7f06000f;
		public static final int Theme_UMDialog=0x7f06000e;
		
		public static final int chat_content_date_style=0x7f060027;
		public static final int chat_text_date_style=0x7f060026;
		public static final int chat_text_name_style=0x7f060028;
		public static final int dialog=0x7f060025;

		
		
		public static final int lan_DialogWindowAnim=0x7f060001;
		public static final int my_block_black_text=0x7f060015;
		public static final int notitleDialog=0x7f060003;
		public static final int plant_detail_view_text=0x7f060018;
		public static final int plant_detail_view_title=0x7f060017;
		
		
		public static final int ratingbar=0x7f060016;
		public static final int scrshot_dlg_style=0x7f060000;
		public static final int snapshotDialogWindowAnim=0x7f060002;
		
		
		public static final int umeng_socialize_action_bar_item_im=0x7f060007;
		public static final int umeng_socialize_action_bar_item_tv=0x7f060008;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f060006;
		
		public static final int umeng_socialize_dialog_anim_fade=0x7f06000c;
		public static final int umeng_socialize_dialog_animations=0x7f06000b;
		public static final int umeng_socialize_divider=0x7f060010;
		public static final int umeng_socialize_list_item=0x7f060011;
		public static final int umeng_socialize_popup_dialog=0x7f06000a;
		public static final int umeng_socialize_popup_dialog_anim=0x7f060009;
		public static final int umeng_socialize_shareboard_animation=0x7f06000d;
		public static final int umeng_socialize_edit_padding=0x7f060012;
	}
    
}
