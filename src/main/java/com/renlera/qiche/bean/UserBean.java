/*
 * Holds a user name and password set once at construction.
 */
package com.renlera.qiche.bean;

/**
 * 已登录用户
 */
public class UserBean {
	private String userName;
	private String password;

	public UserBean(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}
}
