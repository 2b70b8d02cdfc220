package com.renlera.qiche.util;

public interface ScrollLayoutChangeListener
{
	public abstract void doChange(int whichScreen, int maxScreen);
}
