/*
 * Inherits all behaviour from the Umeng WeChat callback activity and adds nothing.
 */
package com.solrario.yunguo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
