// Stand-in for the sign-in SDK's button style holder (com.ali.user.mobile.common.api.ButtonStyle).
package com.ali.user.mobile.common.api;

public class ButtonStyle {
}
