/*
 * Builds an on-screen key panel of shuffled keys inside a SimpleFlowLayout inflated from
 * layout_custom_keyboard, and routes key presses either straight into a bound EditText or out to a
 * listener. The Array setters create insert keys (type 0) that write at the cursor, followed by
 * one cancel key (type 1) that deletes. The Normal setters create type 2 keys that only report
 * their content through OnKeyPressedListener. Each setter replaces the existing keys and shuffles
 * the caller's list in place with AppState.random. setTargetEditText must be called before any
 * insert or cancel key is clicked, because both listeners read targetEditText at click time.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.core.AppState;
import com.teltatro.utils.ListUtils;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;

public class CustomKeyboardView extends RelativeLayout {
    private OnKeyPressedListener keyPressedListener;
    private Context context;
    private SimpleFlowLayout flowLayout;
    private EditText targetEditText;

    /**
     * Inserts the key's content at the selection start. With a range selected, the text goes in
     * before the range and nothing is replaced. getSelectionStart is -1 when the field has no
     * selection, and the index check skips the insert then. Example: text "ab" with the cursor at
     * 1 and key "x" gives "axb".
     */
    OnClickListener insertKeyListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = targetEditText.getSelectionStart();
                    if (index >= 0) {
                        Editable editable = targetEditText.getText();
                        // Only keys built in the Array setters get this listener, so the cast
                        // holds for them.
                        KeyboardKeyView view = (KeyboardKeyView) v;
                        String text = view.getKeyDisplayContent();
                        editable.insert(index, text);
                    }
                }
            };

    /**
     * Acts like backspace: a non-empty selection is removed whole, otherwise the one character
     * before the cursor goes. Example: "abc" with the cursor at 2 becomes "ac", and selecting 1 to
     * 3 leaves "a". A cursor at 0 or a selection of -1 deletes nothing.
     */
    OnClickListener deleteKeyListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (targetEditText.getText().length() > 0) {
                        int selectionStart = targetEditText.getSelectionStart();
                        int selectionEnd = targetEditText.getSelectionEnd();
                        if (selectionStart != selectionEnd) {
                            targetEditText.getText().delete(selectionStart, selectionEnd);
                        } else { // cursor
                            if (selectionStart == selectionEnd && selectionStart > 0) {
                                targetEditText.getText().delete(selectionStart - 1, selectionEnd);
                            }
                        }
                    }
                }
            };

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboardView(Context context) {
        this(context, null);
    }

    private void initViews() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_custom_keyboard, this, true);
        flowLayout = (SimpleFlowLayout) v.findViewById(R.id.flow_layout);
    }

    private void clearKeys() {
        flowLayout.removeAllViews();
    }

    /**
     * Builds the type 1 key wired to deleteKeyListener and tagged "cancel"; only the Array setters
     * append it, always as the last child.
     */
    private KeyboardKeyView createCancelKey() {
        KeyboardKeyView key = new KeyboardKeyView(context, 1);
        key.setOnClickListenerToKey(deleteKeyListener);
        key.setTag("cancel");
        return key;
    }

    /**
     * Null is rejected with InvalidParameterException, so once a target is set it stays non-null.
     */
    public void setTargetEditText(EditText target) {
        if (target == null) {
            throw new InvalidParameterException("you have to bind view to display your input");
        }
        this.targetEditText = target;
    }

    /**
     * Returns true when the panel is empty or when every type 0 and type 2 key is hidden. The
     * cancel key (type 1) and children that are not KeyboardKeyView are ignored, so a panel
     * holding only a visible cancel key still counts as having no visible key. INVISIBLE and GONE
     * both count as not visible.
     */
    public boolean isNoKeyVisible() {
        if (flowLayout.getChildCount() == 0) {
            return true;
        } else {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View v = flowLayout.getChildAt(i);
                if (v instanceof KeyboardKeyView) {
                    int kt = ((KeyboardKeyView) v).keyType;
                    if (kt == 2 || kt == 0) {
                        if (v.getVisibility() == View.VISIBLE) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * When ListUtils reports the list empty, nothing changes and the old keys stay. Otherwise the
     * keys are rebuilt in shuffled order and the cancel key is appended last, so a list of three
     * yields four children.
     */
    public void setCharacterKeyArrays(List<String> characters) {
        if (ListUtils.isNotEmpty(characters)) {
            clearKeys();
            Collections.shuffle(characters, AppState.random);
            for (String c : characters) {
                KeyboardKeyView targetView;
                targetView = new KeyboardKeyView(context, 0);
                targetView.setKeyDisplayContent(c);
                targetView.setOnClickListener(insertKeyListener);
                flowLayout.addView(targetView);
            }
            flowLayout.addView(createCancelKey());
        }
    }

    /**
     * hasTrailingCancel is cleared before the empty check, so it changes even when the old keys
     * are kept. These keys never touch targetEditText; each click goes to whatever listener is set
     * at click time, and is dropped while none is set.
     */
    public void setNormalCharacterKeys(List<String> characters) {
        flowLayout.hasTrailingCancel = false;
        if (ListUtils.isNotEmpty(characters)) {
            clearKeys();
            Collections.shuffle(characters, AppState.random);
            for (String c : characters) {
                final KeyboardKeyView targetView;
                targetView = new KeyboardKeyView(context, 2);
                targetView.setKeyDisplayContent(c);
                targetView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (keyPressedListener != null) {
                                    keyPressedListener.onKeyPressed(
                                            targetView, targetView.getKeyDisplayContent());
                                }
                            }
                        });
                flowLayout.addView(targetView);
            }
        }
    }

    /**
     * Same flow as setNormalCharacterKeys: the flag is cleared, the list is shuffled in place, and
     * type 2 keys report to the listener, with no cancel key.
     */
    public void setNormalPinyinKeys(List<String> pinyins) {
        flowLayout.hasTrailingCancel = false;
        if (ListUtils.isNotEmpty(pinyins)) {
            clearKeys();
            Collections.shuffle(pinyins, AppState.random);
            for (String c : pinyins) {
                final KeyboardKeyView targetView =
                        new KeyboardKeyView(context, 2);
                targetView.setKeyDisplayContent(c);
                targetView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (keyPressedListener != null) {
                                    keyPressedListener.onKeyPressed(
                                            targetView, targetView.getKeyDisplayContent());
                                }
                            }
                        });
                flowLayout.addView(targetView);
            }
        }
    }

    public void setOnKeyPressedListener(OnKeyPressedListener listener) {
        this.keyPressedListener = listener;
    }

    /**
     * Same as setCharacterKeyArrays: shuffled insert keys followed by one cancel key. Unlike the
     * Normal setters, it leaves hasTrailingCancel untouched.
     */
    public void setPinyinKeyArrays(List<String> characters) {
        if (ListUtils.isNotEmpty(characters)) {
            clearKeys();
            Collections.shuffle(characters, AppState.random);
            for (String c : characters) {
                KeyboardKeyView targetView;
                targetView = new KeyboardKeyView(context, 0);
                targetView.setKeyDisplayContent(c);
                targetView.setOnClickListener(insertKeyListener);
                flowLayout.addView(targetView);
            }
            flowLayout.addView(createCancelKey());
        }
    }

    /**
     * Receives the pressed type 2 key view and the content it showed at click time.
     */
    public interface OnKeyPressedListener {
        public void onKeyPressed(KeyboardKeyView keyView, String value);
    }
}
