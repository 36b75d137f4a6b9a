package com.jalsaren.homelibrary.bean;

/**
 * Reply of user/set_family_relation; code 0 means the name was changed.
 */
public class RelationNameBean extends HttpResult {
}
