package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/logout (PersonalDataSettingsActivity); the body is not read.
 */
public class LoginOutBean extends HttpResult {
}
