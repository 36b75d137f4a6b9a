package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/delete_family (OtherActivity); only its arrival is used.
 */
public class DeleteFamilyBean extends HttpResult {
}
