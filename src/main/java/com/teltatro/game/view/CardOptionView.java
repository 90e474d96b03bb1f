package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;

import com.teltatro.ui.game.layouts.CardOptionView.AnimationEndListener;
import com.teltatro.ui.game.layouts.CardOptionView.OptionStatus;

/**
 * The word-recognition option card under the names the game screens call: the cut direction is
 * chosen with {@link #setStatus(CardCutStatus)}, and {@link #setCutListener} or {@link #playCut}
 * splits the card and reports when the halves have moved apart. The card itself is drawn by
 * {@link com.teltatro.ui.game.layouts.CardOptionView}.
 */
public class CardOptionView extends com.teltatro.ui.game.layouts.CardOptionView {

    public enum CardCutStatus {
        cut_up_and_down, cut_left_and_right
    }

    public interface CutAnimationListener {
        void onCutFinished();
    }

    public CardOptionView(Context context) {
        super(context);
    }

    public CardOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(CardCutStatus status) {
        setStatus(status == CardCutStatus.cut_left_and_right
                ? OptionStatus.cut_left_and_right : OptionStatus.cut_up_and_down);
    }

    /**
     * Starts the cut set by setStatus; the listener hears when it is done.
     */
    public void setCutListener(CutAnimationListener listener) {
        playCut(listener);
    }

    public void playCut(final CutAnimationListener listener) {
        animateMove(new AnimationEndListener() {
            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onCutFinished();
                }
            }
        });
    }
}
