package com.torlelia.plugin.sdk;

public final class R {
	public static final class attr {
		public attr() {
		}
	}

	public static final class drawable {
		public static final int background_protocol = 2130837504;
		public static final int check_hide = 2130837505;
		public static final int hide_anim = 2130837506;
		public static final int hide_cancel = 2130837507;
		public static final int hide_ok = 2130837508;
		public static final int layer_list_progressbar = 2130837509;
		public static final int sdk_turn_1 = 2130837510;
		public static final int sdk_turn_2 = 2130837511;
		public static final int sdk_turn_3 = 2130837512;
		public static final int selector_blue_button = 2130837513;
		public static final int selector_com_torlelia_sdk_check_text_view_background = 2130837514;
		public static final int shape_com_torlelia_sdk_connect_left_background = 2130837515;
		public static final int shape_com_torlelia_sdk_connect_right_background = 2130837516;
		public static final int shape_com_torlelia_sdk_pay_bottom_background = 2130837517;
		public static final int shape_com_torlelia_sdk_usercenter_connect_client = 2130837518;
		public static final int shape_com_torlelia_sdk_usercenter_connect_client_right = 2130837519;
		public static final int shape_corner_white_com_torlelia_sdk = 2130837520;
		public static final int shape_corner_white_com_torlelia_sdk_toast = 2130837521;
		public static final int shape_red_tip = 2130837522;
		public static final int shape_switch_aotologin = 2130837523;
		public static final int shape_user_center_logo_background = 2130837524;

		public drawable() {
		}
	}

	public static final class id {
		public static final int accountSafe = 2131099687;
		public static final int aliPayLayout = 2131099713;
		public static final int authArraw = 2131099692;
		public static final int autoLoginLayout = 2131099661;
		public static final int autoLoginTip = 2131099708;
		public static final int backToMobileRegistPage = 2131099734;
		public static final int backToMobileRegistPage1 = 2131099730;
		public static final int backToNormalLoginPage = 2131099722;
		public static final int backToNormalLoginPageIv = 2131099715;
		public static final int backToUserCenter = 2131099648;
		public static final int bindMobileButton = 2131099675;
		public static final int bindMobileCodeButton = 2131099674;
		public static final int bindMobileCodeEdt = 2131099673;
		public static final int bindMobileEdt = 2131099671;
		public static final int bindRealNameButton = 2131099651;
		public static final int cancel = 2131099669;
		public static final int changePawd = 2131099686;
		public static final int changePawdButton = 2131099679;
		public static final int checkBox = 2131099668;
		public static final int checkTextAccount = 2131099697;
		public static final int clearMobile = 2131099672;
		public static final int clearName = 2131099732;
		public static final int clearPawdMobile = 2131099717;
		public static final int clientTextView = 2131099698;
		public static final int close1 = 2131099658;
		public static final int close2 = 2131099659;
		public static final int closePayInfo = 2131099657;
		public static final int closePayInfo1 = 2131099656;
		public static final int closePayWeb = 2131099653;
		public static final int dialog_confirm = 2131099666;
		public static final int doLoginButton = 2131099744;
		public static final int doMobileRegistButton = 2131099728;
		public static final int doNameRegistButton = 2131099735;
		public static final int doQuickRegist = 2131099741;
		public static final int frameLayout = 2131099746;
		public static final int hideImageView = 2131099667;
		public static final int imageView = 2131099655;
		public static final int loginPassowrdEdit = 2131099740;
		public static final int loginShowAllAccountsSwitch = 2131099738;
		public static final int loginUserNameEdit = 2131099737;
		public static final int loginUserNameLayout = 2131099739;
		public static final int missPawdFindButton = 2131099721;
		public static final int missPawdLayout = 2131099665;
		public static final int missPawdMobileCodeButton = 2131099719;
		public static final int missPawdMobileCodeEdt = 2131099718;
		public static final int missPawdMobileEdt = 2131099716;
		public static final int missPawdNewPwdEdt = 2131099720;
		public static final int mobileArraw = 2131099690;
		public static final int mobileArrawTip = 2131099689;
		public static final int mobileRegistLayout = 2131099663;
		public static final int mobileRegistMobileButton = 2131099725;
		public static final int mobileRegistMobileCodeEdt = 2131099724;
		public static final int mobileRegistMobileEdt = 2131099723;
		public static final int mobileRegistMobilePawdEdt = 2131099726;
		public static final int mobileText = 2131099688;
		public static final int nameRegistAccountEdt = 2131099731;
		public static final int nameRegistLayout = 2131099664;
		public static final int nameRegistPawdEdt = 2131099733;
		public static final int newPawd = 2131099677;
		public static final int newPawdSure = 2131099678;
		public static final int normalLoginLayout = 2131099662;
		public static final int ok = 2131099670;
		public static final int oldPawdEdt = 2131099676;
		public static final int openAlbum = 2131099682;
		public static final int openClientQQ = 2131099699;
		public static final int openClientWechat = 2131099700;
		public static final int openConnectClientFragment = 2131099750;
		public static final int openConnectClientFragmentImg = 2131099751;
		public static final int openConnectClientFragmentTxt = 2131099752;
		public static final int openMissPawdPage = 2131099742;
		public static final int openMobileRegistPage = 2131099743;
		public static final int openNameRegistPage = 2131099727;
		public static final int openUserCenterFragment = 2131099747;
		public static final int openUserCenterFragmentImg = 2131099748;
		public static final int openUserCenterFragmentTxt = 2131099749;
		public static final int orderId = 2131099704;
		public static final int orderPrice = 2131099705;
		public static final int orderState = 2131099707;
		public static final int orderTime = 2131099706;
		public static final int payInfoLayout = 2131099652;
		public static final int payOrderDesc = 2131099712;
		public static final int payOrderInfo = 2131099710;
		public static final int payOrderPrice = 2131099711;
		public static final int quectionLayout = 2131099702;
		public static final int questionTextEdit = 2131099683;
		public static final int reLogin = 2131099696;
		public static final int readProtocolLogin = 2131099745;
		public static final int readProtocolMobile = 2131099729;
		public static final int readProtocolName = 2131099736;
		public static final int realNameAuth = 2131099691;
		public static final int rechargeHistory = 2131099693;
		public static final int recyclerView = 2131099681;
		public static final int rightTextQuestion = 2131099703;
		public static final int sendQuestionText = 2131099684;
		public static final int showConnectClientQuestion = 2131099701;
		public static final int sureSwitch = 2131099660;
		public static final int swipeRefreshLayout = 2131099680;
		public static final int switchToNormalPage = 2131099709;
		public static final int toastText = 2131099753;
		public static final int toastView = 2131099754;
		public static final int tvUserId = 2131099685;
		public static final int userCard = 2131099650;
		public static final int userRealName = 2131099649;
		public static final int versionLayout = 2131099694;
		public static final int versionText = 2131099695;
		public static final int webView = 2131099654;
		public static final int wechatPayLayout = 2131099714;

		public id() {
		}
	}

	public static final class layout {
		public static final int act_auth = 2130968576;
		public static final int act_com_torlelia_sdk_pay = 2130968577;
		public static final int act_com_torlelia_sdk_pay_web = 2130968578;
		public static final int act_com_torlelia_sdk_picture = 2130968579;
		public static final int act_com_torlelia_sdk_protocol = 2130968580;
		public static final int act_exit = 2130968581;
		public static final int act_login_com_torlelia_sdk = 2130968582;
		public static final int dialog_com_torlelia_sdk_heart_beat = 2130968583;
		public static final int dialog_hide = 2130968584;
		public static final int dialog_login_loading = 2130968585;
		public static final int dialog_switch_account = 2130968586;
		public static final int fragment_com_torlelia_sdk_account_safe = 2130968587;
		public static final int fragment_com_torlelia_sdk_change_pawd = 2130968588;
		public static final int fragment_com_torlelia_sdk_connect_client = 2130968589;
		public static final int fragment_com_torlelia_sdk_real_name_auth = 2130968590;
		public static final int fragment_com_torlelia_sdk_recharge_histroy = 2130968591;
		public static final int fragment_com_torlelia_sdk_user_center = 2130968592;
		public static final int item_com_torlelia_sdk_adapter_account = 2130968593;
		public static final int item_com_torlelia_sdk_adapter_connect_client_left_text = 2130968594;
		public static final int item_com_torlelia_sdk_adapter_connect_client_question_header = 2130968595;
		public static final int item_com_torlelia_sdk_adapter_connect_client_right_picture = 2130968596;
		public static final int item_com_torlelia_sdk_adapter_connect_client_right_text = 2130968597;
		public static final int item_com_torlelia_sdk_adapter_recharge_histroy = 2130968598;
		public static final int item_com_torlelia_sdk_empty_data = 2130968599;
		public static final int item_com_torlelia_sdk_recharge_histroy_footer = 2130968600;
		public static final int layout_autologin = 2130968601;
		public static final int layout_com_torlelia_sdk_pay_info = 2130968602;
		public static final int layout_misspawd = 2130968603;
		public static final int layout_mobilereg = 2130968604;
		public static final int layout_namereg = 2130968605;
		public static final int layout_normallogin = 2130968606;
		public static final int layout_user_center = 2130968607;
		public static final int toast_login_success = 2130968608;
		public static final int toast_message = 2130968609;

		public layout() {
		}
	}

	public static final class mipmap {
		public static final int add = 2130903040;
		public static final int alipay = 2130903041;
		public static final int card = 2130903042;
		public static final int center1 = 2130903043;
		public static final int center2 = 2130903044;
		public static final int client = 2130903045;
		public static final int close = 2130903046;
		public static final int close2 = 2130903047;
		public static final int down_arraw = 2130903048;
		public static final int edt_see_password = 2130903049;
		public static final int edt_see_password1 = 2130903050;
		public static final int error = 2130903051;
		public static final int error1 = 2130903052;
		public static final int ic_com_torlelia_sdk_empty_box = 2130903053;
		public static final int jiuwan_logo = 2130903054;
		public static final int left_arraw = 2130903055;
		public static final int mail = 2130903056;
		public static final int nologin = 2130903057;
		public static final int phone = 2130903058;
		public static final int reg = 2130903059;
		public static final int right_arraw = 2130903060;
		public static final int sdk_checkout_normal = 2130903061;
		public static final int sdk_checkout_pressed = 2130903062;
		public static final int send = 2130903063;
		public static final int smile = 2130903064;
		public static final int sure = 2130903065;
		public static final int user1 = 2130903066;
		public static final int wechat = 2130903067;
		public static final int wechat1 = 2130903068;
		public static final int wechat2 = 2130903069;

		public mipmap() {
		}
	}

	public static final class string {
		public static final int autologin_success_tip = 2131034112;
		public static final int autologin_tip = 2131034113;
		public static final int com_torlelia_sdk_connect_client_question = 2131034114;
		public static final int com_torlelia_sdk_english_digits = 2131034115;
		public static final int com_torlelia_sdk_identity_digits = 2131034116;
		public static final int com_torlelia_sdk_numbers_digits = 2131034117;
		public static final int jiuwan_logo_title = 2131034118;
		public static final int login_account_edit_hint = 2131034119;
		public static final int login_pawd_edit_hint = 2131034120;

		public string() {
		}
	}
}
