/*
 * Resolves a string resource through the application singleton, so callers need no Context.
 */
package com.lorlatra.app.display;

import com.lorlatra.app.app.TorchApplication;

public class StringResUtils {
	
	/**
	 * 获得字符串资源
	 * @param resId 资源ID
	 */
	public static String getString2(int resId){
		return TorchApplication.getInstance().getString(resId);
	}

}
