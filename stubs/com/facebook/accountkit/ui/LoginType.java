// Stand-in for Facebook AccountKit's LoginType.
package com.facebook.accountkit.ui;

public enum LoginType { PHONE }
