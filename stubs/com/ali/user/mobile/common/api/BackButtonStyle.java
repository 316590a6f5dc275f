// Stand-in for the sign-in SDK's back-button style holder (com.ali.user.mobile.common.api.BackButtonStyle).
package com.ali.user.mobile.common.api;

public class BackButtonStyle {
}
