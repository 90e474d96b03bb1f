/*
 * Holds one process-wide LruCache of CommentPageCache objects keyed by string, reached through a
 * lazily created singleton. The instance and the cache are both built on first use under a lock on
 * the class. The cache is a static field, so every caller of getCommentCache shares the same
 * entries.
 */
package com.teltatro.utils.bussiness;

import android.util.LruCache;

import app.course.CommentPageCache;

import com.teltatro.utils.ObjectSerializer;

public class CommentCache {
    private static CommentCache instance = null;
    private static volatile LruCache<String, CommentPageCache> cache;

    private CommentCache() {}

    public static CommentCache getInstance() {
        if (instance == null) {
            synchronized (CommentCache.class) {
                if (instance == null) {
                    instance = new CommentCache();
                }
            }
        }
        return instance;
    }

    public LruCache<String, CommentPageCache> getCommentCache() {
        if(cache == null) {
            synchronized (CommentCache.class) {
                if (cache == null) {
                    // LruCache 的大小以 byte 为单位
                    cache = new LruCache<String, CommentPageCache>(3 * 1024 * 1024) {
                        @Override
                        protected int sizeOf(String key, CommentPageCache value) {
                            // 计算 CommentPageCache 对象序列化后的大小
                            try {
                                // Each insert serializes the value once more just to measure it.
                                // If that throws, the entry counts as 0 bytes, so it adds nothing
                                // toward the limit and triggers no eviction.
                                byte[] serializedObject = ObjectSerializer.serialize(value);
                                return serializedObject.length; // 返回序列化后的字节数组的长度，即对象的大小
                            } catch (Exception e) {
                                e.printStackTrace();
                                return 0; // 若序列化失败，默认返回 0
                            }
                        }
                    };
                }
            }
        }
        return cache;
    }
}
