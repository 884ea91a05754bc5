/*
 * A timed true-or-false addition game: each problem shows "a + b =" with a proposed sum, and the
 * player taps the right button if that sum is correct or the wrong button if it is not. Taps are
 * judged in a GameAsync task under a lock on the activity, and the countdown's expiry takes the
 * same lock, so only one judgment runs at a time. Each correct judgment adds points scaled by
 * level and mode; a wrong one or a timeout costs one of three chances. Score, chances, the current
 * numbers and one static countdown timer are shared fields. Level-ups are checked against an
 * unlocked level saved in SharedPreferences, and game over submits the score and achievements to
 * Play Games when signed in.
 */
package com.welveno.technology.mathgamer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import java.util.Random;

public class MainActivity extends AppCompatActivity  {

    private static final String TAG = "Math Gamer"  ;
    private ImageView chance1;
    private ImageView chance2;
    private ImageView chance3;
    /**
     * Lives left, 3 at each start and after each level-up; chanceRemain hides chance3, then
     * chance2, then chance1 as it counts down to 0.
     */
    private int chance = 3;
    private TextView score;

    public static final String MATH_GAMER_PREFERENCES="MathGamerPreferences";
    SharedPreferences sharedPreferences;
    private TextView sum;
    private TextView answer;
    private Random random;
    private Levels levels;
    private String mode;

    LevelUp levelUp;

    private InterstitialAd mInterstitialAd;
    private SoundPool soundpool;
    private int drumSound,levelUpSound,wrongSound,rightSound;
    private ImageView right_btn;
    private ImageView wrong_btn;
    private ProgressBar pb;
    /**
     * Static, so it outlives the activity instance; initCountDown creates it, and gameOver,
     * buildDialog, onPause and onDestroy call it without a null check, so they rely on gameStart
     * having run first.
     */
    private static CountDownTimer countDownTimer;
    private ToggleButton toggleButton;
    /**
     * COUNT_DOWN_TIME is the milliseconds allowed per problem, set from the mode in onCreate.
     */
    private int gameLevel, COUNT_DOWN_TIME = 0;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * sumAnswer is the proposed sum on screen, trueAnswer the 0 to 9 roll that decides whether it
     * is the real sum, and scoreInt the points in the current round.
     */
    private int firstNumber = 0,secondNumber = 0, sumAnswer = 0,trueAnswer = 0, scoreInt = 0;
    /**
     * Holds the last problem so nextProblem can avoid repeating it; both start at 0, the same as
     * firstNumber and secondNumber.
     */
    private int prevFirstNumber, prevSecondNumber;

    /**
     * Once true, button taps no longer start a GameAsync.
     */
    private boolean gameOver = false;
    private boolean timerRunning = false;
    /**
     * Keeps gameStart from running twice when both the dialog's play button and an interstitial
     * close try to start a game.
     */
    private boolean gameRunning = false;


    /**
     * Created during construction on the main thread, so runnables posted from GameAsync's worker
     * thread touch views on the main thread.
     */
    private Handler handler = new Handler();


    /**
     * Correct judgments since the last reset; achievements read it, and it is cleared at game over
     * and after each level-up.
     */
    private int problemSolvedCount = 0;

    /**
     * Used only to call nextProblem and initCountDown from the main thread; each button tap builds
     * a new GameAsync because an AsyncTask instance can execute only once.
     */
    GameAsync gameAsyncFix = new GameAsync();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the request throws.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_two);

        Intent intent = getIntent();

        mode = intent.getStringExtra("MODE");

        gameLevel = intent.getIntExtra("LEVEL", 1);

        // A missing MODE extra is handled as Begin.
        if(mode == null) {
            mode = "Begin";
        }
        // Time per problem: Begin 3000 ms, Advance 1500 ms, any other mode 4000 ms, though
        // elsewhere any mode other than Begin scores and unlocks as Advance.
        switch (mode){
            case "Begin":
                COUNT_DOWN_TIME = 3000;
                break;
            case "Advance":
                COUNT_DOWN_TIME = 1500;
                break;
            default:
                COUNT_DOWN_TIME = 4000;
                break;
        }

        toggleButton = findViewById(R.id.toggleButton);


        // chance image
        chance1 = findViewById(R.id.chance1);
        chance2 = findViewById(R.id.chance2);
        chance3 = findViewById(R.id.chance3);

        pb = findViewById(R.id.progressBar);
        right_btn = findViewById(R.id.right_btn);
        wrong_btn = findViewById(R.id.wrong_btn);

        score = findViewById(R.id.score);

        sum = findViewById(R.id.sum);
        answer = findViewById(R.id.answer);

        sharedPreferences = getSharedPreferences(MATH_GAMER_PREFERENCES, MODE_PRIVATE);

        random = new Random();
        levels = new Levels();

        levelUp = new LevelUp();

        // SoundPool.Builder exists only from API 21; older devices use the constructor with the
        // same limit of 4 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundpool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(audioAttributes)
                    .build();

        } else {
            int MAX_STREAM = 4;
            soundpool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns sound IDs that play_music passes to the pool later.
        drumSound = soundpool.load(this, R.raw.drum, 1);
        levelUpSound = soundpool.load(this, R.raw.level_up, 1);
        rightSound = soundpool.load(this, R.raw.right, 1);
        wrongSound = soundpool.load(this, R.raw.wrong, 1);

        initializeAd();

        // 1 marks the right button; the task judges it off the main thread.
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!gameOver){
                    new GameAsync().execute(1);
                }

            }
        });
        wrong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!gameOver){
                    new GameAsync().execute(0);
                }

            }
        });
        // gameRunning is still false here, so a new activity always starts a game.
        if(!gameRunning) {
            gameStart();
        }
    }

    private void initializeAd() {
        //   mobile ads initialization
        MobileAds.initialize(this, getString(R.string.Admob_id));

        // interstitial initialization
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ads_ID));

        // The first interstitial is requested up front; levelUpAnimation shows it only if it has
        // finished loading.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the interstitial requests the next one, restarts the game if it has stopped, and
        // refills the bar.
        mInterstitialAd.setAdListener(new AdListener (){
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // load new interstitial ad
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (!gameRunning) {
                    gameStart();
                }
                pb.setProgress(1000);
            }
        });

        // rewarded video initialization
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            // The rewarded ad is single-use, so a new one is requested each time one closes.
            @Override
            public void onRewardedVideoAdClosed() {

                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        loadRewardedVideoAd();

    }

    /**
     * Order matters: nextProblem needs gameLevel and fills the problem, and initCountDown then
     * creates the timer, which is not started here; it first runs after the first answer, whose
     * handler calls cancel and start.
     */
    private void gameStart() {

        gameOver = false;
        gameRunning = true;
        right_btn.setEnabled(true);
        wrong_btn.setEnabled(true);

        chance = 3;
        scoreInt = 0;
        chance3.setVisibility(View.VISIBLE);
        chance2.setVisibility(View.VISIBLE);
        chance1.setVisibility(View.VISIBLE);
        score.setText(" 0");
        // 1000 is the full scale that onTick maps the remaining time onto.
        pb.setProgress(1000);
        gameAsyncFix.nextProblem();

        gameAsyncFix.initCountDown();

    }
    /**
     * The timer is cancelled first so its onFinish cannot take another chance while the dialog is
     * up.
     */
    private void gameOver() {
        countDownTimer.cancel();
        right_btn.setEnabled(false);
        wrong_btn.setEnabled(false);
        gameOver = true;
        gameRunning = false;
        if(GoogleSignIn.getLastSignedInAccount(this)!=null){
            SubmitScore();
            // Called before problemSolvedCount is cleared below, so it sees this game's count.
            unlockAchievement(problemSolvedCount, gameLevel, mode);
        }
        problemSolvedCount = 0;
        buildDialog(R.style.DialogTheme, "Up - Down Animation!");
    }


    /**
     * Posts the current round's points, not a total, to the leaderboard.
     */
    private void SubmitScore(){
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .submitScore(getString(R.string.leaderboard_math_gamer_leaderboard), scoreInt);
    }

    /**
     * Only the listed levels have achievements, each with a minimum solved count; for example
     * Begin at level 2 with 30 solved unlocks novice, while level 3 unlocks nothing. Any mode
     * other than Begin uses the second table.
     */
    private void unlockAchievement(int problemSolvedCount, int level, String mode){

        if(mode.equals("Begin")){
            switch (level){
                case 1:
                    if(problemSolvedCount >= 25){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_rookie));
                    }
                    break;
                case 2:
                    if(problemSolvedCount >= 30){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_novice));
                    }
                    break;
                case 5:
                    if(problemSolvedCount >= 35){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_amature));
                    }
                    break;
                case 12:
                    if(problemSolvedCount >= 35){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_pro));
                    }
                    break;
                case 17:
                    if(problemSolvedCount >= 35){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_star));
                    }
                    break;
            }
        }
        else {

            // advance level achievement unlock

            switch (level){
                case 25:
                    if(problemSolvedCount >= 25){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_master));
                    }
                    break;
                case 32:
                    if(problemSolvedCount >= 25){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_champion));
                    }
                    break;
                case 40:
                    if(problemSolvedCount >= 30){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_world_champ));
                    }
                    break;
                case 50:
                    if(problemSolvedCount >= 35){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_math_magician));
                    }
                    break;
                case 56:
                    if(problemSolvedCount >= 40){
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlock(getString(R.string.achievement_math_gamer));
                    }
                    break;
            }

        }

    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so play or exit is the only way
     * out of it.
     */
    private void buildDialog(int id, String animationName){

        countDownTimer.cancel();
        AlertDialog.Builder builder  = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(dialogView);

        final AlertDialog dialogGameOver = builder.create();

        TextView dialogScore = dialogView.findViewById(R.id.dialog_score);

        dialogScore.setText(scoreInt+"");
        Window window = dialogGameOver.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The animation style is set on the window attributes before show so the dialog enters
        // with it.
        wlp.windowAnimations = id;
        dialogGameOver.setCanceledOnTouchOutside(false);
        dialogGameOver.setCancelable(false);
        dialogGameOver.show();

        ImageView play = dialogGameOver.findViewById(R.id.play);
        ImageView exitButton = dialogGameOver.findViewById(R.id.exit);


        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A 0 ms post runs gameStart after this click handler returns, once the dialog has
                // been dismissed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!gameRunning) {
                            gameStart();
                        }
                    }
                }, 0);

                play_music(drumSound, 0);
                dialogGameOver.dismiss();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }
                }, 0);
                play_music(drumSound, 0);
                dialogGameOver.dismiss();
                // Exit ends the activity; the rewarded ad, if loaded, is shown from the runnable
                // posted above.
                finish();
            }
        });


    }

    /**
     * Unlocked levels are stored separately for Begin and for all other modes, defaulting to 1
     * when nothing is saved.
     */
    private boolean checkLevelUp() {
        String levelEnableKey;
        int levelEnable;
        if(mode.equals("Begin")) {
            levelEnableKey = "LevelEnabled_Begin";
            levelEnable = sharedPreferences.getInt(levelEnableKey, 1);

        }
        else {
            levelEnableKey = "LevelEnabled_Advance";
            levelEnable = sharedPreferences.getInt(levelEnableKey, 1);

        }
        // On a level-up gameLevel becomes the stored level plus one (stored 4 gives 5), not the
        // played level plus one, and commit writes it synchronously before the sound plays.
        if(levelUp.isLevelUp(scoreInt,gameLevel, levelEnable, mode)) {
            gameLevel = levelEnable +1;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(levelEnableKey, gameLevel);
            editor.commit();
            play_music(levelUpSound,1);
            return true;
        }
        return false;
    }

    /**
     * The dialog stays for 4000 ms; the runnable then resets the round and draws a problem at the
     * new gameLevel, but leaves the timer stopped until the next answer restarts it.
     */
    private void levelUpAnimation() {
        AlertDialog.Builder builder  = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.level_up, null);
        builder.setView(dialogView);

        final AlertDialog dialogLevelUp = builder.create();
        Window window = dialogLevelUp.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.windowAnimations = R.style.LevelUpAnimation;
        dialogLevelUp.setCanceledOnTouchOutside(false);
        dialogLevelUp.setCancelable(false);
        dialogLevelUp.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {

                dialogLevelUp.dismiss();
                chance = 3;
                score.setText("0");
                chance3.setVisibility(View.VISIBLE);
                chance2.setVisibility(View.VISIBLE);
                chance1.setVisibility(View.VISIBLE);
                if(GoogleSignIn.getLastSignedInAccount(getApplicationContext())!=null){
                    SubmitScore();
                    unlockAchievement(problemSolvedCount, gameLevel, mode);
                }
                // Cleared after SubmitScore and unlockAchievement, so they read the score and
                // solved count reached at the level-up.
                problemSolvedCount = 0;
                scoreInt = 0;
                pb.setProgress(1000);
                gameAsyncFix.nextProblem();

                // show interstitial ad
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

        }, 4000);

    }

   /**
    * doInBackground runs on a worker thread; onProgressUpdate and onPostExecute run on the main
    * thread, which is why level-up UI goes through publishProgress.
    */
   @SuppressLint("StaticFieldLeak")
    private class GameAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // 1 means the right button was pressed. Any other value is handled as the wrong
            // button. The lock keeps a tap and the timer's onFinish from judging at once.
            synchronized (MainActivity.this) {
                if(params[0]==1) {
                    rightButtonClick();

                }
                else {
                    wrongButtonClick();
                }
            }

            return 0;
        }

       @Override
       protected void onProgressUpdate(Integer... values) {
           super.onProgressUpdate(values);
           // Reached only through the argument-less publishProgress call made after a level-up.
           levelUpAnimation();
       }

       @Override
        protected void onPostExecute(Integer value) {
            super.onPostExecute(value);
            // Refreshes the score after every judgment, including misses that left it unchanged.
            score.setText(scoreInt+"");
        }

        /**
         * The right button scores when the proposed sum equals the real one; Begin adds 5 times
         * the level and other modes 25 times, so Advance at level 3 adds 75.
         */
        private void rightButtonClick(){

            if(sumAnswer == firstNumber+secondNumber){

                if(mode.equals("Begin")) {
                    scoreInt += 5 * gameLevel;
                }
                else  scoreInt += 25 * gameLevel;
                problemSolvedCount++;
                play_music(rightSound, 0);

                if(!checkLevelUp()) {
                    Log.d(TAG, "rightButtonClick: level up checking");
                    nextProblem();
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                else {
                    // On a level-up the timer stays stopped while the animation plays.
                    countDownTimer.cancel();
                    publishProgress();
                }

            } else {
                play_music(wrongSound, 0);
                chanceRemain();
            }
        }

        /**
         * Mirror of rightButtonClick: the wrong button scores when the proposed sum differs from
         * the real one.
         */
        private void wrongButtonClick(){

            if(sumAnswer != firstNumber+secondNumber) {
                if(mode.equals("Begin")) {
                    scoreInt += 5 * gameLevel;
                }
                else  scoreInt += 25 * gameLevel;
                problemSolvedCount++;
                play_music(rightSound, 0);

                if(!checkLevelUp()) {
                    nextProblem();
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                else {
                    countDownTimer.cancel();
                    publishProgress();
                }

            } else {
                play_music(wrongSound, 0);
                chanceRemain();
            }
        }


        private void nextProblem(){

            // Each call ends by copying the current pair into prev, so this loop always draws at
            // least once and repeats until the new pair differs from the last one.
            while (prevFirstNumber == firstNumber && prevSecondNumber == secondNumber) {
                levels.getNumbers(gameLevel);
                firstNumber = levels.getFirstNumber();
                secondNumber = levels.getSecondNumber();
                Log.d(TAG, "nextProblem: first no " + firstNumber + " second number: " + secondNumber);
            }

            prevFirstNumber = firstNumber;
            prevSecondNumber = secondNumber;
            // about half of the problems show the correct sum, the rest a random wrong one
            trueAnswer = random.nextInt(10);
            // Rolls 0 to 4 of the 0 to 9 range show the real sum.
            if(trueAnswer <= 4){
                sumAnswer = firstNumber + secondNumber;
            }else {
                int max = 0, min;
                if(firstNumber>secondNumber){
                    max = firstNumber;
                }else {
                    max = secondNumber;
                }
                if(firstNumber<secondNumber){
                    min = firstNumber;
                }else{
                    min = secondNumber;
                }
                // For example, 3 + 4 draws from getRandomNumberInRange(5, 13); 8 + 6 has a sum of
                // 14 and draws from (3, 14); sums above 20 use getRandomAnswer(min, max).
                if(firstNumber+secondNumber <= 10) {
                    sumAnswer = levels.getRandomNumberInRange(max + 1, 13);
                }
                else if(firstNumber+secondNumber <= 20) {
                    sumAnswer = levels.getRandomNumberInRange(max - min + 1 , max + min );
                }
                else sumAnswer = levels.getRandomAnswer(min, max);
            }

            // This method runs on both the worker thread and the main thread, so the text is set
            // through the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sum.setText(firstNumber + " + " + secondNumber + "\n=");
                    answer.setText(sumAnswer+"");
                }
            });

        }


        /**
         * Each miss or timeout takes one chance and hides one icon; the zero branch posts
         * gameOver, so the new problem and timer restart below run first and gameOver then cancels
         * that timer.
         */
        private void chanceRemain() {

            chance = chance - 1;
            if (chance == 2) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        chance3.setVisibility(View.INVISIBLE);
                    }
                });
            }
            else if(chance == 1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        chance2.setVisibility(View.INVISIBLE);
                    }
                });
            }
            else if (chance == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        chance1.setVisibility(View.INVISIBLE);
                        gameOver();
                    }
                });
            }
            nextProblem();
            countDownTimer.cancel();
            countDownTimer.start();
        }

        private void initCountDown() {

            // Ticks every 10 ms so the bar moves smoothly.
            countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 10) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Maps time left onto 0 to 1000; for example 1500 ms left of 3000 gives 500.
                    pb.setProgress((int) (millisUntilFinished * 1000 / COUNT_DOWN_TIME));
                    timerRunning = true;
                }

                @Override
                public void onFinish() {
                    pb.setProgress(0);
                    play_music(wrongSound, 0);
                    // onFinish runs on the main thread, and the lock keeps it from overlapping a
                    // judgment running in GameAsync.
                    synchronized (MainActivity.this) {
                        chanceRemain();
                    }
                    timerRunning = false;
                }
            };
        }


    }

    /**
     * Plays only when the sound toggle is on; number is the loop count, so 1 plays the level-up
     * sound twice.
     */
    private void play_music(int sound, int number) {
        if(toggleButton.isChecked()) {
            soundpool.play(sound, 1, 1, 0, number, 1);
        }
    }

    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(getString(R.string.Rewarded_video_Ad_ID),
                new AdRequest.Builder().build());
    }



    @Override
    public void onBackPressed() {

        // Back is ignored after game over, leaving the dialog's buttons as the only exits.
        if (!gameOver) {

            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundpool.release();
        soundpool = null;
        mRewardedVideoAd.destroy(this);
        // Clearing the static timer keeps it from holding on to this activity's views after
        // destruction.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // timerRunning is set by onTick and cleared by onFinish, so the timer is cancelled only
        // while it is counting; onResume does not restart it, and the next answer does.
        if (timerRunning) {
            countDownTimer.cancel();
            timerRunning = false;
        }
    }

}
