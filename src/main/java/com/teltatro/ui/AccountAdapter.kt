/*
 * A RecyclerView adapter that lists user profiles and, when not in account mode, adds one extra
 * "add" row after them. The view type separates that trailing row (type 1, an AddViewHolder) from
 * profile rows (type 0, an AccountViewHolder bound from items). setItems and setAccountMode both
 * replace state and call notifyDataSetChanged, so every row is rebound. Row clicks go to the
 * optional callbacks, and account clicks also carry the mode that applies at the time of the
 * click.
 */
package com.teltatro.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserProfile
import com.teltatro.databinding.AccountListItemBinding
import com.teltatro.databinding.UserItemBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class AccountAdapter : RecyclerView.Adapter<AccountAdapter.BaseViewHolder>() {


    var onAddClick: (() -> Unit)? = null
    /**
     * Receives the value of accountMode at click time together with the tapped profile.
     */
    var onAccountClick: ((Boolean, UserProfile) -> Unit)? = null

    private var items = listOf<UserProfile>()

    /**
     * Replaces the whole list and redraws every row; nothing is diffed.
     */
    fun setItems(d: List<UserProfile>) {
        items = d
        notifyDataSetChanged()
    }


    private var accountMode = false

    fun setAccountMode(value: Boolean) {
        accountMode = value
        notifyDataSetChanged()
    }

    // the trailing "add" row is hidden in account mode
    override fun getItemCount(): Int =
            if (accountMode) {
                items.size
            } else {
                items.size + 1
            }

    /**
     * Example: with 3 items outside account mode the count is 4, position 3 equals items.size and
     * gets type 1, and positions 0 to 2 get type 0. In account mode every position is type 0.
     */
    override fun getItemViewType(position: Int): Int =
            if (accountMode) {
                0
            } else {
                if (position == items.size) {
                    1
                } else {
                    0
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val result: BaseViewHolder
        if (viewType == 1) {
            val addBinding: AccountListItemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.layout_add_account_view, parent, false)
            result = AddViewHolder(addBinding)
        } else {
            val binding: UserItemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.layout_account_view, parent, false)
            result = AccountViewHolder(binding)
        }
        return result
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is AccountViewHolder) {
            // Account holders only ever sit at positions below items.size, because the one
            // position equal to items.size is type 1, so this index stays in range.
            val item = items[position]
            // The listener captures this bind's item, and a later bind of a recycled holder
            // replaces it.
            holder.binding.root.setOnClickListener {
                onAccountItemClick(item, it)
            }
            // The arrow and the delete icon are driven by opposite values of accountMode, so the
            // two modes show different trailing icons.
            holder.binding.arrow changVisible !accountMode
            holder.binding.deleteIcon changVisible accountMode

            // Reset to visible on every bind because a recycled holder may still carry the gone
            // state from an email user without a name.
            holder.binding.userSubTitle.visible()
            // Email users show the name as title with the email below it, or the email alone as
            // title when there is no name.
            if (item.isEmailUser()) {
                if (item.hasName()) {
                    holder.binding.userTitle.text = item.name
                    holder.binding.userSubTitle.text = item.email

                } else {
                    holder.binding.userSubTitle.gone()
                    holder.binding.userTitle.text = item.email
                }
                holder.binding.avatar.setAvatar(item.avatar)
            } else {
                // The subtitle, title and avatar are set only when castGoogle returns a profile.
                // The title falls back from name to email, and a non-null avatar URL is preferred
                // over the item's own avatar.
                item.castGoogle()?.let {
                    holder.binding.userSubTitle.setText(R.string.auth_tips_google)
                    holder.binding.userTitle.text = it.name ?: it.email
                    if (it.avatar != null) {
                        holder.binding.avatar.loadAvatarUrl(it.avatar)
                    } else {
                        holder.binding.avatar.setAvatar(item.avatar)
                    }

                }
            }

        } else if (holder is AddViewHolder) {
            holder.binding.root.setOnClickListener {
                onAddButtonClick(it)
            }
        }
    }


    private fun onAddButtonClick(view: View) {
        onAddClick?.invoke()
    }


    private fun onAccountItemClick(item: UserProfile, view: View) {
        onAccountClick?.invoke(accountMode, item)
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)


    class AccountViewHolder(val binding: UserItemBinding) : BaseViewHolder(binding.root) {

    }

    class AddViewHolder(val binding: AccountListItemBinding) : BaseViewHolder(binding.root) {
    }

}
