/*
 * Binds to a native speech-scoring library over JNI and turns raw little-endian 16-bit PCM bytes
 * into samples. The constructor builds model file paths in a score folder on external storage and
 * reads a test PCM file into memory.
 */
package com.teltatro.voice.score;

import android.os.Environment;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class VoiceScore {

    static {
        // Runs once when the class loads, so the library is present before any native method is
        // called.
        System.loadLibrary("pocketsphinx_jni");
    }

    public native long Init(String mdef, String feat_params, String means, String variances, String transition_matrices,String sendump, String dic);
    public native float GetVoiceScore(long threadCfg, String sentence,  float[] allscore, short[] inputbuff, int insize);
    public native float Free(long threadCfg);

    // Converts little-endian 16-bit PCM bytes into samples
    public short[] toShortArray(byte[] src, int count) {

        // Reads 2*count bytes, so src must hold at least that many; e.g. bytes 0x34, 0x12 give the
        // sample 0x1234.
        short[] dest = new short[count];
        for(int i=0; i<dest.length; i++) {
            dest[i] = (short) ((src[i*2]&0xff) | (src[2*i+1]&0xff)<<8);
        }

        return dest;

    }

    public VoiceScore() {

        String modelDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/score";

        String mdef = modelDir + "/mdef";
        String feat_params = modelDir + "/feat.params";
        String means = modelDir + "/means";
        String variances = modelDir + "/variances";
        String transition_matrices = modelDir + "/transition_matrices";
        String sendump = modelDir + "/sendump";
        String testpcm = modelDir + "/test.pcm";

        byte[] testbuff = null;

        FileInputStream inStream = null;
        // Any failure while opening or reading is printed and swallowed, so the constructor still
        // returns; the stream is closed in finally.
        try {
            inStream = new FileInputStream(testpcm);
            testbuff = new byte[inStream.available()];
            Log.v("file length", "available : " +inStream.available());
            Log.v("size", "size : " +inStream.read( testbuff, 0, inStream.available()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(inStream != null){
                    inStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }



    }

}
