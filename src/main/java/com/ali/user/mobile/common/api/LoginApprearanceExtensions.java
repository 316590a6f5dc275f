/*
 * Mutable holder for login-page appearance settings: four text values, four on/off flags, five
 * style objects and two fragment classes. Callers fill it through setters and read it back through
 * getters that return each field exactly as stored. The fields are protected, so a subclass can
 * also preset them directly. No method here checks or combines values.
 */
package com.ali.user.mobile.common.api;

public class LoginApprearanceExtensions {
    /**
     * The four text fields start as empty strings, so their getters return "" rather than null
     * until set; passing null to a setter replaces that default with null.
     */
    protected String loginPageTitle = "";
    protected String userNameInputHint = "";
    protected String passwordInputHint = "";
    protected String loginButtonText = "";

	/**
	 * Every flag defaults to true, so each element counts as enabled unless a caller switches it
	 * off through its setter.
	 */
	protected boolean needLoginTitle = true;
	protected boolean needLoginBackButton = true;
	protected boolean needRegister = true;
	protected boolean needFindPwd = true;
	/**
	 * The style fields have no initializer, so their getters return null until the matching setter
	 * runs.
	 */
	protected ButtonStyle buttonStyle;
	protected TextStyle titleStyle;
	protected TextStyle registerStyle;
	protected BackButtonStyle backButtonStyle; 
	protected TitleBarStyle titleBarStyle;
	/**
	 * Class<?> accepts any class; nothing here checks its type or creates an instance, it is only
	 * stored and returned.
	 */
	protected Class<?> fullyCustomizeLoginFragment;
	protected Class<?> fullyCustomizeAccountFragment;
	public String getLoginPageTitle() {
		return loginPageTitle;
	}
	public String getUserNameInputHint() {
		return userNameInputHint;
	}

	public String getPasswordInputHint() {
		return passwordInputHint;
	}
    public String getLoginButtonText() {
        return loginButtonText;
    }
	/**
	 * Flag getters drop the usual get prefix and are named after the flag itself.
	 */
	public boolean needLoginTitle() {
		return needLoginTitle;
	}
	public boolean needLoginBackButton() {
		return needLoginBackButton;
	}
	public ButtonStyle getButtonStyle() {
		return buttonStyle;
	}
	public TextStyle getTitleStyle() {
		return titleStyle;
	}
	public TextStyle getRegisterStyle() {
		return registerStyle;
	}
	public BackButtonStyle getBackButtonStyle() {
		return backButtonStyle;
	}
	public TitleBarStyle getTitleBarStyle() {
		return titleBarStyle;
	}
	public boolean needRegister() {
		return needRegister;
	}
	public boolean needFindPwd() {
		return needFindPwd;
	}
	public Class<?> getFullyCustomizeLoginFragment() {
		return fullyCustomizeLoginFragment;
	}
	public Class<?> getFullyCustomizeAccountFragment() {
		return fullyCustomizeAccountFragment;
	}
	
	
	
	
	/**
	 * Each setter overwrites its field without validation, so the last call wins.
	 */
	public void setLoginPageTitle(String loginPageTitle){
		this.loginPageTitle = loginPageTitle;
	}
	public void setNeedLoginTitle(boolean needLoginTitle) {
		this.needLoginTitle = needLoginTitle;
	}
	public void setNeedLoginBackButton(boolean needLoginBackButton) {
		this.needLoginBackButton = needLoginBackButton;
	}
	public void setNeedRegister(boolean needRegister) {
		this.needRegister = needRegister;
	}
	public void setNeedFindPwd(boolean needFindPwd) {
		this.needFindPwd = needFindPwd;
	}
	public void setUserNameInputHint(String userNameInputHint) {
		this.userNameInputHint = userNameInputHint;
	}

	public void setPasswordInputHint(String passwordInputHint) {
		this.passwordInputHint = passwordInputHint;
	}
    public void setLoginButtonText(String loginButtonText) {
        this.loginButtonText = loginButtonText;
    }
	public void setButtonStyle(ButtonStyle buttonStyle) {
		this.buttonStyle = buttonStyle;
	}
	public void setTitleStyle(TextStyle titleStyle) {
		this.titleStyle = titleStyle;
	}
	public void setBackButtonStyle(BackButtonStyle backButtonStyle) {
		this.backButtonStyle = backButtonStyle;
	}
	public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
		this.titleBarStyle = titleBarStyle;
	}
	public void setRegisterStyle(TextStyle registerStyle) {
		this.registerStyle = registerStyle;
	}
	public void setFullyCustomizeLoginFragment(
			Class<?> fullyCustomizeLoginFragment) {
		this.fullyCustomizeLoginFragment = fullyCustomizeLoginFragment;
	}
	public void setFullyCustomizeAccountFragment(
			Class<?> fullyCustomizeAccountFragment) {
		this.fullyCustomizeAccountFragment = fullyCustomizeAccountFragment;
	}
}
