package com.prisavia.nav.module.mine.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ActivityAboutUsBinding;

import dagger.hilt.android.AndroidEntryPoint;

/** About us: the app's name and version. */
@AndroidEntryPoint
public class AboutUsActivity extends Hilt_AboutUsActivity<ActivityAboutUsBinding> {

    /**
     * A non-activity context has no task to join, so the new-task flag is added only then.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        adjustTopMargin(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        String version;
        try {
            // If the package lookup fails, the title shows the app name followed by a space and no
            // version.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        binding.title.setText(getString(R.string.app_name) + " " + version);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
    }
}
