package com.jalsaren.homelibrary.my.personaldata;

import com.jalsaren.homelibrary.R;

/**
 * Edits the 个人简介: "user/update_profile" with person_desc (the other fields empty, so they stay as
 * they are); on success returns result code 31 with extra "person_desc" to PersonalDataSettingsActivity.
 */
public class PersonDescActivity extends NicknameActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_desc;
    }

    @Override
    protected String field() {
        return "person_desc";
    }

    @Override
    protected int resultCode() {
        return 31;
    }

    @Override
    protected String emptyHint() {
        return "介绍一下自己吧";
    }
}
