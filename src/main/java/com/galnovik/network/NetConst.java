package com.galnovik.network;

public class NetConst 
{
	/**
	 * Negative error codes for a JSON parse failure and a network connection failure.
	 */
	public static final int JsonParaseError = -1;	
	public static final int NetConnectError = -2;	
}
