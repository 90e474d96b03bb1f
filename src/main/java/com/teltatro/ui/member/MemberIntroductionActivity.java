/*
 * Shows the premium introduction layout with a header titled label_premium and a back button.
 * setupListeners binds the upgrade button, and onClick routes that tap to
 * invokePermissionCallback, which starts PremiumPurchaseActivity2New with extra_is_from_game set
 * to true.
 */
package com.teltatro.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teltatro.R;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.HeaderBar;

/**
 * Premium introduction screen whose upgrade button opens the purchase screen, as from a game.
 */
public class MemberIntroductionActivity extends BaseActivity implements View.OnClickListener {

    private HeaderBar headerBar;
    private Button upgradeButton;

    /**
     * Leaves this screen on the back stack; the boolean extra is the only data attached to the
     * intent.
     */
    private void invokePermissionCallback() {
        Intent intent = new Intent(this, PremiumPurchaseActivity2New.class);
        intent.putExtra("extra_is_from_game", true);
        startActivity(intent);
    }

    @Override
    protected void initViews() { setContentView(R.layout.activity_member); }

    @Override
    protected void initData(Bundle savedInstanceState) { }

    @Override
    protected void setupListeners() {
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(MemberIntroductionActivity.this.getResources().getString(R.string.label_premium));
        headerBar.showBackButton();
        upgradeButton = (Button) findViewById(R.id.btn_upgrade);
        upgradeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall to the default case and do nothing.
        switch (v.getId()) {
            case R.id.btn_upgrade:
                MemberIntroductionActivity.this.invokePermissionCallback();
                break;
            default:
                break;
        }
    }
}
