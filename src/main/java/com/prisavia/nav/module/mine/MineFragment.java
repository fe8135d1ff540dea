package com.prisavia.nav.module.mine;

import com.prisavia.nav.databinding.FragmentMineBinding;

import dagger.hilt.android.AndroidEntryPoint;

/** The mine page: about us, log out, feedback, the privacy policy and the user agreement. */
@AndroidEntryPoint
public class MineFragment extends Hilt_MineFragment<FragmentMineBinding> {
    public MineViewModel viewModel;

    @Override
    public void initData() {
        // MineViewModel is a @HiltViewModel, so it comes from the Hilt factory that
        // Hilt_MineFragment installs.
        viewModel = getViewModelProvider().get(MineViewModel.class);
        binding.setViewModel(viewModel);
    }
}
