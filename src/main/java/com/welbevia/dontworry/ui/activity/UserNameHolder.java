/*
 * Keeps a single user name in a static field shared across the process; each setUserName call
 * overwrites it.
 */
package com.welbevia.dontworry.ui.activity;

class UserNameHolder {

    public static String userName;

    public static void setUserName(String userName) { UserNameHolder.userName =  userName; }
}
