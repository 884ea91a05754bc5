/*
 * Fills the level grid with one button per level, numbered from 1, where the first levelEnabled
 * positions are playable and the rest are locked. getItemViewType sorts each position into type 1
 * (unlocked) or type 2 (locked), and onCreateViewHolder inflates a matching layout.
 * onBindViewHolder labels the button and, for unlocked ones only, wires a click that plays the
 * shared drum sound and starts MainActivity with the mode and level. The SoundPool and sound id
 * come from the owning activity, which releases the pool.
 */
package com.welveno.technology.mathgamer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LevelGridAdapter extends RecyclerView.Adapter<LevelGridAdapter.CustomViewHolder> {
    int totalLevels;
    int levelEnabled;
    String mode;
    private MediaPlayer mp;
    private SoundPool soundpool;
    private int drumSound;
    Context context;


    public LevelGridAdapter(int totalLevels, int levelEnabled, String mode, SoundPool soundpool, int drumSound, Context context) {
        this.totalLevels = totalLevels;
        this.levelEnabled = levelEnabled;
        this.mode = mode;
        this.soundpool = soundpool;
        this.drumSound = drumSound;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // The type comes from getItemViewType, so a recycled holder always has the layout that
        // matches its position's lock state.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.single_button_level_on, parent, false);
            return new CustomViewHolder(view);

        } else {
            view = inflater.inflate(R.layout.single_button_level_off, parent, false);
            return new CustomViewHolder(view);
        }

    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        Button button, buttonOff;

        public CustomViewHolder(final View itemView) {
            super(itemView);
            // Each layout is looked up for both ids, and findViewById returns null for an id the
            // layout lacks, so only the button that matches the holder's view type may be used.
            button = itemView.findViewById(R.id.levelButton);
            buttonOff = itemView.findViewById(R.id.levelButton_off);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        // For example, with levelEnabled 3, positions 0 to 2 show 1 to 3 and are clickable, while
        // positions 3 onward only show their number and get no listener.
        if (position < levelEnabled) {
            holder.button.setText(String.valueOf(position + 1));
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Levels are 1-based for MainActivity, while adapter positions start at 0.
                    final int level = position + 1;
                    play_music();
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("MODE", mode);
                    mainIntent.putExtra("LEVEL", level);
                    context.startActivity(mainIntent);
                }
            });
        } else {
            holder.buttonOff.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < levelEnabled) {
            return 1;
        } else {
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        // Every level gets a cell whether it is locked or not; the activity passes 54.
        return totalLevels;
    }

    private void play_music() {
        //Play music
        soundpool.play(drumSound, 1, 1, 0, 0, 1);
    }
}
