package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/create_footsteps; the body is not read.
 */
public class AddFootBean extends HttpResult {
}
