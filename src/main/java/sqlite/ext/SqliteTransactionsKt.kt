/*
 * Extension helpers for SupportSQLiteDatabase transactions, where isLocked always reports false
 * without asking the database.
 */
package sqlite.ext

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * sqlite 事务 api 补充
 */
inline fun SupportSQLiteDatabase.isLocked(): Boolean = false
/**
 * A member function wins over an extension with the same signature, so this body calls the
 * database's own beginTransaction rather than itself.
 */
inline fun SupportSQLiteDatabase.beginTransaction() = beginTransaction()
inline fun SupportSQLiteDatabase.beginTransactionWithListener(
    transactionListener: SQLiteTransactionListener
) = beginTransactionWithListener(transactionListener)

/**
 * 不支持，直接抛出 UnsupportedOperationException
 */
inline fun SupportSQLiteDatabase.execSQL(sql: String, @SuppressLint("ArrayReturn") os: Array<Any?>?): Unit =
    throw UnsupportedOperationException()
