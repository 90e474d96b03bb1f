/*
 * An AppIcon under the key "app_icon_premium", with its own name, drawable and description
 * resources. It is always premium and counts as owned only while AuthHelper reports a paid member.
 */
package com.teltatro.utils;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.common.AuthHelper;

import app.annotations2.Nullable2;
import lombok.SneakyThrows;

/**
 * App icon available only to premium (paid) members.
 */
public final class PremiumAppIcon extends AppIcon {
    public PremiumAppIcon() {
        super("app_icon_premium");
    }

    @Override
    public int getNameResId() {
        return R.string.app_icon_premium_name;
    }

    @Override
    public int getIconResId() {
        return R.drawable.app_icon_premium;
    }

    @Override
    public int getDescResId() {
        return R.string.app_icon_premium_desc;
    }

    @Override
    public boolean isPremium() {
        return true;
    }

    @Override
    @SneakyThrows
    public boolean isOwned() {
        // Asked afresh on each call, never cached; @SneakyThrows lets checked exceptions pass
        // through undeclared.
        return AuthHelper.isPaidMember(MainApplication.getContext());
    }

    @Nullable2
    @Override
    public Integer getCost() {
        // No price applies, so cost is null.
        return null;
    }
}
