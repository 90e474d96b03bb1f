/*
 * Room access to character rows filtered by language and id. Rows are bulk-inserted with
 * replace-on-conflict and can be queried by id list, checked for existence or listed as
 * timestamps. loadCharacters wraps the protected raw query so callers get parsed CharacterInfo2
 * values instead of entities.
 */
package com.teltatro.data.business.dao.charlesson

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity2.HC3KpCharacterEntity
import app.db.entity2.HC3ResourceTimestamp
import com.teltatro.data.bean.unproguard.common.CharacterInfo2

@Dao
abstract class HC3KpCharacterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(data: List<HC3KpCharacterEntity>)

    /**
     * Protected so code outside the DAO goes through loadCharacters; ids with no row for this
     * language are simply absent from the result.
     */
    @Query("select * from HC3KpCharacterTable where lang = :lang and id in (:ids)")
    protected abstract fun queryCharacters(lang: String, ids: List<String>): List<HC3KpCharacterEntity>

    @Query("select id from HC3KpCharacterTable where lang = :lang and id in (:ids)")
    abstract fun getExistingIds(lang: String, ids: List<String>): List<String>

    @Query("select id, ts from HC3KpCharacterTable where lang = :lang")
    abstract fun getIdTimestamps(lang: String): List<HC3ResourceTimestamp>

    @Query("select exists(select 1 from HC3KpCharacterTable where lang = :lang and id = :id)")
    abstract fun exists2(lang: String, id: String): Boolean

    fun loadCharacters(lang: String, ids: List<String>): List<CharacterInfo2> {
        return queryCharacters(lang, ids).map { it.parseCharacter() }
    }
}
