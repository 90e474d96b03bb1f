/*
 * Models one sentence as a list of Word entries plus translation text and audio and picture
 * fields. The text, traditional text and pinyin builders walk Words, joining Type 0 entries with
 * spaces and attaching Type 1 entries to the preceding text, while the join variants use only Type
 * 0 words. decodeSentences turns an encrypted response into a list of sentences, and getAudio and
 * provideCharIds expose audio and character ids through the HasAudio and CharIdProvider
 * interfaces.
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;
import android.text.TextUtils;

import app.lesson.model.IdTitle;
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;
import com.teltatro.data.bean.unproguard.interfaces.HasAudio;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class Sentence2 implements Serializable, HasAudio, CharIdProvider {
  public String Id;
  public String PicFileName;
  public String AudioId;
  public String AudioFileName;
  public String Trans;
  public String Acoustics;
  public String LiteralTrans;
  public boolean IsAnswer = false;
  public List<com.teltatro.data.bean.unproguard.common.Word> Words;
  public String AudioUrl;
  public String AuthenticTrans;
  public String HC3AuthenticTrans;

  public List<Sentence2> subs = new ArrayList<>();
  public List<List<kotlin.Pair<Integer, Integer>>> swappableIndices = new ArrayList<>();

  public AudioResource Audio;
  public IdTitle ParentLesson;

  public Sentence2() {
    // getText, getTradText and getPinyin call Words.size() without a null check, so Words must not
    // be set to null before they run.
    Words = new ArrayList<com.teltatro.data.bean.unproguard.common.Word>();
  }

  /**
   * Type 0 words are appended with a trailing space; a Type 1 entry first trims that space so it
   * attaches to the previous word. Example: "ni" (0), "," (1), "hao" (0) build "ni ", then "ni, ",
   * then "ni, hao ", returned trimmed as "ni, hao". Entries of any other Type are skipped.
   */
  public String getText() {
    String res = "";
    for (int i = 0; i < Words.size(); i++) {
      com.teltatro.data.bean.unproguard.common.Word word = Words.get(i);
      if (word.Type == 0) {
        res += word.Txt + " ";
      } else if (word.Type == 1) {
        if (!TextUtils.isEmpty(res)) {
          res = res.trim();
        }
        res += word.Txt + " ";
      }
    }
    return res.trim();
  }

  /**
   * Same spacing rule as getText, with each entry's text taken from WordTextUtils.getHanziText
   * instead of Txt.
   */
  public String getTradText() {
    String res = "";

    for (int i = 0; i < Words.size(); i++) {
      com.teltatro.data.bean.unproguard.common.Word word = Words.get(i);
      if (word.Type == 0) {

        res += com.teltatro.utils.WordTextUtils.getHanziText(word) + " ";
      } else if (word.Type == 1) {
        if (!TextUtils.isEmpty(res)) {
          res = res.trim();
        }
        res += com.teltatro.utils.WordTextUtils.getHanziText(word) + " ";
      }
    }
    return res.trim();
  }

  /**
   * Returns a new list of only the Type 0 words, in order; with no scheduler, fromIterable emits
   * and subscribe collects synchronously, so res is complete on return.
   */
  public List<com.teltatro.data.bean.unproguard.common.Word> getNormalWords() {
    List<com.teltatro.data.bean.unproguard.common.Word> res =
        new ArrayList<com.teltatro.data.bean.unproguard.common.Word>();
    Observable.fromIterable(Words)
        .filter(
            new Predicate<com.teltatro.data.bean.unproguard.common.Word>() {
              @Override
              public boolean test(com.teltatro.data.bean.unproguard.common.Word word)
                  throws Exception {
                return word.Type == 0;
              }
            })
        .subscribe(
            new Consumer<com.teltatro.data.bean.unproguard.common.Word>() {
              @Override
              public void accept(com.teltatro.data.bean.unproguard.common.Word word)
                  throws Exception {
                res.add(word);
              }
            });

    return res;
  }

  /**
   * Joins only Type 0 word texts, with join between them but not after the last: three words
   * joined with "-" give "a-b-c". Null or empty Words returns an empty string.
   */
  public String getTextWithJoin(String join) {
    StringBuilder res = new StringBuilder();
    if (!CollectionUtils.isNotEmptyCollection(Words)) {
      return res.toString();
    }
    final List<com.teltatro.data.bean.unproguard.common.Word> normWords = getNormalWords();
    Observable.fromIterable(normWords)
        .subscribe(
            new Consumer<com.teltatro.data.bean.unproguard.common.Word>() {
              // Position counter held in the consumer so the separator is left out after the last
              // word.
              int index = 0;

              @Override
              public void accept(com.teltatro.data.bean.unproguard.common.Word word)
                  throws Exception {
                res.append(com.teltatro.utils.WordTextUtils.getHanziText(word));
                if (index < normWords.size() - 1) {
                  res.append(join);
                }
                index++;
              }
            });
    return res.toString();
  }

  public int getWordCount() {
    if (Words != null) {
      return Words.size();
    } else {
      return 0;
    }
  }

  /**
   * Same spacing rule as getText. Type 1 text goes through PinyinUtils2.convertPunctuation instead
   * of pinyin.
   */
  public String getPinyin() {
    String res = "";
    for (int i = 0; i < Words.size(); i++) {
      com.teltatro.data.bean.unproguard.common.Word word = Words.get(i);
      if (word.Type == 0) {
        res += word.getSepPinyin() + " ";
      } else if (word.Type == 1) {
        if (!TextUtils.isEmpty(res)) {
          res = res.trim();
        }
        res += com.teltatro.utils.PinyinUtils2.convertPunctuation(word.Txt) + " ";
      }
    }
    return res.trim();
  }

  /**
   * Same as getTextWithJoin, using each word's getSepPinyin.
   */
  public String getPinyinWithJoin(String join) {
    StringBuilder res = new StringBuilder();
    if (!CollectionUtils.isNotEmptyCollection(Words)) {
      return res.toString();
    }
    final List<com.teltatro.data.bean.unproguard.common.Word> normWords = getNormalWords();
    Observable.fromIterable(normWords)
        .subscribe(
            new Consumer<com.teltatro.data.bean.unproguard.common.Word>() {
              int index = 0;

              @Override
              public void accept(com.teltatro.data.bean.unproguard.common.Word word)
                  throws Exception {
                res.append(word.getSepPinyin());
                if (index < normWords.size() - 1) {
                  res.append(join);
                }
                index++;
              }
            });
    return res.toString();
  }

  /**
   * A null or empty response, or an empty decrypted result, gives an empty list; otherwise the
   * decrypted text is read as a JSON array of Sentence2.
   */
  public static List<Sentence2> decodeSentences(Context context, String response)
      throws IOException {
    List<Sentence2> res = new ArrayList<>();

    if (!TextUtils.isEmpty(response)) {
      String result = CryptoFileUtils.decryptFileText(response, 0, context);
      if (!TextUtils.isEmpty(result)) {
        res = JsonUtils.fromJsonList(result, Sentence2.class);
      }
    }
    return res;
  }

  @Override
  public AudioResource getAudio() {
    // Builds a new AudioResource from the flat audio fields on each call; the Audio field is not
    // read here.
    AudioResource audio = new AudioResource();
    audio.FileName = AudioFileName;
    audio.Url = AudioUrl;
    audio.Id = AudioId;
    return audio;
  }

  /**
   * Counts simplified characters of Type 0 words only, so other entries add nothing; null Words
   * gives 0.
   */
  public int getCharCount() {
    int sum = 0;
    if (Words == null) {
      return 0;
    }
    for (com.teltatro.data.bean.unproguard.common.Word word : Words) {
      if (word.Type == 0) {
        sum += word.getSimplifiedChars().size();
      }
    }
    return sum;
  }

  @Override
  public Set<String> provideCharIds() {
    // LinkedHashSet drops ids that repeat across words and keeps first-seen order.
    Set<String> set = new LinkedHashSet<>();
    if (Words != null) {
      for (Word word : Words) {
        set.addAll(word.provideCharIds());
      }
    }
    return set;
  }
}
