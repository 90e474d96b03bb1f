/*
 * Serializable word record with simplified and traditional strings, pinyin, translations and
 * styling index arrays. Display text is chosen through ChineseTextUtils using a Context.
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import com.teltatro.utils.ChineseTextUtils;

import java.io.Serializable;

public class WordEntry implements Serializable
{
	/**
	 * Static so that a null entry can be passed, in which case it returns null; otherwise
	 * ChineseTextUtils chooses between Title and Title_Trad using the context.
	 */
	public static String getTitle(WordEntry entry, Context ctx) {
		if (entry == null) {
			return null;
		}
		return ChineseTextUtils.getDisplayChineseFor(entry.Title, entry.Title_Trad, ctx);
	}

	public String Title;

	public String Title_Trad;

	public String Pinyin;

	public String DigitPinyin;

	public String Pron;

	public String Trans;

	public String Trans_Trad;

	public String AuthenticTrans;

	public String LiteralTrans;

	public String HC3AuthenticTrans;

	public String Txt;

	public String Txt_Trad;

	public String tone;

	public String hanyueci;

	private int[][] mStyledPinyinIndex;

	private int[][] mStyledTxtIndex;

	public Sentence2 sentence;

	public String Mnemonic;


	/**
	 * Makes the same choice as getTitle, but over Txt and Txt_Trad.
	 */
	public String getChineseContent(Context ctx)
	{
		return ChineseTextUtils.getDisplayChineseFor(this.Txt, this.Txt_Trad, ctx);
	}

	public int[][] getStyledPinyinIndex() {
		return mStyledPinyinIndex;
	}

	public int[][] getStyledTxtIndex() {
		return mStyledTxtIndex;
	}

	/**
	 * Stores the array reference without copying, so later edits to the caller's array are visible
	 * through the getter.
	 */
	public void setStyledPinyinIndex(int[][] mStyledPinyinIndex) {
		this.mStyledPinyinIndex = mStyledPinyinIndex;
	}

	public void setStyledTxtIndex(int[][] mStyledTxtIndex) {
		this.mStyledTxtIndex = mStyledTxtIndex;
	}
}
