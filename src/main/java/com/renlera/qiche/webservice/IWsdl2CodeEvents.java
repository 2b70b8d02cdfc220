/*
 * Callback contract: one method receives a method name and result object, another receives an
 * exception.
 */
package com.renlera.qiche.webservice;

public interface IWsdl2CodeEvents {
	
	public void Wsdl2CodeFinished(String MethodName, Object Data);
	public void Wsdl2CodeEndedRequest();
	public void Wsdl2CodeStartedRequest();
	public void Wsdl2CodeFinishedWithException(Exception ex);
}
