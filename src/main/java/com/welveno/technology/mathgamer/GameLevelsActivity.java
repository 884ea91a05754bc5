/*
 * Shows the level-selection grid for one play mode, passed in the "MODE" extra, as a three-column
 * RecyclerView. onCreate sets up the window, a SoundPool with a drum sound, and the grid layout.
 * onStart then reads from shared preferences how many levels are unlocked for that mode. It hands
 * that count, the mode, the pool and the sound id to a fresh LevelGridAdapter. The pool is shared
 * with the adapter and released in onDestroy.
 */
package com.welveno.technology.mathgamer;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GameLevelsActivity extends AppCompatActivity {
    int totalLevel=54;
    SharedPreferences sharedPreferences;
    RecyclerView recyclerView;
    private LevelGridAdapter levelGridAdapter;
    private SoundPool soundpool;
    private int drumSound;
    String mode;
    public static final String TAG="Math Gamer";
    int levelEnabled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because the framework
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_levels);
        mode=getIntent().getStringExtra("MODE");
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
        // deprecated constructor with the same limit of four simultaneous streams.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundpool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(audioAttributes).build();
        }else{
            soundpool=new SoundPool(4, AudioManager.STREAM_MUSIC,0);
        }
        // load returns the sample id at once while decoding continues in the background; the
        // adapter plays this id on every unlocked level tap.
        drumSound=soundpool.load(this,R.raw.drum,1);
        recyclerView=findViewById(R.id.levelGrid);
        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading the unlock count in onStart rather than onCreate means that coming back from a
        // level rebuilds the grid with any newly unlocked levels.
        sharedPreferences=getSharedPreferences("MathGamerPreferences",MODE_PRIVATE);
        // Any mode other than "Begin" reads the Advance key, and a missing key gives 1, so only
        // level 1 is unlocked; a null mode would throw here.
        if(mode.equals("Begin")){
            levelEnabled=sharedPreferences.getInt("LevelEnabled_Begin",1);
        }else{
            levelEnabled=sharedPreferences.getInt("LevelEnabled_Advance",1);
        }
        Log.d(TAG, "onStart: "+levelEnabled);
        levelGridAdapter=new LevelGridAdapter(totalLevel,levelEnabled,mode,soundpool,drumSound,this);
        recyclerView.setAdapter(levelGridAdapter);
        levelGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter still holds this same pool, so no level tap may play a sound after this
        // point.
        soundpool.release();
        soundpool=null;
    }
}
