package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/sign_up (DynamicsFragment); only its arrival is used.
 */
public class SignUpBean extends HttpResult {
}
