/*
 * Holds the outcome of a download: a result code from the three constants, a message and a file
 * path.
 */
package com.lorlatra.app.model;

public class DownloadResultVo {
	public static final int C_DOWNLOAD_FAIL_REQUEST = 0;
	public static final int C_DOWNLOAD_FAIL_LOCAL = 1;
	public static final int C_DOWNLOAD_SUCCESS = 2;
	
	public int mResultCode;
	public String message;
	
	public String mFilePath;
	
}
