package com.teltatro.data.business.dao;

import app.db.entity.AppConfig;

/**
 * Default-argument bridge for AppConfigDao lookups: bit 0 of mask set means the key was left out,
 * and the app's own config row (AppConfig.DEFAULT_APP_NAME) is read.
 */
final class AppConfigDaoDefaults {
    private AppConfigDaoDefaults() {
    }

    static AppConfig getWithDefaults(AppConfigDao dao, String key, int mask, Object marker) {
        if ((mask & 1) != 0) {
            key = AppConfig.DEFAULT_APP_NAME;
        }
        return dao.findByKey(key);
    }
}
