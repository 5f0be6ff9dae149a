/*
 * Checked exception with no message or data, thrown by FormUploader for some HTTP error replies.
 */
package com.lorlatra.app.exception;

public class HttpErrorException extends Exception {
}
