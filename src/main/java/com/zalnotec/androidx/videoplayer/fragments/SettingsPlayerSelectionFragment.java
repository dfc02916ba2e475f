/*
 * Lets the user choose a player for each kind, using one RecyclerView in two states. showKinds
 * sets kind to -1 and lists one row per kind with its current player. Clicking a row calls
 * showPlayers, which lists the internal players and the saved external ones, marks the current
 * one, and on a click stores the choice through set and returns to showKinds. Back uses kind to
 * choose between leaving the activity and returning to the kinds. get and set map a kind index to
 * one of three PrefManager values.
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
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ExternalPlayerModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.PopupMenuAdapter;
import app.binding.dialog.FragmentSettingsDeviceTypeBinding;
import common.PlayerPrefKeys;

/**
 * Player selection (fragment_settings_device_type): the player of each kind that plays in a chosen
 * one (catch-up, live channels, movies and episodes). A kind lists the app's own players and the
 * saved external ones; the one picked is its player. Reset gives every kind the app's own player.
 */
public class SettingsPlayerSelectionFragment extends Fragment {

    /**
     * The array index is the kind number used by get, set and showPlayers: 0 is catch-up, 1 live
     * and 2 movies.
     */
    private static final int[] KINDS = {R.string.player_selection_catchup, R.string.player_selection_live,
            R.string.player_selection_movies};

    /**
     * This is a field initializer, so MyApplication's instance must exist before this fragment is
     * constructed.
     */
    private final PrefManager prefs = MyApplication.getInstance().getPrefManager();
    private FragmentSettingsDeviceTypeBinding binding;
    private List<ExternalPlayerModel> players;
    /** The kind whose players are listed; -1 while the kinds are. */
    private int kind = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsDeviceTypeBinding.inflate(inflater, container, false);
        binding.framePlayerSelection.setVisibility(View.GONE);
        binding.llListFormat.setVisibility(View.GONE);
        // External players are read once, on the main thread, and reused by showPlayers and name;
        // players saved later appear only when the view is created again.
        players = AppDatabase.getInstance(requireContext()).getAllPlayers();
        binding.tvNoFormat.setText(R.string.player_selection_no_external);
        // The no-external message depends only on the database list; the internal players are
        // still offered.
        binding.tvNoFormat.setVisibility(players.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerSf.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.tvBtnBack.setOnClickListener(v -> {
            // kind is -1 while the kinds are listed, so Back closes the activity; inside a player
            // list it returns to the kinds.
            if (kind < 0) {
                requireActivity().finish();
            } else {
                showKinds();
            }
        });
        binding.tvBtnReset.setOnClickListener(v -> {
            // Reset hands every kind the primary internal player; for live and movies, set turns
            // that into PlayerPrefKeys.NONE.
            for (int each = 0; each < KINDS.length; each++) {
                set(each, PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY);
            }
            showKinds();
        });
        showKinds();
        return binding.getRoot();
    }

    private void showKinds() {
        kind = -1;
        List<String> rows = new ArrayList<>();
        for (int each = 0; each < KINDS.length; each++) {
            rows.add(getString(R.string.player_selection_kind, getString(KINDS[each]), name(get(each))));
        }
        // position equals the kind index because the rows were added in KINDS order.
        binding.recyclerSf.setAdapter(new PopupMenuAdapter(requireContext(), rows, (holder, position) -> showPlayers(position)));
    }

    /** Catch-up tells the app's three players apart; live channels and movies have one. */
    private void showPlayers(int chosen) {
        kind = chosen;
        // Catch-up (kind 0) offers three internal players and the other kinds one, followed by the
        // external packages in database order. With two external players, catch-up has five rows
        // and live has three.
        List<String> choices = new ArrayList<>(kind == 0 ? Arrays.asList(PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY,
                PlayerPrefKeys.INTERNAL_PLAYER_SECONDARY, PlayerPrefKeys.INTERNAL_PLAYER_TERTIARY)
                : Arrays.asList(PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY));
        for (ExternalPlayerModel player : players) {
            choices.add(player.getPlayer_package_name());
        }
        List<String> rows = new ArrayList<>();
        for (String choice : choices) {
            // The current player, as get resolves it, is wrapped in the settings_chosen format;
            // the match is exact string equality.
            rows.add(choice.equals(get(kind)) ? getString(R.string.settings_chosen, name(choice)) : name(choice));
        }
        // The click uses the captured choices list, so position maps to the same entry that built
        // the row.
        binding.recyclerSf.setAdapter(new PopupMenuAdapter(requireContext(), rows, (holder, position) -> {
            set(kind, choices.get(position));
            showKinds();
        }));
    }

    /** An external player's saved name; an internal player's own. */
    private String name(String player) {
        // Matches by package name. A string with no match, such as an internal player key, is
        // returned unchanged.
        for (ExternalPlayerModel external : players) {
            if (external.getPlayer_package_name().equals(player)) {
                return external.getPlayer_name();
            }
        }
        return player;
    }

    private String get(int kind) {
        // An empty stored value means nothing has been chosen yet, and it reads as the primary
        // internal player.
        String player = kind == 0 ? prefs.getSelectedPlayer() : kind == 1 ? prefs.getLivePlayerPackage() : prefs.getDefaultPlayerPackage();
        return player.isEmpty() ? PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY : player;
    }

    /** Live channels and movies keep an external player's package, PlayerPrefKeys.NONE for the app's own. */
    private void set(int kind, String player) {
        // Any kind other than 0 or 1 writes the default player package; that is where the movies
        // row, index 2, is stored.
        String external = player.equals(PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY) ? PlayerPrefKeys.NONE : player;
        if (kind == 0) {
            prefs.setSelectedPlayer(player);
        } else if (kind == 1) {
            prefs.setLivePlayerPackage(external);
        } else {
            prefs.setDefaultPlayerPackage(external);
        }
    }
}
