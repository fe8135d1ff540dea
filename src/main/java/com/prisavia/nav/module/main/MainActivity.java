package com.prisavia.nav.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ActivityMainBinding;
import com.prisavia.nav.databinding.ItemMainTabLayoutBinding;
import com.prisavia.nav.module.homepage.HomepageFragment;
import com.prisavia.nav.module.mine.MineFragment;

import dagger.hilt.android.AndroidEntryPoint;

/** The main screen: the home map and the mine page in a pager, switched by the tabs below. */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity<ActivityMainBinding> {
    public static final int[] TAB_ICONS = {R.drawable.icon_tab_home, R.drawable.icon_tab_mine};
    public static final int[] TAB_LABELS = {R.string.main_tab_home, R.string.main_tab_mine};

    public MainViewModel viewModel;
    /**
     * One binding per tab, filled by bindTab. showTab reads every slot, so it cannot run before
     * the mediator has bound all tabs.
     */
    public final ItemMainTabLayoutBinding[] tabBindings = new ItemMainTabLayoutBinding[TAB_ICONS.length];

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires the new task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        viewModel = getViewModelProvider().get(MainViewModel.class);
        // The map takes the horizontal drags, so the pages change only through the tabs.
        binding.mainViewPager.setUserInputEnabled(false);
        binding.mainViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than TAB_HOME gives the mine page.
                return position == MainViewModel.TAB_HOME ? new HomepageFragment() : new MineFragment();
            }

            @Override
            public int getItemCount() {
                // The page count follows TAB_ICONS, so TAB_ICONS and TAB_LABELS must keep the same
                // length and order as the tab constants.
                return TAB_ICONS.length;
            }
        });
        // Tabs are built once with no auto refresh, and the pager jumps between pages without a
        // smooth scroll.
        new TabLayoutMediator(binding.mainTabLayout, binding.mainViewPager, false, false, this::bindTab).attach();
        binding.mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps go through the view model. showTab then moves the pager and marks the
                // tabs.
                viewModel.selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Observed only after attach, so tabBindings is already filled when the current tab is
        // first delivered.
        viewModel.getCurrentTab().observe(this, this::showTab);
    }

    private void bindTab(TabLayout.Tab tab, int position) {
        ItemMainTabLayoutBinding item = ItemMainTabLayoutBinding.inflate(getLayoutInflater());
        item.icon.setImageResource(TAB_ICONS[position]);
        item.label.setText(TAB_LABELS[position]);
        tabBindings[position] = item;
        tab.setCustomView(item.getRoot());
    }

    private void showTab(int position) {
        // False jumps to the page without the slide animation.
        binding.mainViewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabBindings.length; i++) {
            // Marks only the given position as selected and clears the rest.
            tabBindings[i].setSelected(i == position);
        }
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
