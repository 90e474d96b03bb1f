/*
 * Shows roleplay dialog lines as chat rows, each placed left or right by ImmerseUtils.getRoleSide
 * of the line's role, where side 0 means left. addItem appends a line and marks it as current.
 * When the current row binds, its RoleplayLayout is stored for getCurrentRolePlayLayout and its
 * speaker is hidden, while other rows show theirs. A speaker tap builds a PathUrlPair from the
 * sentence's subtitle audio URL and a file name under the lesson's resource directory, then posts
 * a ResourceEvent on the default EventBus. A long press posts the same event with progress set to
 * 0.65. Left and right holders bind the same way and differ only in layout.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RoleplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Resolved once in the constructor from the theme's colorPrimaryVariant attribute and applied
     * to every row's speaker.
     */
    private int speakerColor;

    private List<DialogLine> items;
    /**
     * These are view-type codes, not side codes: side 0 maps to VIEW_TYPE_LEFT, which is 1.
     */
    private static final int VIEW_TYPE_LEFT = 1;
    private static final int VIEW_TYPE_RIGHT = 0;
    /**
     * Starts at 0, so with a non-empty starting list the first row counts as current until addItem
     * moves it.
     */
    private int currentPosition;
    private String lessonId;
    /**
     * Set only while binding the current row, so it stays null until that row has been bound once.
     */
    private RoleplayLayout currentRolePlayLayout;

    /**
     * Appends to the list object passed to the constructor, so the caller's list grows too. Only
     * the insertion is announced, so the row that was current before is not rebound here and keeps
     * its hidden speaker until it is bound again.
     */
    public void addItem(DialogLine sentence){
        items.add(sentence);
        currentPosition = items.size() - 1;
        notifyItemInserted(items.size() - 1);
    }

    public RoleplayLayout getCurrentRolePlayLayout() {
        return currentRolePlayLayout;
    }

    public class RoleplayLeftViewHolder extends RecyclerView.ViewHolder {
        public TextView transView;
        public RoleplayLayout roleplayLayout;

        public RoleplayLeftViewHolder(@NonNull View itemView) {
            super(itemView);

            roleplayLayout = itemView.findViewById(R.id.roleplay_view);
            transView = itemView.findViewById(R.id.item_trans_view);

            // Sets the starting state of a new row, with the speaker shown and words hidden;
            // binding later switches the speaker for the current row.
            roleplayLayout.showSpeaker();
            roleplayLayout.hideWords();
        }
    }

    public class RoleplayRightViewHolder extends RecyclerView.ViewHolder {
        public TextView transView;
        public RoleplayLayout roleplayLayout;

        public RoleplayRightViewHolder(@NonNull View itemView) {
            super(itemView);

            roleplayLayout = itemView.findViewById(R.id.roleplay_view);
            transView = itemView.findViewById(R.id.item_trans_view);

            roleplayLayout.showSpeaker();
            roleplayLayout.hideWords();
        }
    }

    public RoleplayAdapter(Context context, String lessonId, List<DialogLine> items) {
        this.lessonId = lessonId;
        this.items = items;
        // The context is read only here to resolve the color and is not kept.
        speakerColor = ThemeResources.getThemeAttrColor(context, R.attr.colorPrimaryVariant);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int role = items.get(position).getRole();
        if (ImmerseUtils.getRoleSide(role) == 0) {
            return VIEW_TYPE_LEFT;
        } else {
            return VIEW_TYPE_RIGHT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Sentence2 sentence = items.get(position).getSentence();
        final int role = items.get(position).getRole();
        // Picks avatar variant 3 for gender above 0, otherwise 4; for example, gender 1 gives 3,
        // while gender 0 or a negative value gives 4.
        int avatar = items.get(position).getGender() > 0? 3 : 4;
        boolean isCurrent = position == currentPosition;

        if (holder instanceof RoleplayLeftViewHolder) {
            RoleplayLeftViewHolder viewHolder = (RoleplayLeftViewHolder) holder;
            viewHolder.roleplayLayout.enableSpeaker();
            viewHolder.roleplayLayout.setSpeakerColor(speakerColor);
            viewHolder.roleplayLayout.showTrans();
            viewHolder.roleplayLayout.setTrans(sentence.Trans);
            viewHolder.roleplayLayout.setAssetAvatar(AvatarPaths.getAvatarPath(role, avatar));

            // Recycled holders must be reset both ways: the current row hides its speaker and
            // records its layout, and every other row shows its speaker again.
            if (isCurrent) {
                currentRolePlayLayout = viewHolder.roleplayLayout;
                viewHolder.roleplayLayout.hideSpeaker();
            } else {
                viewHolder.roleplayLayout.showSpeaker();
            }

            // The audio URL and save path are built at click time from the final sentence and the
            // adapter's lessonId.
            viewHolder.roleplayLayout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback() {
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String saveName = ImmerseUtils.getLessonResourceDir(lessonId)
                            + FileUtils2.getFileNameFromUrl(url);

                    PathUrlPair pair = new PathUrlPair(saveName, url);
                    // Casts the clicked view to ImageView, so the layout must pass an ImageView to
                    // this callback or the cast throws.
                    ResourceEvent event = new ResourceEvent("immerse_execrise", pair, (ImageView) v);
                    EventBus.getDefault().post(event);

                }
            });

            viewHolder.roleplayLayout.setOnSpeakerLongClickCallback(new RoleplayLayout.ClickCallback() {
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String saveName = ImmerseUtils.getLessonResourceDir(lessonId)
                            + FileUtils2.getFileNameFromUrl(url);

                    PathUrlPair pair = new PathUrlPair(saveName, url);
                    ResourceEvent event = new ResourceEvent("immerse_execrise", pair, (ImageView) v);
                    // The long press differs from a tap only in this progress value on the posted
                    // event.
                    event.progress = 0.65F;
                    EventBus.getDefault().post(event);
                }
            });

        } else if (holder instanceof RoleplayRightViewHolder) {
            // Binds exactly like the left-side branch, including the current-row handling and both
            // speaker callbacks.
            RoleplayRightViewHolder viewHolder = (RoleplayRightViewHolder) holder;
            viewHolder.roleplayLayout.enableSpeaker();
            viewHolder.roleplayLayout.setSpeakerColor(speakerColor);
            viewHolder.roleplayLayout.showTrans();
            viewHolder.roleplayLayout.setTrans(sentence.Trans);
            viewHolder.roleplayLayout.setAssetAvatar(AvatarPaths.getAvatarPath(role, avatar));

            if (isCurrent) {
                currentRolePlayLayout = viewHolder.roleplayLayout;
                viewHolder.roleplayLayout.hideSpeaker();
            } else {
                viewHolder.roleplayLayout.showSpeaker();
            }

            viewHolder.roleplayLayout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback() {
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String saveName = ImmerseUtils.getLessonResourceDir(lessonId)
                            + FileUtils2.getFileNameFromUrl(url);

                    PathUrlPair pair = new PathUrlPair(saveName, url);
                    ResourceEvent event = new ResourceEvent("immerse_execrise", pair, (ImageView) v);
                    EventBus.getDefault().post(event);
                }
            });

            viewHolder.roleplayLayout.setOnSpeakerLongClickCallback(new RoleplayLayout.ClickCallback() {
                @Override
                public void onClick(View v) {
                    String url = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName);
                    String saveName = ImmerseUtils.getLessonResourceDir(lessonId)
                            + FileUtils2.getFileNameFromUrl(url);

                    PathUrlPair pair = new PathUrlPair(saveName, url);
                    ResourceEvent event = new ResourceEvent("immerse_execrise", pair, (ImageView) v);
                    event.progress = 0.65F;
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The codes here must match what getItemViewType returns.
        if (viewType == VIEW_TYPE_LEFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roleplay_left, parent, false);
            return new RoleplayLeftViewHolder(view);
        } else if (viewType == VIEW_TYPE_RIGHT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roleplay_right, parent, false);
            return new RoleplayRightViewHolder(view);
        }
        return null;
    }
}
