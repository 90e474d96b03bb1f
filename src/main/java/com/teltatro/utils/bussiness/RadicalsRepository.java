/*
 * Lazily loads radical records for each language from a JSON asset and serves them by id through a
 * process-wide singleton. getRadical looks in the shared ContentCacheManager under the language
 * key. When nothing, or an empty map, is stored there, it parses the asset and stores the
 * resulting map.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.cache.ContentCacheManager;
import com.teltatro.data.bean.unproguard.common.CharacterInfo3;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.LanguageUtils;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;

public class RadicalsRepository {
    private ContentCacheManager cache;
    private static volatile RadicalsRepository instance = null;


    private RadicalsRepository(){
        cache = ContentCacheManager.getInstance();
    }

    /**
     * A failure while opening or parsing is only logged. The map built so far is returned but not
     * cached, so the next lookup tries to load again.
     */
    private HashMap<String, CharacterInfo3> loadRadicals(String lang){
        HashMap<String, CharacterInfo3>  radicalMap = new HashMap<>();
        if (!TextUtils.isEmpty(lang)){
            // The asset path uses lang, and the result is cached under lang.
            String path= "json/data/" + lang + "/basic/radicals.json";
            try (InputStream is = MainApplication.getContext().getAssets().open(path)) {
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String json = new String(buffer);
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++){
                    CharacterInfo3 r = CharacterInfo3.parseFromJsonObject(array.getJSONObject(i));
                    radicalMap.put(r.id, r);
                }
                // Caching happens only after the whole array has parsed, and when two entries
                // share an id the later one is kept.
                cache.cache.put(lang, radicalMap);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return radicalMap;
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when several
     * threads call it first at the same time.
     */
    public static RadicalsRepository getInstence(){
        if (instance == null){
            synchronized (RadicalsRepository.class){
                if (instance == null){
                    instance = new RadicalsRepository();
                }
            }
        }

        return instance;
    }

    public CharacterInfo3 getRadical(String lang, String id){
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(id)){
            return null;
        }

        HashMap<String, CharacterInfo3> radicalMap = cache.cache.get(lang);
        if (!CollectionUtils.isNotEmptyMap(radicalMap)){
            radicalMap = loadRadicals(lang);
        }
        if (radicalMap.containsKey(id)){
            return radicalMap.get(id);
        }
        return null;
    }
}
