package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import app.db.entity.UserAccount;

/** The accounts signed in on this device, newest use first. */
@Dao
public interface UserAccountDao extends BaseDao<UserAccount> {
    @NonNull
    @Query("select * from user_account_table order by ts desc")
    List<UserAccount> getAllUserAccount();

    @Query("delete from user_account_table where uid = :uid")
    void deleteByUid(@NonNull String uid);
}
