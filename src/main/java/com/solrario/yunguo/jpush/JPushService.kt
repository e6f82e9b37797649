/*
 * Declares the app's JPush service by subclassing JCommonService without overriding anything.
 */
package com.solrario.yunguo.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
