/*
 * Gathers the audio files that grammar questions need and that are not yet on disk, as a download
 * list keyed by a hash of each URL. Each question's sentence audio and each option word's audio
 * becomes a type-1 SyncAccount whose token is the MD5 of its URL, and entries whose file already
 * exists are dropped. Because the token is the map key, the same URL met in several questions
 * yields one entry. joinWithComma is a separate helper that joins non-empty strings with commas.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import app.course.SyncAccount;

import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion2;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ResourceUrlUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrammarAudioCollector {

    private static final String SEPARATOR = ",";

    /**
     * The map keys only group the questions and are not used. A null or empty map, or empty lists,
     * give an empty result.
     */
    public static ConcurrentHashMap<String, SyncAccount> collectGrammarAudio(HashMap<String, List<Question2>> grammarKpidToGrammarQuestionsMap){
        ConcurrentHashMap<String, SyncAccount> resultMap = new ConcurrentHashMap<>();
        if (CollectionUtils.isNotEmptyMap(grammarKpidToGrammarQuestionsMap)){
            for (Map.Entry<String, List<Question2>> pair : grammarKpidToGrammarQuestionsMap.entrySet()){
                List<Question2> sentenceOptionsQuestion2List = pair.getValue();
                if (CollectionUtils.isNotEmptyCollection(sentenceOptionsQuestion2List)){
                    for (Question2 question2 : sentenceOptionsQuestion2List){
                        // Every question in the lists must carry a SentenceOptionsQuestion2 model,
                        // because any other model type makes this cast throw ClassCastException.
                        SentenceOptionsQuestion2 sentenceOptionsQuestion2 = (SentenceOptionsQuestion2) question2.Model;
                        //Sentence Audio
                        if (sentenceOptionsQuestion2.Sentence != null){
                            String name = sentenceOptionsQuestion2.Sentence.getAudio().getPath();
                            String url = sentenceOptionsQuestion2.Sentence.getAudio().getUrl();
                            SyncAccount sync = new SyncAccount();
                            sync.setType(1);
                            sync.setUrl(url);
                            sync.setName(name);
                            // Hashing the URL gives the map key, so two questions that share one
                            // audio URL overwrite each other with equal entries rather than
                            // queuing the file twice.
                            sync.setToken(CryptoFileUtils.md5(sync.getUrl()));
                            if (!ResourceUrlUtils.isExistingFile(sync)) {
                                resultMap.put(sync.getToken(), sync);
                            }
                        }
                        // Options are handled like the sentence audio, with each word's resource
                        // giving its own entry, so a question may add none, one or many.
                        if (CollectionUtils.isNotEmptyCollection(sentenceOptionsQuestion2.Options)){
                            for (Word word : sentenceOptionsQuestion2.Options){
                                String name = word.getWordResource().getPath();
                                String url = word.getWordResource().getUrl();
                                SyncAccount sync = new SyncAccount();
                                sync.setType(1);
                                sync.setUrl(url);
                                sync.setName(name);
                                sync.setToken(CryptoFileUtils.md5(sync.getUrl()));
                                if (!ResourceUrlUtils.isExistingFile(sync)) {
                                    resultMap.put(sync.getToken(), sync);
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * Null or empty data, or data made only of empty strings, returns an empty string.
     */
    public static String joinWithComma(List<String> data){
        StringBuilder sb = new StringBuilder();
        if (CollectionUtils.isNotEmptyCollection(data)){
            for (int i = 0; i < data.size(); i++){
                if (!TextUtils.isEmpty(data.get(i))){
                    // The separator goes before an entry only when text is already present, so
                    // ["a", "b", ""] yields "a,b".
                    if (sb.length() > 0){
                        sb.append(SEPARATOR);
                        sb.append(data.get(i));
                    }else {
                        sb.append(data.get(i));
                    }
                }
            }
        }
        return sb.toString();
    }
}
