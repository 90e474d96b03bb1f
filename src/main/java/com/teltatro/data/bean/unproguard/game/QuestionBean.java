/*
 * Common base for a game's questions: each one must supply its audio, picture and word resources.
 * It adds no members of its own. Being Serializable lets a GameLesson keep its question list.
 */
package com.teltatro.data.bean.unproguard.game;

import com.teltatro.data.bean.unproguard.interfaces.AudioProvider;
import com.teltatro.data.bean.unproguard.interfaces.PictureProvider;
import com.teltatro.data.bean.unproguard.interfaces.WordResourceProvider;

import java.io.Serializable;

public abstract class QuestionBean implements Serializable, AudioProvider, PictureProvider, WordResourceProvider { }
