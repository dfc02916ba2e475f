/*
 * Lists the two catch-up address forms, stores the one picked as a boolean in PrefManager, and
 * rebuilds the list after every choice, reset included, so the marker follows the stored value.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import java.util.Arrays;

import adapters.PopupMenuAdapter;
import app.binding.dialog.StreamFormatBinding;

/**
 * Stream format (fragment_settings_stream_format): the address form catch-up shows are played
 * from, /timeshift/... or /streaming/timeshift.php?... Reset goes back to /timeshift/.
 */
public class SettingsStreamFormatFragment extends Fragment {

    private final PrefManager prefs = MyApplication.getInstance().getPrefManager();
    private StreamFormatBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StreamFormatBinding.inflate(inflater, container, false);
        // The shared layout's player-selection frame, list header and no-format text are hidden on
        // this screen.
        for (View unused : new View[]{binding.framePlayerSelection, binding.llListFormat, binding.tvNoFormat}) {
            unused.setVisibility(View.GONE);
        }
        binding.recyclerSf.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.tvBtnBack.setOnClickListener(v -> requireActivity().finish());
        // Reset does the same as picking row 0, the path form.
        binding.tvBtnReset.setOnClickListener(v -> choose(false));
        showFormats();
        return binding.getRoot();
    }

    /**
     * true stores the timeshift.php form; the list is rebuilt at once so the marker moves.
     */
    private void choose(boolean php) {
        prefs.setTimeshiftPhpFormat(php);
        showFormats();
    }

    private void showFormats() {
        String path = getString(R.string.stream_format_path);
        String php = getString(R.string.stream_format_php);
        boolean isPhp = prefs.isTimeshiftPhpFormat();
        // Row 0 is always the path form and row 1 the php form, and only the stored one is wrapped
        // in settings_chosen. A click on position 1 selects php and any other position selects
        // path.
        binding.recyclerSf.setAdapter(new PopupMenuAdapter(requireContext(), Arrays.asList(
                isPhp ? path : getString(R.string.settings_chosen, path), isPhp ? getString(R.string.settings_chosen, php) : php),
                (holder, position) -> choose(position == 1)));
    }
}
