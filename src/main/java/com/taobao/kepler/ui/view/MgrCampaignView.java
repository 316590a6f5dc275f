/*
 * Empty placeholder class with no fields or methods.
 */
package com.taobao.kepler.ui.view;

public class MgrCampaignView {
}
