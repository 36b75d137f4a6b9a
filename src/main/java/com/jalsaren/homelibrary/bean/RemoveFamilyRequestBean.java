package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/reject_family_request (OtherActivity); only its arrival is used.
 */
public class RemoveFamilyRequestBean extends HttpResult {
}
