/*
 * Subclasses the JPush SDK's common service without adding any behaviour.
 */
package com.norbetra.arsamall.jpush;

import cn.jpush.android.service.JCommonService;

public class MMJpushService extends JCommonService
{

}
