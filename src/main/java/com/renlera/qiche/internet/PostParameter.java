/*
 * A name and value pair with no setters. HttpClient URL-encodes both before sending.
 */
package com.renlera.qiche.internet;

/**
 * POST请求的一个表单参数
 */
public class PostParameter {
	private String name;
	private String value;

	public PostParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
