/*
 * Scores a spoken PCM recording against a text through the native "voice" library, then reshapes
 * the native total with per-phone rules. The constructor first copies the model files from the
 * score assets into a seed directory, then passes their paths to Init. The handle Init returns is
 * the one piece of state every later call shares. scoreFile reads a file into 16-bit samples,
 * calls GetVoiceScore with that handle and filters the result through adjustScore. release, or
 * finalize if release was never called, hands the handle back to Free.
 */
package com.welvetra;

import android.content.Context;
import android.util.Log;

import app.prefs.AppPreferences;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * 简介：传入音源，得到分数。
 */
public class VoiceScore {

    String baseDir;
    String mdefPath;
    String meansPath;
    String variancesPath;
    String featParamsPath;
    String sendumpPath;
    String transitionMatricesPath;
	/**
	 * Native scorer handle from Init. A value of 0 means no scorer, because Init threw or release
	 * ran, and scoreFile then returns 0 without calling native code.
	 */
	private long handle;
	/**
	 * Compared with the sample count, which is half the byte length, so a file needs at least
	 * 16000 bytes to be scored.
	 */
	private static final long MIN_SAMPLES = 8000; // 有效语音的最短长度要求
	private static final String SEED_DIR;

	
	static {
        // Runs at class initialization so the native methods resolve before any constructor runs.
        // If the library cannot be loaded, class initialization itself fails.
        System.loadLibrary("voice");
        SEED_DIR = CacheDirs.getScoreSeedDir();
    }

	public VoiceScore(Context context) {
        baseDir = SEED_DIR;
        mdefPath = SEED_DIR + "/mdef";
        featParamsPath = SEED_DIR + "/feat.params";
        meansPath = SEED_DIR + "/means";
        variancesPath = SEED_DIR + "/variances";
        transitionMatricesPath = SEED_DIR + "/transition_matrices";
        sendumpPath = SEED_DIR + "/sendump";

        // Init reads the model files from disk, so a failed copy aborts construction instead of
        // building a scorer.
        if (! prepareModels(context)) {
            throw new RuntimeException("Score model init failed");
        }

		// An exception from Init is only logged; the object is still built, with handle left at 0.
		try {
		    handle = Init(baseDir, mdefPath,
                    featParamsPath,
                    meansPath,
                    variancesPath,
                    transitionMatricesPath,
                    sendumpPath);
            Log.v("vs", "vs id : " + handle);
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Rebuilds the model directory. When the stored asset data version is not 18, it first deletes
	 * the gf.db database and the whole seed directory. It then recreates the directory and copies
	 * from the score/ asset folder each name in MODEL_FILE_NAMES that is missing or is a
	 * directory. Any exception returns false.
	 */
	private boolean prepareModels(Context context) {
        try {
            int version = AppPreferences.getInstanceWithContext(context).getAssetDataVersion();
            if (version != 18) {
                context.deleteDatabase("gf.db");
                File directory = new File(CacheDirs.SCORE_SEED_DIR);
                FileUtils2.deleteRecursively(directory);
            }
            File directory = new File(CacheDirs.SCORE_SEED_DIR);
            if (!directory.exists() || !directory.isDirectory()) {
                directory.mkdirs();
            }
            // Existing regular files are kept, so a copy on disk is replaced only after a version
            // mismatch wipes the directory.
            ArrayList<String> needCopyFiles = new ArrayList<>();
            for (String f : CacheDirs.MODEL_FILE_NAMES) {
                File file = new File(CacheDirs.SCORE_SEED_DIR + f);
                if (!file.exists() || file.isDirectory()) {
                    needCopyFiles.add(f);
                }
            }

            for (String f : needCopyFiles) {
                AssetUtils.copyAssetFile("score/" + f,
                        CacheDirs.SCORE_SEED_DIR + f,
                        context);
            }
            AppPreferences.getInstanceWithContext(context).resetAssetDataVersion();
            return  true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves the native total across grade boundaries, counting every entry of the per-phone array.
     * The bands are below 3, 3 to 4, 4 to 4.9, and 4.9 and up. An empty array, or a raw score in
     * no band such as NaN, returns the raw score unchanged.
     */
    private float adjustScore(float rawScore, float[] perPhoneScores) {
        // 目标：让不会读的音也识别不成“会”；
        int phoneCount = perPhoneScores.length;
        if (phoneCount == 0) {
            return rawScore;
        }
        if (rawScore < 3.0f) {
            int boo = 0;
            for (int i = 0; i < phoneCount; i++) {
                if (perPhoneScores[i] >= 3.0f) {
                    boo++;
                }
            }

            // Example: raw 2.5 with phones 3.2, 3.5, 2.0 and 1.0 has 2 of 4 phones at 3 or more.
            // That is a ratio of 0.5, so the result is 3.0.
            if ((float)(boo) / phoneCount >= 0.5f) {
                // 50% 以上的音子>=3, 认为是合格的, 抬高到3
                return 3.0f;
            }
        }
        else if (rawScore >= 3.0f && rawScore < 4.0f) {
            int boo = 0;
            for (int i = 0; i < phoneCount; i++) {
                if (perPhoneScores[i] < 3.0f) {
                    boo++;
                }
            }

            // Example: 3 of 4 phones below 3 is 0.75, which is above 0.7, so the result is 2.9.
            // With 2 of 4 the ratio is 0.5, and the check falls through to the all-at-least-4
            // loop.
            if ((float)(boo) / phoneCount > 0.7f) {
                // 70%以上的音不合格, 拉到2.9
                return 2.9f;
            }

            for (int i = 0; i < phoneCount; i++) {
                if (perPhoneScores[i] < 4.0f) {
                    return rawScore;
                }
            }
            // 如果所有音子>=4, 认定是优秀
            return 4.0f;
        }
        else if (rawScore >= 4.0f && rawScore < 4.9f) {
            int boo = 0;
            for (int i = 0; i < phoneCount; i++) {
                if (perPhoneScores[i] < 3.0f) {
                    boo++;
                }
            }

            // The test is strictly above 0.8. With 4 of 5 phones below 3 the ratio is exactly 0.8,
            // so the raw score is kept; 5 of 5 gives 3.9.
            if ((float)(boo) / phoneCount > 0.8f) {
                // 80%以上的音不合格, 拉到3.9
                return 3.9f;
            }
        }
        else if (rawScore >= 4.9f) {
            // A raw score of 4.9 or more becomes 5.0 only when no phone is below 4.9. A single
            // lower phone caps it at 4.9.
            for (int i = 0; i < phoneCount; i++) {
                if (perPhoneScores[i] < 4.9f) {
                    return 4.9f;
                }
            }
            return 5.0f;
        }

        return rawScore;
    }

	/**
	 * Builds each sample from two bytes, taking the first as the high byte; for example, 0x01 then
	 * 0x02 gives 258. The array needs at least 2n bytes, and a trailing odd byte is ignored when n
	 * is half the length.
	 */
	public short[] bytesToShorts(byte[] bytes, int n) {
		short shorts[] = new short[n];
		for (int i = 0; i < n; i++) {
			shorts[i] = (short) (((bytes[i * 2] & 0xff) << 8) | (bytes[i * 2 + 1] & 0xff));
		}
		return shorts;
	}

	/**
	 * 文件作评测
	 * 
	 * @param wavePath
	 *            PCM文件路径
	 */
	public float scoreFile(String wavePath, String text, float[] outScores) {
		byte[] result = null;
		FileInputStream ins = null;
		try {
			ins = new FileInputStream(wavePath);
			// Sizes the buffer from available() and reads the file in one call. Any exception
			// leaves result null, which zeroes the outputs below.
			result = new byte[ins.available()];
			ins.read(result, 0, result.length);
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		} finally {
			try {
				if (ins != null)
					ins.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (result == null) {
			for (int i = 0; i < outScores.length; i++) {
				outScores[i] = 0.0f;
			}
			return 0.0f;
		}
		short[] shorts = bytesToShorts(result, result.length / 2);
        // Clips under 8000 samples, or a handle that is 0, score 0 without calling native code.
        if (handle == 0 || shorts.length < MIN_SAMPLES) {
            for (int i = 0; i < outScores.length; i++) {
                outScores[i] = 0.0f;
            }
            return 0.0f;
        }
		float score = GetVoiceScore(handle, text, outScores, shorts, shorts.length);
		// The native call has filled outScores, and those entries feed the per-phone rules, so the
		// returned total can differ from the native one.
		score = adjustScore(score, outScores);
		return score;
	}

	// 释放某个句柄所占用的资源
	public void release() {
		// Frees the native handle once and sets the field back to 0.
		if (handle != 0) {
			Free(handle);
			handle = 0;
		}
	}

	/**
	 * Frees the native handle if the object is collected before release was called. The runtime
	 * decides when collection happens.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (handle != 0) {
			release();
			handle = 0;
		}
	}

	/**
	 * 初始化评分模型，c++端返回句柄。
	 * 
	 * @param baseDir
	 *            模型目录
	 * @param mdef
	 *            mdef文件路径
	 * @param featParams
	 *            feat.params文件路径
	 * @param means
	 *            means文件路径
	 * @param variances
	 *            variances文件路径
	 * @return 句柄号，传入后续函数中使用
	 */
	public native long Init(String baseDir, String mdef, String featParams,
                            String means, String variances,
                            String transitionMatricesPath, String sendumpPath);

	/**
	 * 传入音频数据，查询返回数据
	 * 
	 * @param handle
	 *            Init返回数值
	 * @param text_phones
	 *            句子文本
	 * @param outscore
	 *            分项分数。
	 * @param shorts
	 *            音频数据，和LEN组合使用
	 * @param len
	 *            音频长度。注意是2个字节一个点。
	 * @return 总分
	 */
	public native float GetVoiceScore(long handle, String text_phones,
			float[] outscore, short[] shorts, int len);

	/*
	 * 释放句柄
	 * 
	 * @param handle
	 *            the handle need to be freed.
	 */
	public native float Free(long handle);

}
