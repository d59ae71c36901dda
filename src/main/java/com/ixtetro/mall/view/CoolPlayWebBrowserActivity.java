package com.ixtetro.mall.view;

/**
 * Shows the health, ad and big data pages ("intent_param_url"); they call the same mall bridge.
 */
public class CoolPlayWebBrowserActivity extends MallBrowserActivity {
}
