/*
 * Holds two base URLs, URL_PRO and URL_PRE, and the GCM sender ID as mutable static fields.
 */
package com.torravel.nostrumnfc;

public class Config {

	public static String URL_PRO = "https://fansclub-pro.example/";

	public static String URL_PRE = "https://fansclub-pre.example";

	public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
}
