/*
 * Holds string constants whose values spell out Android-style resource references as plain text,
 * grouped into nested classes by resource kind. Every value is "R." plus the enclosing nested
 * class name plus "." plus the field name. For example, id.webView holds "R.id.webView" and
 * layout.act_exit holds "R.layout.act_exit". Field names are unique within each nested class, and
 * the prefix differs between classes, so no two constants in the file share a value. The constants
 * are static final Strings with constant initializers, so Java inlines them into any class that
 * reads them; that class must be recompiled to see an edited value. Nothing here checks that a
 * named resource exists, because the compiler sees only ordinary strings.
 */
package com.torlelia.sdk;

/**
 *  重构 aapt --> java
 */
public final class R3 {


    /**
     * Declares no members, so an expression such as R3.attr.anything fails to compile. Constants
     * of the form "R.attr.name" would go here, following the same pattern as the sibling classes.
     */
    public static final class attr {

    }

    /**
     * View ids. Each value is "R.id." followed by the exact field name, so imageView maps to
     * "R.id.imageView". Any new entry should keep this pairing so that the field name alone still
     * predicts the string it carries.
     */
    public static final class id  {
        public static final String imageView = "R.id.imageView";
        public static final String autoLoginLayout = "R.id.autoLoginLayout";
        public static final String autoLoginTip = "R.id.autoLoginTip";
        public static final String backToMobileRegistPage = "R.id.backToMobileRegistPage";
        /**
         * The trailing 1 is part of both the name and the value, so "R.id.backToMobileRegistPage1"
         * stays distinct from the constant above and the two never compare equal.
         */
        public static final String backToMobileRegistPage1 = "R.id.backToMobileRegistPage1";
        public static final String backToNormalLoginPage = "R.id.backToNormalLoginPage";
        public static final String backToNormalLoginPageIv = "R.id.backToNormalLoginPageIv";
        public static final String backToUserCenter = "R.id.backToUserCenter";
        public static final String bindMobileButton = "R.id.bindMobileButton";
        public static final String bindMobileCodeButton = "R.id.bindMobileCodeButton";
        public static final String bindMobileCodeEdt = "R.id.bindMobileCodeEdt";
        public static final String bindMobileEdt = "R.id.bindMobileEdt";
        public static final String bindRealNameButton = "R.id.bindRealNameButton";
        public static final String changePawd = "R.id.changePawd";
        public static final String changePawdButton = "R.id.changePawdButton";
        public static final String checkTextAccount = "R.id.checkTextAccount";
        public static final String clientTextView = "R.id.clientTextView";
        /**
         * The same simple name close2 also appears in mipmap. The two constants differ by kind and
         * hold "R.id.close2" and "R.mipmap.close2", so callers must qualify them as id.close2 or
         * mipmap.close2.
         */
        public static final String close1 = "R.id.close1";
        public static final String close2 = "R.id.close2";
        public static final String closePayInfo = "R.id.closePayInfo";
        public static final String closePayInfo1 = "R.id.closePayInfo1";
        public static final String closePayWeb = "R.id.closePayWeb";
        public static final String doLoginButton = "R.id.doLoginButton";
        public static final String doMobileRegistButton = "R.id.doMobileRegistButton";
        public static final String doNameRegistButton = "R.id.doNameRegistButton";
        public static final String doQuickRegist = "R.id.doQuickRegist";
        public static final String frameLayout = "R.id.frameLayout";
        public static final String hideImageView = "R.id.hideImageView";
        /**
         * The value repeats the field name letter for letter, spelling included, so
         * "R.id.loginPassowrdEdit" is the exact text produced. Renaming only the field or only the
         * string would break the name-to-value pairing that the rest of the file keeps.
         */
        public static final String loginPassowrdEdit = "R.id.loginPassowrdEdit";
        public static final String loginShowAllAccountsSwitch = "R.id.loginShowAllAccountsSwitch";
        public static final String loginUserNameEdit = "R.id.loginUserNameEdit";
        public static final String loginUserNameLayout = "R.id.loginUserNameLayout";
        public static final String missPawdFindButton = "R.id.missPawdFindButton";
        public static final String missPawdLayout = "R.id.missPawdLayout";
        public static final String missPawdMobileCodeButton = "R.id.missPawdMobileCodeButton";
        public static final String missPawdMobileCodeEdt = "R.id.missPawdMobileCodeEdt";
        public static final String missPawdMobileEdt = "R.id.missPawdMobileEdt";
        public static final String missPawdNewPwdEdt = "R.id.missPawdNewPwdEdt";
        public static final String mobileRegistLayout = "R.id.mobileRegistLayout";
        public static final String mobileRegistMobileButton = "R.id.mobileRegistMobileButton";
        public static final String mobileRegistMobileCodeEdt = "R.id.mobileRegistMobileCodeEdt";
        public static final String mobileRegistMobileEdt = "R.id.mobileRegistMobileEdt";
        public static final String mobileRegistMobilePawdEdt = "R.id.mobileRegistMobilePawdEdt";
        public static final String nameRegistAccountEdt = "R.id.nameRegistAccountEdt";
        public static final String nameRegistLayout = "R.id.nameRegistLayout";
        public static final String nameRegistPawdEdt = "R.id.nameRegistPawdEdt";
        public static final String newPawd = "R.id.newPawd";
        public static final String newPawdSure = "R.id.newPawdSure";
        public static final String normalLoginLayout = "R.id.normalLoginLayout";
        public static final String oldPawdEdt = "R.id.oldPawdEdt";
        public static final String openMissPawdPage = "R.id.openMissPawdPage";
        public static final String openMobileRegistPage = "R.id.openMobileRegistPage";
        public static final String openNameRegistPage = "R.id.openNameRegistPage";
        public static final String openUserCenterFragment = "R.id.openUserCenterFragment";
        public static final String openUserCenterFragmentImg = "R.id.openUserCenterFragmentImg";
        public static final String openUserCenterFragmentTxt = "R.id.openUserCenterFragmentTxt";
        public static final String orderId = "R.id.orderId";
        public static final String orderPrice = "R.id.orderPrice";
        public static final String orderState = "R.id.orderState";
        public static final String orderTime = "R.id.orderTime";
        public static final String payInfoLayout = "R.id.payInfoLayout";
        public static final String payOrderDesc = "R.id.payOrderDesc";
        public static final String payOrderInfo = "R.id.payOrderInfo";
        public static final String payOrderPrice = "R.id.payOrderPrice";
        public static final String readProtocolLogin = "R.id.readProtocolLogin";
        public static final String readProtocolMobile = "R.id.readProtocolMobile";
        public static final String readProtocolName = "R.id.readProtocolName";
        public static final String realNameAuth = "R.id.realNameAuth";
        public static final String rechargeHistory = "R.id.rechargeHistory";
        public static final String recyclerView = "R.id.recyclerView";
        public static final String swipeRefreshLayout = "R.id.swipeRefreshLayout";
        /**
         * The ids from here to the end of the class follow no grouping by screen. Their order has
         * no effect, because each constant is looked up by name and not by position.
         */
        public static final String accountSafe = "R.id.accountSafe";
        public static final String userCard = "R.id.userCard";
        public static final String openConnectClientFragment = "R.id.openConnectClientFragment";
        public static final String clearMobile = "R.id.clearMobile";
        public static final String clearName = "R.id.clearName";
        public static final String reLogin = "R.id.reLogin";
        public static final String openClientQQ = "R.id.openClientQQ";
        public static final String openClientWechat = "R.id.openClientWechat";
        public static final String rightTextQuestion = "R.id.rightTextQuestion";
        public static final String switchToNormalPage = "R.id.switchToNormalPage";
        public static final String openConnectClientFragmentImg = "R.id.openConnectClientFragmentImg";
        public static final String openConnectClientFragmentTxt = "R.id.openConnectClientFragmentTxt";
        public static final String userRealName = "R.id.userRealName";
        public static final String tvUserId = "R.id.tvUserId";
        public static final String clearPawdMobile = "R.id.clearPawdMobile";
        public static final String openAlbum = "R.id.openAlbum";
        public static final String questionTextEdit = "R.id.questionTextEdit";
        public static final String sendQuestionText = "R.id.sendQuestionText";
        /**
         * The field and the string share the spelling quectionLayout, so the value is
         * "R.id.quectionLayout". A search for the other spelling finds neither.
         */
        public static final String quectionLayout = "R.id.quectionLayout";
        public static final String showConnectClientQuestion = "R.id.showConnectClientQuestion";
        public static final String wechatPayLayout = "R.id.wechatPayLayout";
        public static final String aliPayLayout = "R.id.aliPayLayout";
        public static final String versionText = "R.id.versionText";
        public static final String versionLayout = "R.id.versionLayout";
        public static final String toastText = "R.id.toastText";
        public static final String toastView = "R.id.toastView";

        /**
         * The mobileArraw, mobileArrawTip and authArraw ids keep this spelling, which also appears
         * in mipmap.down_arraw, right_arraw and left_arraw. Each value still repeats its own field
         * name exactly.
         */
        public static final String mobileArraw = "R.id.mobileArraw";
        public static final String mobileText = "R.id.mobileText";
        public static final String mobileArrawTip = "R.id.mobileArrawTip";
        public static final String authArraw = "R.id.authArraw";
        public static final String webView = "R.id.webView";
        public static final String checkBox = "R.id.checkBox";
        public static final String sureSwitch = "R.id.sureSwitch";

        /**
         * Underscored names follow the same rule, so the value is "R.id.dialog_confirm" with the
         * underscore kept.
         */
        public static final String dialog_confirm = "R.id.dialog_confirm";

        /**
         * These short names ok and cancel are only clear when qualified. The values "R.id.ok" and
         * "R.id.cancel" carry the id kind, so they cannot collide with a same-named constant in
         * another group.
         */
        public static final String ok = "R.id.ok";
        public static final String cancel = "R.id.cancel";

    }

    /**
     * String resource names. The first four values are built by + on two literals. Two literals
     * joined this way still form a constant expression, so the compiler folds them into one
     * string. For example, "R.string" + ".com_torlelia_sdk_numbers_digits" becomes
     * "R.string.com_torlelia_sdk_numbers_digits", which is inlined like a plain literal and interned
     * like one.
     */
    public static final class string {
        public static final String com_torlelia_sdk_numbers_digits = "R.string" +
                ".com_torlelia_sdk_numbers_digits";
        public static final String com_torlelia_sdk_english_digits = "R.string" +
                ".com_torlelia_sdk_english_digits";
        public static final String com_torlelia_sdk_identity_digits = "R.string" +
                ".com_torlelia_sdk_identity_digits";
        public static final String com_torlelia_sdk_connect_client_question = "R.string" +
                ".com_torlelia_sdk_connect_client_question";
        /**
         * The string jiuwan_logo_title and the image mipmap.jiuwan_logo are separate constants
         * with separate values. Sharing a prefix in the name ties nothing together in code.
         */
        public static final String jiuwan_logo_title="R.string.jiuwan_logo_title";
        public static final String login_account_edit_hint="R.string.login_account_edit_hint";
        public static final String login_pawd_edit_hint="R.string.login_pawd_edit_hint";
        public static final String autologin_tip="R.string.autologin_tip";
        public static final String autologin_success_tip="R.string.autologin_success_tip";
    }

    /**
     * Image names under the mipmap kind. The values run from "R.mipmap.nologin" through
     * "R.mipmap.reg", each built by the same prefix-plus-name rule.
     */
    public static final class mipmap {
        // Res
        public static final String nologin = "R.mipmap.nologin";
        public static final String alipay = "R.mipmap.alipay";
        public static final String card = "R.mipmap.card";
        public static final String close = "R.mipmap.close";
        public static final String edt_see_password = "R.mipmap.edt_see_password";
        /**
         * edt_see_password and edt_see_password1 are two independent constants. Nothing in this
         * file relates one to the other beyond their names.
         */
        public static final String edt_see_password1 = "R.mipmap.edt_see_password1";

        public static final String down_arraw="R.mipmap.down_arraw";
        public static final String error1 = "R.mipmap.error1";
        public static final String user1 = "R.mipmap.user1";
        public static final String mail = "R.mipmap.mail";
        public static final String phone = "R.mipmap.phone";
        public static final String wechat = "R.mipmap.wechat";
        public static final String right_arraw = "R.mipmap.right_arraw";
        public static final String client = "R.mipmap.client";
        public static final String center1 = "R.mipmap.center1";
        public static final String center2 = "R.mipmap.center2";
        public static final String close2 = "R.mipmap.close2";
        public static final String sure = "R.mipmap.sure";
        /**
         * The wechat, wechat1 and wechat2 constants are three unrelated strings. A caller that
         * wants a particular one must name it, since no list or index joins them.
         */
        public static final String wechat1 = "R.mipmap.wechat1";
        public static final String add = "R.mipmap.add";
        public static final String sdk_checkout_normal = "R.mipmap.sdk_checkout_normal";
        public static final String sdk_checkout_pressed = "R.mipmap.sdk_checkout_pressed";
        public static final String smile = "R.mipmap.smile";
        public static final String wechat2 = "R.mipmap.wechat2";
        public static final String left_arraw = "R.mipmap.left_arraw";
        /**
         * Split across two literals like several entries in string and layout. The folded value is
         * "R.mipmap.ic_com_torlelia_sdk_empty_box", identical to writing it as one literal.
         */
        public static final String ic_com_torlelia_sdk_empty_box = "R.mipmap" +
                ".ic_com_torlelia_sdk_empty_box";


        /**
         * The error constant holds "R.mipmap.error", and the error1 constant above holds
         * "R.mipmap.error1". Neither value is a prefix match the code relies on, because each
         * string is compared whole.
         */
        public static final String error = "R.mipmap.error";
        public static final String send = "R.mipmap.send";

        public static final String jiuwan_logo = "R.mipmap.jiuwan_logo";
        public static final String reg = "R.mipmap.reg";
    }

    /**
     * Drawable names. Values start with "R.drawable." and keep the field name unchanged, including
     * the long shape_ and selector_ names below.
     */
    public static final class drawable {
        public static final String hide_anim = "R.drawable.hide_anim";
        // 隐藏
        public static final String hide_cancel = "R.drawable.hide_cancel";
        /**
         * The hide_ok and check_hide constants sit beside hide_cancel in this group. The layout
         * constant dialog_hide is a different kind, so its value starts with "R.layout." and never
         * equals any of these.
         */
        public static final String hide_ok = "R.drawable.hide_ok";
        public static final String check_hide = "R.drawable.check_hide";
        public static final String selector_blue_button = "R.drawable.selector_blue_button";

        public static final String layer_list_progressbar = "R.drawable.layer_list_progressbar";
        public static final String selector_com_torlelia_sdk_check_text_view_background = "R.drawable.selector_com_torlelia_sdk_check_text_view_background";
        public static final String shape_com_torlelia_sdk_usercenter_connect_client = "R.drawable.shape_com_torlelia_sdk_usercenter_connect_client";
        public static final String shape_user_center_logo_background = "R.drawable.shape_user_center_logo_background";
        public static final String background_protocol = "R.drawable.background_protocol";
        public static final String shape_com_torlelia_sdk_usercenter_connect_client_right = "R.drawable.shape_com_torlelia_sdk_usercenter_connect_client_right";
        public static final String shape_corner_white_com_torlelia_sdk_toast = "R.drawable.shape_corner_white_com_torlelia_sdk_toast";
        public static final String shape_com_torlelia_sdk_pay_bottom_background = "R.drawable.shape_com_torlelia_sdk_pay_bottom_background";
        public static final String shape_com_torlelia_sdk_connect_right_background = "R.drawable.shape_com_torlelia_sdk_connect_right_background";
        public static final String shape_com_torlelia_sdk_connect_left_background = "R.drawable.shape_com_torlelia_sdk_connect_left_background";
        public static final String shape_corner_white_com_torlelia_sdk = "R.drawable.shape_corner_white_com_torlelia_sdk";
        /**
         * The sdk_turn_1, sdk_turn_2 and sdk_turn_3 constants are three separate fields, not an
         * array. Code that needs all of them must reference each by name, and adding a fourth
         * means adding another field.
         */
        public static final String sdk_turn_1 = "R.drawable.sdk_turn_1";
        public static final String sdk_turn_2 = "R.drawable.sdk_turn_2";
        public static final String sdk_turn_3 = "R.drawable.sdk_turn_3";
        public static final String shape_red_tip = "R.drawable.shape_red_tip";
        /**
         * The value repeats the field name exactly, giving "R.drawable.shape_switch_aotologin",
         * which differs from any string using the spelling autologin.
         */
        public static final String shape_switch_aotologin = "R.drawable.shape_switch_aotologin";
    }

    /**
     * Layout names. Several values below are split across lines with +. They still fold at compile
     * time into single constants such as "R.layout.dialog_com_torlelia_sdk_heart_beat".
     */
    public static final class layout {
        public static final String layout_autologin = "R.layout.layout_autologin";
        public static final String layout_misspawd = "R.layout.layout_misspawd";
        public static final String layout_mobilereg = "R.layout.layout_mobilereg";
        public static final String layout_namereg = "R.layout.layout_namereg";
        public static final String layout_normallogin = "R.layout.layout_normallogin";
        /**
         * The act_com_torlelia_sdk_pay_web and act_com_torlelia_sdk_pay constants are distinct strings
         * even though one name extends the other. Any comparison is on the full value, so neither
         * matches the other.
         */
        public static final String act_com_torlelia_sdk_pay_web = "R.layout.act_com_torlelia_sdk_pay_web";
        public static final  String act_com_torlelia_sdk_protocol = "R.layout.act_com_torlelia_sdk_protocol";
        public static final String act_com_torlelia_sdk_pay ="R.layout.act_com_torlelia_sdk_pay";
        public static final String dialog_com_torlelia_sdk_heart_beat ="R" +
                ".layout.dialog_com_torlelia_sdk_heart_beat";
        /**
         * The histroy spelling is shared by field and value, giving
         * "R.layout.item_com_torlelia_sdk_adapter_recharge_histroy". The same spelling recurs in the
         * footer and fragment constants below.
         */
        public static final String item_com_torlelia_sdk_adapter_recharge_histroy = "R" +
                ".layout.item_com_torlelia_sdk_adapter_recharge_histroy";
        public static final String item_com_torlelia_sdk_recharge_histroy_footer = "R" +
                ".layout.item_com_torlelia_sdk_recharge_histroy_footer";
        public static final String item_com_torlelia_sdk_empty_data = "R.layout" +
                ".item_com_torlelia_sdk_empty_data";
        public static final String layout_user_center = "R.layout.layout_user_center";
        public static final String act_login_com_torlelia_sdk = "R.layout.act_login_com_torlelia_sdk";
        public static final String dialog_login_loading = "R.layout.dialog_login_loading";
        public static final String fragment_com_torlelia_sdk_change_pawd = "R" +
                ".layout.fragment_com_torlelia_sdk_change_pawd";
        public static final String fragment_com_torlelia_sdk_account_safe = "R" +
                ".layout.fragment_com_torlelia_sdk_account_safe";
        public static final String fragment_com_torlelia_sdk_user_center = "R" +
                ".layout.fragment_com_torlelia_sdk_user_center";
        public static final String fragment_com_torlelia_sdk_recharge_histroy = "R" +
                ".layout.fragment_com_torlelia_sdk_recharge_histroy";
        public static final String item_com_torlelia_sdk_adapter_account = "R.layout" +
                ".item_com_torlelia_sdk_adapter_account";
        public static final String dialog_switch_account = "R.layout.dialog_switch_account";
        public static final String item_com_torlelia_sdk_adapter_connect_client_left_text = "R.layout" +
                ".item_com_torlelia_sdk_adapter_connect_client_left_text";
        public static final String item_com_torlelia_sdk_adapter_connect_client_right_text = "R.layout" +
                ".item_com_torlelia_sdk_adapter_connect_client_right_text";
        public static final String fragment_com_torlelia_sdk_connect_client = "R.layout" +
                ".fragment_com_torlelia_sdk_connect_client";
        /**
         * The initializer starts on the next line as a single literal rather than a concatenation,
         * yet it yields the same kind of constant as the split entries around it.
         */
        public static final String item_com_torlelia_sdk_adapter_connect_client_question_header =
                "R.layout.item_com_torlelia_sdk_adapter_connect_client_question_header";
        public static final String item_com_torlelia_sdk_adapter_connect_client_right_picture = "R.layout" +
                ".item_com_torlelia_sdk_adapter_connect_client_right_picture";
        public static final String act_com_torlelia_sdk_picture = "R.layout.act_com_torlelia_sdk_picture";
        public static final String layout_com_torlelia_sdk_pay_info = "R.layout.layout_com_torlelia_sdk_pay_info";
        public static final String act_exit = "R.layout.act_exit";
        public static final String act_auth = "R.layout.act_auth";
        /**
         * The value is "R.layout.fragment_com_torlelia_sdk_real_name_auth". The id realNameAuth
         * above holds "R.id.realNameAuth", so the two are not interchangeable even though their
         * names overlap.
         */
        public static final String fragment_com_torlelia_sdk_real_name_auth="R.layout.fragment_com_torlelia_sdk_real_name_auth";

        /**
         * The layouts toast_message and toast_login_success are a different kind from the ids
         * toastText and toastView. Their values start with "R.layout." rather than "R.id.".
         */
        public static final String toast_message = "R.layout.toast_message";
        public static final String toast_login_success = "R.layout.toast_login_success";

        /**
         * This is the last layout constant. The value is "R.layout.dialog_hide", distinct from the
         * drawables hide_anim, hide_cancel and hide_ok because the kind segment differs.
         */
        public static final String dialog_hide="R.layout.dialog_hide";

    }


}
