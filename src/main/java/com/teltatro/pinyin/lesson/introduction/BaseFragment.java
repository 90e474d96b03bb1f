/*
 * Base for the pinyin introduction pages: it connects a fragment to its host activity and forwards
 * checking, scoring and sound requests to it. The host is cast to ILessonFragment in onAttach, so
 * every forwarding method needs the fragment to be attached first. Clips are kept as PlayUnits in
 * an append-only list, and the list index is stored as a string tag on the unit's button, so a tap
 * can find the clip again. The host does the actual playback and reports back through
 * playbackStateChange, which animates or resets the buttons and can chain on to a unit's
 * nextPlayIndex. check() shows the answer panel and locks the page.
 */
package com.teltatro.pinyin.lesson.introduction;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.lesson.fragment.BaseFragment.PlayCallback;
import com.teltatro.pinyin.ILessonActivity;
import com.teltatro.pinyin.ILessonFragment;
import com.teltatro.pinyin.data.PinYin;
import com.teltatro.pinyin.data.Question;
import com.teltatro.pinyin.layout.CheckPanelForPinyin;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PinyinTextBuilder;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import java.util.ArrayList;

public class BaseFragment extends Fragment implements ILessonActivity {

    private static final String TAG = "py_" + BaseFragment.class.getSimpleName();
    static String getLogTag(){return TAG;}
    protected Question qm;

    /**
     * Starts unlocked; check() sets it to FRAGMENT_STATE_LOCK and isInLockState() reads it, and
     * nothing in this class unlocks it again.
     */
    protected int mFragmentState = FRAGMENT_STATE_UNLOCK;
    private static final int INVALID_INDEX = -1;
    public static final int FRAGMENT_STATE_LOCK = 0;
    public static final int FRAGMENT_STATE_UNLOCK = 1;

    //Type for sound btns
    public static final int PLAYBTN_TYPE_SLOW = 0;
    public static final int PLAYBTN_TYPE_NORMAL = 1;
    public static final int PLAYBTN_TYPE_OPTION = 2;
    public static final int PLAYBTN_TYPE_NOUI = 3;

    /**
     * mCurrentSb is the button whose sound was requested last, and mPreSb is the one before it;
     * mPreSb is kept so its image can be reset when playback pauses or stops.
     */
    private SoundBtn mCurrentSb = null;
    private PlayUnit mCurrentPlayUnit = null;
    private SoundBtn mPreSb = null;
    private String mContent;
    /**
     * A unit's position in this list is the tag written on its button, so entries are only ever
     * appended and never removed or reordered.
     */
    protected ArrayList<PlayUnit> playUnits = new ArrayList<>();
    protected ILessonFragment mActivity;
    /**
     * Set by forceStopPlay and cleared by controlSoundById; a pause or stop event that arrives
     * while it is set also resets the current button.
     */
    private boolean forceStop = false;

    public void changeCheckState(boolean canCheck) {
        mActivity.canCheck(canCheck);
    }

    public void addSpeakingTime(long time){
        mActivity.addSpeakingTime(time);
    }

    @Override
    public Object check(View checkPanel) {
        boolean isCorrect = prepareCheck();
        if(checkPanel instanceof CheckPanelForPinyin) {
            ((CheckPanelForPinyin) checkPanel).showAnswer(isCorrect, mContent);
        }

        checkPanel.setVisibility(View.VISIBLE);
        mFragmentState = FRAGMENT_STATE_LOCK;

        return isCorrect;
    }

    protected boolean prepareCheck(){
        // Every answer passes by default; subclasses with real questions override this.
        return true;
    }

    protected void forceStopPlay(){
        forceStop = true;
        mActivity.forceStopPlay();
    }

    //interface for lesson activity to callback
    @Override
    public void playbackStateChange(int state) {
        Log.v(TAG, "state : " + state);
        switch (state) {
            // playback finished: continue with the next unit or reset the button
            case 1:
                // Playback chains only if the finished unit has a nextPlayIndex and shouldContinue
                // is still true; otherwise the button goes back to its still image.
                if (mCurrentSb != null && mCurrentPlayUnit != null
                        && mCurrentPlayUnit.nextPlayIndex != INVALID_INDEX && mCurrentPlayUnit.shouldContinue) {
                    Log.v(TAG, "play next");
                    mPreSb = mCurrentSb;
                    startPlayUnitByIndex(mCurrentPlayUnit.nextPlayIndex);
                } else if (mCurrentSb != null) {
                    // PLAYBTN_TYPE_NOUI units have no view, so the type check skips every UI call
                    // for them.
                    if (mCurrentSb != null && mCurrentSb.btnView != null && mCurrentSb.type != PLAYBTN_TYPE_NOUI) {
                        mCurrentSb.btnView.resetImage();
                    }
                    mPreSb = mCurrentSb;
                }
                break;
            // playback started
            case 0:
                if (mCurrentSb != null && mCurrentSb.btnView != null && mCurrentSb.type != PLAYBTN_TYPE_NOUI) {
                    mCurrentSb.btnView.playAnimation();
                }
                break;
            // playback paused or stopped
            case 2:
            case 3:
                // Resets the previous button's image and moves the current button into mPreSb;
                // when the stop came from forceStopPlay, the current button is reset as well, so
                // no button keeps animating.
                if (mPreSb != null) {
                    if (mPreSb != null && mPreSb.btnView != null && mPreSb.type != PLAYBTN_TYPE_NOUI) {
                        mPreSb.btnView.resetImage();
                    }
                    mPreSb = mCurrentSb;
                    if(forceStop){
                        if(mCurrentSb != null) {
                            if (mCurrentSb != null && mCurrentSb.btnView != null && mCurrentSb.type != PLAYBTN_TYPE_NOUI) {
                                mCurrentSb.btnView.resetImage();
                            }
                        }
                    }
                }
                break;
        }
    }

    protected void startPlayUnitByIndex(int index) {
        // playUnits is set at construction, so this guard does not catch a bad index; index must
        // be a valid list position.
        if (playUnits == null) {
            return;
        }
        startPlayUnit(playUnits.get(index), index);
    }

    protected void startPlayUnit(PlayUnit plu, int id) {
        if (plu == null) {
            return;
        }
        // The index id is sent to the host as a string, and the unit's listener runs onBeforePlay
        // before the sound is requested.
        mCurrentPlayUnit = plu;
        if(plu.listener != null){
            plu.listener.onBeforePlay();
        }
        startPlaying(plu.btn, plu.audioId, plu.path, id + "");
    }

    protected int registerUnitToPlayList(PlayUnit plu) {
        // indexOf uses equals, and PlayUnit does not override it, so only the exact same object
        // counts as a duplicate; it is refused with INVALID_INDEX.
        if (playUnits.indexOf(plu) != INVALID_INDEX) {
            return INVALID_INDEX;
        }
        playUnits.add(plu);
        // For example, the third unit registered gets index 2, and its button gets the tag "2",
        // which onClick parses back to 2.
        int index = playUnits.size() - 1;

        // If the unit has no button, plu.btn is null and the NullPointerException is caught here,
        // so the unit is still registered and returned, just with no click handler.
        try {
            View btn = plu.btn.btnView;
            btn.setTag(index + "");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = Integer.valueOf((String) v.getTag());
                    startPlayUnitByIndex(tag);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return index;
    }

    protected int registerUnitToPlayList(CustomButton btn, int type, String audioId, String audioPath) {
        return registerUnitToPlayList(btn, type, audioId, audioPath, null);
    }

    protected int registerUnitToPlayList(CustomButton btn, int type, String audioId, String audioPath, PlayCallback callback) {
        // Wraps the button and clip into a new SoundBtn and PlayUnit; nextPlayIndex stays
        // INVALID_INDEX, so nothing chains unless the caller sets it on the unit later.
        SoundBtn sb = new SoundBtn();
        sb.btnView = btn;
        sb.type = type;

        PlayUnit plu = new PlayUnit();
        plu.audioId = audioId;
        plu.path = audioPath;
        plu.btn = sb;
        plu.listener = callback;

        return registerUnitToPlayList(plu);
    }

    protected void registerUnitWithNoUI(String audioId, String path) {
        registerUnitWithNoUI(audioId,path,null);
    }

    protected void registerUnitWithNoUI(String audioId, String path,PlayCallback callback) {
        // The clip is not added to playUnits; it plays at once with id "-1" and no button to
        // animate.
        SoundBtn sb = new SoundBtn();
        sb.btnView = null;
        sb.type = PLAYBTN_TYPE_NOUI;

        if(callback != null){
            callback.onBeforePlay();
        }
        startPlaying(sb, audioId, path, "-1");
    }

    protected void startPlaying(SoundBtn btn, String audioId, String path, String id) {
        // Shifts the current button into mPreSb; on the first call both refer to btn, so a pause
        // or stop event always finds a non-null mPreSb to reset.
        mPreSb = mCurrentSb;
        mCurrentSb = btn;
        if (mPreSb == null) {
            mPreSb = btn;
        }
        // The onClick flag is true for the slow, normal and option button types and false only for
        // PLAYBTN_TYPE_NOUI.
        controlSoundById(audioId, path, btn.type == PLAYBTN_TYPE_SLOW || btn.type == PLAYBTN_TYPE_NORMAL || btn.type == PLAYBTN_TYPE_OPTION,
                id);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // Any host that does not implement ILessonFragment fails here with a
            // ClassCastException naming the activity.
            mActivity = (ILessonFragment) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IFragmentChangeListener");
        }
        super.onAttach(activity);
        // Checking stays disabled until a subclass enables it through changeCheckState(true).
        changeCheckState(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops any sound and marks the stop as forced, so playbackStateChange
        // also resets the current button.
        forceStopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.canMoveNext(true);
    }

    public void controlSoundById(String audioId, String path, boolean onClick, String id) {
        // Clears forceStop so that later stop events for this sound are treated as normal ones.
        forceStop = false;
        mActivity.playOrStopSound(audioId, path, id, onClick, true);
    }

    protected void playShortSound(int rightOrWrong){
        mActivity.playShortSound(rightOrWrong);
    }

    protected void controlBlood(boolean increase, boolean circle) {
        mActivity.controlBlood(increase, circle);
    }

    protected int getLessonType() {
        return mActivity.getLessonType();
    }

    protected void setCheckText(String content) {
        mContent = content;
    }

    protected Dialog createDisplayDialog(PinYin py){
        // Builds a card dialog for one syllable; the description is set as plain text in a pinyin
        // language and through setTextWithPinyin otherwise.
        Dialog dia = new Dialog(getActivity(), R.style.NormalDialogStyle);
        dia.setContentView(R.layout.dialog_card_layout);

        CustomButton soundUp = dia.findViewById(R.id.play_btn);

        TextView pinyin = dia.findViewById(R.id.pinyin_unit);
        PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(pinyin);
        pinyin.setText(py.pinyin);

        TextView description = dia.findViewById(R.id.word_description);
        if(PinyinTypefaceHelper.isPinyinLanguage(getActivity())){
            description.setText(py.info);
        }else {
            PinyinTypefaceHelper.getInstance(getActivity()).setTextWithPinyin(py.info, description);
        }

        final View cardPanel = dia.findViewById(R.id.card_panel);
        cardPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout while the fragment is still
                // added; the card is then capped to a square, so a 300×420 panel becomes 300×300.
                if(isAdded()) {
                    cardPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    Log.v(getLogTag(), "dialog size : " + cardPanel.getWidth() + " : " + cardPanel.getHeight());
                    if (cardPanel.getHeight() > cardPanel.getWidth()) {
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) cardPanel.getLayoutParams();
                        flp.height = cardPanel.getWidth();
                        cardPanel.setLayoutParams(flp);
                    }
                }
            }
        });

        // The dialog is shown only while the activity exists and is not finishing.
        if(getActivity()!=null && !getActivity().isFinishing()){
            dia.show();
        }


        // Each call registers a new play unit for the dialog's button and starts it at once, so
        // playUnits grows every time a card is opened.
        if(py.pronunciation != null){
            int unitIndex = registerUnitToPlayList(soundUp,PLAYBTN_TYPE_NORMAL,py.pronunciation, CacheDirs.getPinyinAudioPath(py.pronunciation));
            startPlayUnitByIndex(unitIndex);
        }

        return dia;
    }

    protected void removeToolTip(View anchorView) {
        // Only a ToolTipRelativeLayout can show tooltips; any other view is ignored here and in
        // showToolTip.
        if (anchorView instanceof ToolTipRelativeLayout) {
            ((ToolTipRelativeLayout) anchorView).dismissAll();
        }
    }

    protected void showToolTip(CharSequence text, View anchorView, boolean clickToHide, int gravity, View parent) {
        // A null text or a parent of another type shows nothing.
        if (text != null && parent instanceof ToolTipRelativeLayout) {
            PinyinTextBuilder ptvb = new PinyinTextBuilder().setText(text).setDirection(gravity);
            ((ToolTipRelativeLayout) parent).showToolTipWithFlag(ptvb, anchorView, clickToHide);
        }
    }

    public boolean isInLockState(){
        return mFragmentState == FRAGMENT_STATE_LOCK;
    }

    @Override
    public boolean isQuestionPassed() {
        // By default a question never counts as passed; subclasses override this.
        return false;
    }

    public static class PlayUnit {
        public String audioId;
        public String audioUrl;
        public String path;
        public SoundBtn btn;
        /**
         * INVALID_INDEX means playback stops after this unit; any other value is the playUnits
         * index to play next.
         */
        public int nextPlayIndex = INVALID_INDEX;
        public boolean shouldContinue = true;
        public boolean isSlow = false;
        public PlayCallback listener;
    }
    public static class SoundBtn{
        public CustomButton btnView;
        /**
         * A SoundBtn with no type set is treated as having no UI, so playback never touches a view
         * for it.
         */
        public int type = PLAYBTN_TYPE_NOUI;
    }
}
