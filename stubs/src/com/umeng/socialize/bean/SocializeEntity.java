/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.bean;

/** Passed to the listeners; the app reads nothing from it. */
public class SocializeEntity {
}
