package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/set_user_tuya (MyFamilyActivity); the response is only logged with toString().
 */
public class TuyaLoginBean extends HttpResult {
}
