/*
 * Shows a role-play dialog as a chat-style list, one row per DialogLine, with a self or other
 * layout chosen from the line's role side. Lines are appended one at a time through addSentence,
 * and the newest line is the one being revealed: its words start hidden, and setDisplayIndex shows
 * them up to an index and redraws the list. Speaker taps post a ResourceEvent on the default
 * EventBus carrying a local path and a URL for the sentence audio. currentRolePlayLayout exposes
 * the layout of the newest line once that line has been bound.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.model.DialogLine;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.PathUrlPair;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.AvatarPaths;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.FileUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RolePlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SELF = 1;
    private static final int VIEW_TYPE_OTHER = 0;

    /**
     * The caller's list, held by reference; addSentence appends to it directly.
     */
    private List<DialogLine> items;
    /**
     * Set while binding the last row, so it is null until that row has been bound at least once.
     */
    private RoleplayLayout currentRolePlayLayout;
    /**
     * Index of the most recently added line; it stays 0 until addSentence runs, so before then the
     * first row is treated as the last.
     */
    private int lastPosition;

    private String lessonId;

    private int primaryColor;
    private int speakerColor;

    public RolePlayAdapter(Context c, String lessonId, List<DialogLine> data) {
        // Theme colors are resolved once here; speakerColor is applied to the speaker of every
        // row.
        this.lessonId = lessonId;
        items = data;
        primaryColor = ThemeResources.getThemeAttrColor(c,R.attr.colorPrimary);
        speakerColor = ThemeResources.getThemeAttrColor(c,R.attr.colorPrimarilyRed);
    }

    public void addSentence(DialogLine bean) {
        // The new line starts with displayIndex -1, which is passed to showWordsUpTo when its row
        // binds; notifyItemInserted binds only that new row.
        displayIndex = -1;
        items.add(bean);
        lastPosition = items.size() - 1;
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Word index up to which the last row is revealed; no other row reads it.
     */
    private int displayIndex;
    public void setDisplayIndex(int index) {
        displayIndex = index;
        // A full redraw rebinds every visible row, not just the last one.
        notifyDataSetChanged();
    }

    public RoleplayLayout getCurrentRolePlayLayout() {
        return currentRolePlayLayout;
    }

    @Override
    public int getItemViewType(int position) {
        int role = items.get(position).getRole();
        // Role side 0 maps to the self layout, and any other side maps to the other layout.
        if (ImmerseUtils.getRoleSide(role) == 0) {
            return VIEW_TYPE_SELF;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SELF) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_roleplay_self, parent, false);
            return new SelfSentenceViewHolder(view);
        } else if (viewType == VIEW_TYPE_OTHER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_roleplay_other, parent, false);
            return new OtherSentenceViewHolder(view);
        }
        // Only reached for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Sentence2 sentence = items.get(position).getSentence();
        int role = items.get(position).getRole();
        int avatarStyle;
        // A positive gender selects avatar style 3, and zero or negative selects style 4; the
        // style and the role together pick the avatar asset.
        if(items.get(position).getGender() > 0) {
            avatarStyle = 3;
        } else {
            avatarStyle = 4;
        }
        boolean isLast = (position == lastPosition);
        if (holder instanceof SelfSentenceViewHolder) {
            SelfSentenceViewHolder selfHolder = (SelfSentenceViewHolder)holder;
            selfHolder.layout.setSentence(sentence);
            selfHolder.layout.setSpeakerColor(speakerColor);
            selfHolder.layout.setAssetAvatar(AvatarPaths.getAvatarPath(role,avatarStyle));
            // The last row hides its words, enables its speaker and reveals words up to
            // displayIndex; earlier rows show all their words.
            if (isLast){
                currentRolePlayLayout = selfHolder.layout;
                selfHolder.layout.hideWords();
                selfHolder.layout.enableSpeaker();
                selfHolder.layout.showWordsUpTo(displayIndex);
            } else {
                selfHolder.layout.showWords();
            }
            // The audio URL is built from the sentence's file name, and the local path is the
            // lesson resource directory plus the file name taken from that URL, so the event
            // carries both.
            selfHolder.layout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback(){
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String path = ImmerseUtils.getLessonResourceDir(RolePlayAdapter.this.lessonId)
                            + FileUtils2.getFileNameFromUrl(url);
                    PathUrlPair p = new PathUrlPair(path, url);
                    // The tapped speaker view is cast to ImageView, so the speaker view in
                    // RoleplayLayout must be one.
                    EventBus.getDefault().post(new ResourceEvent("immerse_execrise", p, (ImageView)v));
                }
            });
            selfHolder.layout.setOnSpeakerLongClickCallback(new RoleplayLayout.ClickCallback(){
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String path = ImmerseUtils.getLessonResourceDir(RolePlayAdapter.this.lessonId)
                            + FileUtils2.getFileNameFromUrl(url);
                    PathUrlPair p = new PathUrlPair(path, url);
                    ResourceEvent e = new ResourceEvent("immerse_execrise", p, (ImageView)v);
                    // The long-press event differs from the tap event only in its progress value
                    // of 0.65.
                    e.progress = 0.65f;
                    EventBus.getDefault().post(e);
                }
            });

        }  else if (holder instanceof OtherSentenceViewHolder) {
            // Same binding as the self branch, applied to the other-side layout.
            OtherSentenceViewHolder otherHolder = (OtherSentenceViewHolder)holder;
            otherHolder.layout.setSentence(sentence);
            otherHolder.layout.setSpeakerColor(speakerColor);
            otherHolder.layout.setAssetAvatar(AvatarPaths.getAvatarPath(role,avatarStyle));
            if (isLast){
                currentRolePlayLayout = otherHolder.layout;
                otherHolder.layout.hideWords();
                otherHolder.layout.enableSpeaker();
                otherHolder.layout.showWordsUpTo(displayIndex);
            } else {
                otherHolder.layout.showWords();
            }
            otherHolder.layout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback(){
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String path = ImmerseUtils.getLessonResourceDir(RolePlayAdapter.this.lessonId)
                            + FileUtils2.getFileNameFromUrl(url);
                    PathUrlPair p = new PathUrlPair(path, url);
                    EventBus.getDefault().post(new ResourceEvent("immerse_execrise", p, (ImageView)v));
                }
            });
            otherHolder.layout.setOnSpeakerLongClickCallback(new RoleplayLayout.ClickCallback(){
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String path = ImmerseUtils.getLessonResourceDir(RolePlayAdapter.this.lessonId)
                            + FileUtils2.getFileNameFromUrl(url);
                    PathUrlPair p = new PathUrlPair(path, url);
                    ResourceEvent e = new ResourceEvent("immerse_execrise", p, (ImageView)v);
                    e.progress = 0.65f;
                    EventBus.getDefault().post(e);
                }
            });

        }
    }

    public class SelfSentenceViewHolder extends RecyclerView.ViewHolder {
        public RoleplayLayout layout;
        public SelfSentenceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both holders expect a RoleplayLayout with id container in their row layout and show
            // its speaker once, when the holder is created.
            layout = itemView.findViewById(R.id.container);
            layout.showSpeaker();
        }
    }
    public class OtherSentenceViewHolder extends RecyclerView.ViewHolder {
        public RoleplayLayout layout;
        public OtherSentenceViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.container);
            layout.showSpeaker();
        }
    }


}
