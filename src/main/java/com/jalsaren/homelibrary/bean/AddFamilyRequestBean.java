package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/add_family_request; only its arrival is used.
 */
public class AddFamilyRequestBean extends HttpResult {
}
