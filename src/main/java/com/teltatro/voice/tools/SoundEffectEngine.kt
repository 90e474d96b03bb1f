/*
 * Plays short UI sound effects through one shared SoundPool, addressed either by a small type
 * number mapped to a raw resource or directly by a raw resource id. Both paths keep the same
 * bookkeeping under one lock: loaded sample ids, keys whose load is in flight, counts of plays
 * requested before the load finished, and a reverse map from sample id back to the key. A play
 * request either plays a loaded sample at once or starts or joins a load and is queued. The
 * SoundPool load listener then marks the sample loaded and replays the queued count, and every
 * play checks the sound setting from AppSettings.
 */
package com.teltatro.voice.tools

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import com.teltatro.R
import app.prefs.AppSettings
import java.util.Collections

/**
 * Instances come only from getInstance. The init block builds the pool right away, and if that
 * fails the pool stays null and later calls try again.
 */
class SoundEffectEngine private constructor(context: Context) {
    companion object {
        private const val TAG = "SoundEffectEngine"
        /**
         * Caps how many sounds the pool plays at the same time.
         */
        const val MAX_STREAMS = 8

        // 音效
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8

        /**
         * Read through getResId, where a type missing from this map yields 0, which playType
         * treats as unsupported.
         */
        @JvmField
        val typeToResId: Map<Int, Int> = Collections.unmodifiableMap(
            mapOf(
                TYPE_0 to R.raw.cancel_1,
                TYPE_1 to R.raw.typing_2,
                TYPE_2 to R.raw.open_4,
                TYPE_3 to R.raw.delete_5,
                TYPE_4 to R.raw.confirm_2,
                TYPE_5 to R.raw.cancel_3,
                TYPE_6 to R.raw.get_6,
                TYPE_7 to R.raw.done_7,
                TYPE_8 to R.raw.coin
            )
        )

        @Volatile
        private var instance: SoundEffectEngine? = null

        @JvmStatic
        fun getInstance(context: Context): SoundEffectEngine {
            // Double-checked locking: the volatile read skips the monitor once an engine exists,
            // and the second check inside stops two threads from each building one. Only the
            // application context is kept.
            return instance ?: synchronized(this) {
                instance ?: SoundEffectEngine(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Null until createSoundPool succeeds, and null again after release. Methods that need the
     * pool call createSoundPool first, so it is rebuilt lazily.
     */
    private var soundPool: SoundPool? = null
    /**
     * Guards every map and set below and the pool reference; the load listener takes it too.
     */
    private val lock = Any()
    private val appContext = context.applicationContext
    private val soundSettings = AppSettings.getInstanceFromContext(appContext)

    // --- SoundPool ---
    private val typeSampleIds = HashMap<Int, Int>()
    /**
     * Types whose load has started but whose listener callback has not arrived yet. Membership
     * stops a second load of the same resource.
     */
    private val loadingTypes = HashSet<Int>()
    /**
     * Play requests per type made while its load was in flight. They are replayed that many times
     * on success and dropped on failure or stop.
     */
    private val pendingTypePlays = HashMap<Int, Int>()
    /**
     * Lets the listener tell which type a finished sample id belongs to; the entry is removed on
     * completion.
     */
    private val sampleIdToType = HashMap<Int, Int>()

    /**
     * The four maps and sets from here play the same roles as the type ones above, keyed by raw
     * resource id.
     */
    private val rawResToSampleId = HashMap<Int, Int>()
    private val loadingRaws = HashSet<Int>()
    private val pendingRawPlays = HashMap<Int, Int>()
    private val sampleIdToRaw = HashMap<Int, Int>()
    // sample ids of raw resources that are still loading
    private val rawSampleCache = HashMap<Int, Int>()

    init {
        createSoundPool()
    }

    fun isTypeLoaded(type: Int): Boolean {
        // True only after the listener reported a successful load; a type still loading or one
        // that failed gives false.
        return synchronized(lock) {
            (typeSampleIds[type] ?: 0) > 0
        }
    }

    fun preloadType(type: Int) {
        synchronized(lock) {
            ensureTypeLoaded(type)
        }
    }

    fun preloadTypes(types: Collection<Int>) {
        if (types.isEmpty()) return
        synchronized(lock) {
            types.forEach { ensureTypeLoaded(it) }
        }
    }

    fun playType(type: Int) {
        if (!soundSettings.getSoundSetting()) return

        // Because synchronized is inline, the bare return statements leave playType itself. Only
        // the loaded case and the first queued load produce a value, and -1 means the play is
        // queued. Example: three calls for TYPE_1 before its load finishes start one load and
        // leave a pending count of 3, giving three plays on completion.
        val sampleId = synchronized(lock) {
            val loadedSampleId = typeSampleIds[type]?.takeIf { it > 0 }
            if (loadedSampleId != null) {
                return@synchronized loadedSampleId
            }
            // Unknown types stop here with a log entry; ensureTypeLoaded would also return -1 for
            // them, but without saying why.
            if (getResId(type) == 0) {
                Log.w(TAG, "play ignored: unsupported type=$type")
                return
            }
            if (loadingTypes.contains(type)) {
                pendingTypePlays[type] = (pendingTypePlays[type] ?: 0) + 1
                return
            }
            val pendingSampleId = ensureTypeLoaded(type)
            if (pendingSampleId <= 0) {
                Log.w(TAG, "play ignored: failed to start loading for type=$type")
                return
            }
            pendingTypePlays[type] = (pendingTypePlays[type] ?: 0) + 1
            -1
        }

        // Playing happens after the lock is released.
        if (sampleId > 0) {
            safePlay(sampleId)
        }
    }

    fun playType0() {
        playType(TYPE_0)
    }

    fun playType1() {
        playType(TYPE_1)
    }
    fun playType2() {
        playType(TYPE_2)
    }
    fun playType3() {
        playType(TYPE_3)
    }
    fun playType4() {
        playType(TYPE_4)
    }

    fun playType5() {
        playType(TYPE_5)
    }
    fun playType6() {
        playType(TYPE_6)
    }
    fun playType7() {
        playType(TYPE_7)
    }

    /**
     * Numbers outside the nine constants are dropped without a log entry, unlike playType, which
     * logs them.
     */
    fun playTypeIfValid(type: Int) {
        when (type) {
            TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8 -> playType(type)
        }
    }

    fun playRawRes(rawResId: Int) {
        if (!soundSettings.getSoundSetting()) return

        if (rawResId <= 0) {
            Log.w(TAG, "playSoundByResId ignored: invalid rawResId=$rawResId")
            return
        }

        // Same flow as playType: a loaded id plays now, an in-flight load gains one pending play,
        // and otherwise a load starts with one pending play.
        val sampleId = synchronized(lock) {
            rawResToSampleId[rawResId]?.takeIf { it > 0 }?.let {
                return@synchronized it
            }
            if (loadingRaws.contains(rawResId)) {
                pendingRawPlays[rawResId] = (pendingRawPlays[rawResId] ?: 0) + 1
                return
            }
            val loadingSampleId = loadRawRes(rawResId)
            if (loadingSampleId <= 0) {
                Log.w(TAG, "playSoundByResId ignored: failed to load rawResId=$rawResId")
                return
            }
            pendingRawPlays[rawResId] = (pendingRawPlays[rawResId] ?: 0) + 1
            -1
        }

        if (sampleId > 0) {
            safePlay(sampleId)
        }
    }

    /** Silences what is playing now and drops plays still waiting for a load; loaded samples stay. */
    fun stop() {
        // With the pending counts cleared, loads that finish later only store their sample and
        // play nothing. autoPause pauses all active streams of the pool.
        synchronized(lock) {
            pendingTypePlays.clear()
            pendingRawPlays.clear()
        }
        soundPool?.autoPause()
    }

    /**
     * Frees the pool and forgets every sample, but the singleton stays registered. Later preload
     * or play calls rebuild a pool through createSoundPool and reload from scratch.
     */
    fun release() {
        synchronized(lock) {
            soundPool?.release()
            soundPool = null

            typeSampleIds.clear()
            loadingTypes.clear()
            pendingTypePlays.clear()
            sampleIdToType.clear()
            rawResToSampleId.clear()
            loadingRaws.clear()
            pendingRawPlays.clear()
            sampleIdToRaw.clear()
            rawSampleCache.clear()
        }
    }

    private fun getResId(type: Int): Int = typeToResId[type] ?: 0

    /**
     * Does nothing when a pool already exists. The load listener is attached before the pool is
     * stored, so every load issued through soundPool reports back. If building throws, the pool
     * stays null, and callers treat that as a failed load or play.
     */
    private fun createSoundPool() {
        if (soundPool != null) return
        runCatching {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(attributes)
                .build()
                .also { pool ->
                    pool.setOnLoadCompleteListener { _, sampleId, status ->
                        onSampleLoaded(sampleId, status)
                    }
                }
        }.onSuccess {
            soundPool = it
        }.onFailure { err ->
            soundPool = null
            Log.w(TAG, "create SoundPool failed: ${err.message}", err)
        }
    }

    /**
     * The caller must hold lock. Returns the loaded sample id, or the new in-flight id after
     * starting a load. It returns -1 when the type is already loading, is unmapped, has no pool,
     * or the load failed, so repeated preloads never load twice.
     */
    private fun ensureTypeLoaded(type: Int): Int {
        val sampleId = typeSampleIds[type]
        if (sampleId != null && sampleId > 0) {
            return sampleId
        }
        if (loadingTypes.contains(type)) {
            return -1
        }

        val resId = getResId(type)
        if (resId == 0) {
            return -1
        }

        createSoundPool()
        val pool = soundPool ?: return -1
        val loadedSampleId = loadSample(pool, resId, "type=$type,resId=$resId")
        if (loadedSampleId <= 0) {
            Log.w(TAG, "ensureTypeLoaded failed: type=$type, resId=$resId, sampleId=$loadedSampleId")
            return -1
        }

        // The type is marked loading only after load returned an id, so a failed start leaves
        // nothing that would block a retry.
        loadingTypes.add(type)
        sampleIdToType[loadedSampleId] = type
        return loadedSampleId
    }

    /**
     * The caller must hold lock. Besides loaded ids, it returns the in-flight id kept in
     * rawSampleCache, so a resource already loading is not loaded again.
     */
    private fun loadRawRes(rawResId: Int): Int {
        if (rawResId <= 0) return -1

        val sampleId = rawResToSampleId[rawResId]
        if (sampleId != null && sampleId > 0) {
            return sampleId
        }
        val cachedSampleId = rawSampleCache[rawResId]
        if (cachedSampleId != null && cachedSampleId > 0) {
            return cachedSampleId
        }

        createSoundPool()
        val pool = soundPool ?: return -1
        val loadedSampleId = loadSample(pool, rawResId, "rawResId=$rawResId")
        if (loadedSampleId <= 0) {
            Log.w(TAG, "loadRawRes failed: rawResId=$rawResId, sampleId=$loadedSampleId")
            return -1
        }

        loadingRaws.add(rawResId)
        sampleIdToRaw[loadedSampleId] = rawResId
        rawSampleCache[rawResId] = loadedSampleId
        return loadedSampleId
    }

    /**
     * Passes priority 1 to load. Any exception becomes -1, so callers see a single failure value.
     */
    private fun loadSample(pool: SoundPool, resId: Int, description: String): Int {
        return runCatching {
            pool.load(appContext, resId, 1)
        }.getOrElse { err ->
            Log.w(TAG, "load failed: $description, err=${err.message}", err)
            -1
        }
    }

    /**
     * Runs from the SoundPool load listener. Status 0 means success: the sample becomes playable
     * and its queued count is collected. On any other status, queued plays are discarded and the
     * key leaves the loading set, so a later call can retry. Both reverse maps are checked and
     * their counts added.
     */
    private fun onSampleLoaded(sampleId: Int, status: Int) {
        var pendingPlayCount = 0
        synchronized(lock) {
            val type = sampleIdToType.remove(sampleId)
            if (type != null) {
                loadingTypes.remove(type)
                if (status == 0) {
                    typeSampleIds[type] = sampleId
                    pendingPlayCount += pendingTypePlays.remove(type) ?: 0
                } else {
                    pendingTypePlays.remove(type)
                    Log.w(TAG, "type load failed: type=$type, sampleId=$sampleId, status=$status")
                }
            }

            val rawResId = sampleIdToRaw.remove(sampleId)
            if (rawResId != null) {
                loadingRaws.remove(rawResId)
                rawSampleCache.remove(rawResId)
                if (status == 0) {
                    rawResToSampleId[rawResId] = sampleId
                    pendingPlayCount += pendingRawPlays.remove(rawResId) ?: 0
                } else {
                    pendingRawPlays.remove(rawResId)
                    Log.w(TAG, "raw load failed: rawResId=$rawResId, sampleId=$sampleId, status=$status")
                }
            }
        }

        // Plays run outside the lock, each through safePlay, which checks the sound setting again,
        // so muting during a load silences the queued plays.
        if (status == 0) {
            repeat(pendingPlayCount) {
                safePlay(sampleId)
            }
        }
    }

    private fun safePlay(sampleId: Int) {
        if (sampleId <= 0) {
            Log.w(TAG, "safePlay ignored: invalid sampleId=$sampleId")
            return
        }

        val pool = synchronized(lock) {
            createSoundPool()
            soundPool
        }
        if (pool == null) {
            Log.w(TAG, "safePlay ignored: soundPool is null")
            return
        }
        // Checked again because queued plays from onSampleLoaded arrive here without passing
        // through playType's check.
        if (!soundSettings.getSoundSetting()) return
        playSample(pool, sampleId).let { streamId ->
            if (streamId == 0) {
                Log.w(TAG, "safePlay failed: sampleId=$sampleId")
            }
        }
    }

    /**
     * Plays at full left and right volume, priority 0, no loop and normal rate. SoundPool returns
     * stream id 0 on failure, and a thrown exception is mapped to the same 0.
     */
    private fun playSample(pool: SoundPool, sampleId: Int): Int {
        return runCatching {
            pool.play(sampleId, 1f, 1f, 0, 0, 1f)
        }.getOrElse { err ->
            Log.w(TAG, "play failed: sampleId=$sampleId, err=${err.message}", err)
            0
        }
    }
}
