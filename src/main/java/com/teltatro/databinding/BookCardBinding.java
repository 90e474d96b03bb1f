/*
 * Abstract data binding that holds a BookCard and the hook and hotTag image views, which a
 * subclass fills through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.charlesson.view.BookCard;

/**
 * Views of item_charlesson_book_select, in the order BookCardItemBinding passes them.
 */
public abstract class BookCardBinding extends ViewDataBinding {
  @NonNull
  public final BookCard bookCard;

  @NonNull
  public final ImageView hook;

  @NonNull
  public final ImageView hotTag;

  protected BookCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookCard bookCard, ImageView hook, ImageView hotTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCard = bookCard;
    this.hook = hook;
    this.hotTag = hotTag;
  }

  /**
   * Only binding to an existing view is offered. The layout id and default component go to the
   * base bind, whose result is cast to this type.
   */
  public static BookCardBinding bind(@NonNull View view) {
    return (BookCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_charlesson_book_select);
  }
}
