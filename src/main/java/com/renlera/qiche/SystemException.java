/*
 * Checked exception that carries a failed request or parse error as its cause.
 */
package com.renlera.qiche;

/**
 * 网络请求失败或返回内容无法解析
 */
public class SystemException extends Exception {

	public SystemException(Throwable cause) {
		super(cause);
	}
}
