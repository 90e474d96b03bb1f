/*
 * Keeps the five views of one equipment_item card as final fields for code that fills the card:
 * the equipment tag, icon, info container, name and coin price label. Instances come from the
 * subclass, which calls the protected constructor.
 */
package com.teltatro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teltatro.streak.view.CoinPriceLabel;
import com.teltatro.streak.view.ItemEquipmentTag;

/**
 * Typed handle to the views of R.layout.equipment_item (one shop item card); ItemEquipmentBinding
 * finds the views and hands them to the constructor.
 */
public abstract class EquipmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ItemEquipmentTag equip;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final CoinPriceLabel priceLabel;

  /**
   * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected EquipmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEquipmentTag equip, ImageView itemIcon, LinearLayout infoContainer, TextView itemName,
      CoinPriceLabel priceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equip = equip;
    this.itemIcon = itemIcon;
    this.infoContainer = infoContainer;
    this.itemName = itemName;
    this.priceLabel = priceLabel;
  }
}
