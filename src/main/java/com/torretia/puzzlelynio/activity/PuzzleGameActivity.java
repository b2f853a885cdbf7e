/*
 * Runs one puzzle level. loadGame puts a StaticHoleView of the drop area inside the scroll views
 * and deals up to four ShapeView pieces into a deck on the left, keeping the rest as candidates.
 * onTouch drags a piece by changing its layout margins. On release the piece either goes back or
 * is handed to the hole view, and the freed slot is refilled from the candidates; when both lists
 * are empty the winner bar appears. Back, redo and next all return to a main screen chosen by
 * level. Holding the zoom button rescales the hole view with a level-0 Scaler, and ads load only
 * when GameCenter reports the app is not ad-free.
 */
package com.torretia.puzzlelynio.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torretia.ourworld.lib.MessageDialog;
import com.torretia.ourworld.lib.OurWorldMain;
import com.torretia.ourworld.lib.PageActivity;
import com.torretia.ourworld.lib.R;
import com.torretia.puzzlelynio.model.GameSettings;
import com.torretia.puzzlelynio.model.PuzzleGame;
import com.torretia.puzzlelynio.model.Scaler;
import com.torretia.puzzlelynio.model.Shape;
import com.torretia.puzzlelynio.utils.MusicManager;
import com.torretia.puzzlelynio.view.HoleView;
import com.torretia.puzzlelynio.view.LockableScrollView;
import com.torretia.puzzlelynio.view.ShapeView;
import com.torretia.puzzlelynio.view.StaticHoleView;
import com.torretia.puzzlelynio.view.ZoomState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PuzzleGameActivity extends BaseActivity implements View.OnTouchListener {

    private PuzzleGame puzzleGame;
    private HoleView holeView;

    private LockableScrollView scrollable;
    private HorizontalScrollView horizontalScrollView;
    FrameLayout main;
    RelativeLayout winnerBar;
    /**
     * Non-null only while the zoom button is held; it keeps the scroll positions to restore on
     * release, and it blocks dragging meanwhile.
     */
    private ZoomState zoomState;

    /**
     * Level index from the "level" extra, 0 if absent; it drives the Scaler, the game setup and
     * which of the next and more buttons is shown.
     */
    private int currentLevel = 0;
    /**
     * Pieces currently placed in the deck and draggable; loadGame adds at most four, and each
     * piece placed on the board is replaced from candidateViews.
     */
    private List<ShapeView> shapeViews = new ArrayList<>();
    /**
     * Pieces waiting for a free deck slot, in the order getShapes returned them.
     */
    private Collection<ShapeView> candidateViews = new ArrayList<>();
    private AdView adView;

    /**
     * dx and dy hold the finger-to-corner offset captured on ACTION_DOWN, so ACTION_MOVE keeps the
     * piece at the same spot under the finger.
     */
    float dx = 0, dy = 0, x = 0, y = 0;
    /**
     * Layout params of the piece being dragged, set on ACTION_DOWN and changed in place on each
     * move.
     */
    FrameLayout.LayoutParams viewLayoutParams;
    /**
     * Scaler for the current level, built in loadGame; in onTouch it decides whether scroll
     * offsets or the centring margin apply.
     */
    private Scaler scaler;
    private View zoomerButton;
    /**
     * Bottom margin of the zoom button before any ad offset, captured after the first layout so
     * the ad callbacks can add the ad height or restore it.
     */
    private int zoomerOriginalMargin = 0;
    private int moreOriginalMargin = 0;
    private GameSettings gameSettings;
    /**
     * Left margin given to the scroll view to centre the board; when the Scaler scales, onTouch
     * uses it as the deck-to-board offset.
     */
    private int scrollMarginLeft;
    private GameCenter gameCenter;
    private ImageButton nextLevel;
    private ImageButton getMoreLevel;
    /**
     * Unscaled deck slot size worked out in loadGame and reused when a candidate refills a slot.
     */
    private int shapesSize;

    @SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.puzzle_game);
        main = (FrameLayout) findViewById(R.id.main);
        winnerBar = (RelativeLayout) findViewById(R.id.winnerBar);
        winnerBar.setVisibility(View.INVISIBLE);
        currentLevel = getIntent().getIntExtra("level", 0);

        // These instance fields hide BaseActivity's statics of the same names and are rebuilt here
        // from the same preferences file.
        gameSettings = new GameSettings(getSharedPreferences("puzzleGamePreferences", MODE_PRIVATE));
        gameCenter = new GameCenter(getSharedPreferences("puzzleGamePreferences", MODE_PRIVATE));
        scrollable = (LockableScrollView) findViewById(R.id.scroll);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.holeContainer);
        // With splitting disabled, a second finger is not sent to a different piece while one
        // piece is being dragged.
        main.setMotionEventSplittingEnabled(false);

        puzzleGame = new PuzzleGame(getResources().getDisplayMetrics());

        // The buttons use CustomButtonAction rather than click listeners, so they darken while
        // pressed and act on release.
        findViewById(R.id.back).setOnTouchListener(new CustomButtonAction(new Tap() {

            @Override
            public void onTap() {
                back(null);
            }
        }));
        findViewById(R.id.next).setOnTouchListener(new CustomButtonAction(new Tap() {

            @Override
            public void onTap() {
                nextGame();
            }
        }));
        findViewById(R.id.redo).setOnTouchListener(new CustomButtonAction(new Tap() {

            @Override
            public void onTap() {
                redoGame();
            }
        }));

        // loadGame must run before the layout listener below fires, because that listener reads
        // holeView's size.
        loadGame();

        if (!gameCenter.isAdFree()) {
            loadAd();
        }

        nextLevel = (ImageButton) findViewById(R.id.next);
        getMoreLevel = (ImageButton) findViewById(R.id.morePuzzles);

        // On the last level both buttons are hidden; otherwise, if the next level is locked,
        // more-puzzles replaces next. For example, level 6 without the pro flag has level 7
        // locked, so more is shown.
        if (gameCenter.isLastLevel(currentLevel)) {
            nextLevel.setVisibility(View.INVISIBLE);
            getMoreLevel.setVisibility(View.INVISIBLE);
        } else if (gameCenter.isLevelLocked(currentLevel + 1)) {
            nextLevel.setVisibility(View.INVISIBLE);
            getMoreLevel.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getMoreLevel.getLayoutParams();
            moreOriginalMargin = layoutParams.bottomMargin;
        }

        // Runs once, after the first layout, when the view sizes are known.
        scrollable.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // hack run once only
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    scrollable.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    scrollable.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // center scrollable actual areas
                int width = getResources().getDisplayMetrics().widthPixels;
                int currentPossibleWidth = (int) holeView.getCurrentPossibleWidth();
                // Centring example: a 1280 px screen, an 800 px board and a scroll view at left
                // 100 give (1280-800)/2-100 = 140; a negative result is clamped to 0.
                int leftMargin = Math.max(0, (width - currentPossibleWidth) / 2 - scrollable.getLeft());

                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) scrollable.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                scrollMarginLeft = leftMargin;
                scrollable.setLayoutParams(layoutParams);

                zoomerButton = findViewById(R.id.zoom);
                FrameLayout.LayoutParams zoomerLayoutParams = (FrameLayout.LayoutParams) zoomerButton
                        .getLayoutParams();
                zoomerOriginalMargin = zoomerLayoutParams.bottomMargin;
                // When the scroll view already shows the whole hole view, zooming has nothing more
                // to show, so the button is removed.
                if (scrollable.getWidth() >= holeView.getWidth()
                        && (scrollable.getHeight() >= holeView.getHeight())) {
                    zoomerButton.setVisibility(View.GONE);
                }
            }
        });
        View zoomButton = findViewById(R.id.zoom);
        zoomButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Zoom lasts only while the button is held: press zooms out, release or cancel
                // restores.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    zoom(true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    zoom(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the banner, lifts the zoom button by the ad's height once an ad arrives, and puts back
     * the captured margin if loading fails while the banner is shown.
     */
    private void loadAd() {
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // add ad
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!gameCenter.isAdFree()) {
                    int height = adView.getHeight();
                    FrameLayout.LayoutParams zoomerLayoutParams = (FrameLayout.LayoutParams) zoomerButton
                            .getLayoutParams();
                    zoomerLayoutParams.bottomMargin = zoomerOriginalMargin + height;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                if (!gameCenter.isAdFree() && adView.isShown()) {
                    FrameLayout.LayoutParams zoomerLayoutParams = (FrameLayout.LayoutParams) zoomerButton
                            .getLayoutParams();
                    zoomerLayoutParams.bottomMargin = zoomerOriginalMargin;
                }
            }
        });
        // Brought to the front so the banner draws above the frame's other children.
        adView.bringToFront();
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Both finish(true) and startActivity(intent, true) set the same static flag, so the music
     * keeps playing through the handoff; the main screen receives the REDO code.
     */
    private void redoGame() {
        Intent myIntent = goToMainScreen();
        myIntent.putExtra("action", Action.REDO.getCode());
        this.finish(true);
        startActivity(myIntent, true);
    }

    /**
     * Same handoff as redoGame, but it sends the NEXT code.
     */
    private void nextGame() {
        this.finish(true);
        Intent myIntent = goToMainScreen();
        myIntent.putExtra("action", Action.NEXT.getCode());
        startActivity(myIntent, true);
    }

    /**
     * Takes a View so it matches an onClick handler signature; the back button calls it with null.
     */
    public void back(View view) {
        Intent myIntent = goToMainScreen();
        startActivity(myIntent, true);
        this.finish(true);
    }

    public void more(@SuppressWarnings("UnusedParameters") View view) {

        MessageDialog alert = new MessageDialog(this, getString(R.string.get_app),
                getString(R.string.get_app_display));

        alert.gotoUrl();

    }

    /**
     * On press, saves both scroll positions in a ZoomState, scrolls to the origin, scales the hole
     * view by a level-0 Scaler around its top-left corner and locks scrolling. On release, resets
     * the scale to 1, restores the saved scroll positions, unlocks scrolling and clears zoomState.
     */
    public void zoom(boolean zoom) {
        if (zoom) {
            zoomState = new ZoomState(horizontalScrollView.getScrollX(), scrollable.getScrollY());
            Scaler zoomScaler = new Scaler(0, getResources().getDisplayMetrics());
            // Scrolling to 0,0 with the pivot at 0,0 keeps the scaled board's top-left corner in
            // view.
            horizontalScrollView.scrollTo(0, 0);
            scrollable.scrollTo(0, 0);
            holeView.setScaleX(zoomScaler.getxScale());
            holeView.setScaleY(zoomScaler.getyScale());
            holeView.setPivotX(0);
            holeView.setPivotY(0);
            scrollable.setScrollingEnabled(false);
            holeView.invalidate();
        } else {
            holeView.setScaleX(1);
            holeView.setScaleY(1);
            holeView.setPivotX(0);
            holeView.setPivotY(0);
            scrollable.scrollTo(0, zoomState.getScrollStateY());
            horizontalScrollView.scrollTo(zoomState.getScrollStateX(), 0);
            scrollable.setScrollingEnabled(true);
            holeView.invalidate();
            zoomState = null;
        }

    }

    /**
     * Levels above 4 return to PageActivity and levels 0 to 4 to OurWorldMain; for example, level
     * 5 goes to PageActivity. SINGLE_TOP reuses that screen if it is already on top, and the level
     * is passed back.
     */
    private Intent goToMainScreen() {
        Intent myIntent;
        if (puzzleGame.getLevel() > 4) {
            myIntent = new Intent(this, PageActivity.class);
        } else {
            myIntent = new Intent(this, OurWorldMain.class);
        }
        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        myIntent.putExtra("level", puzzleGame.getLevel());

        return myIntent;
    }

    /**
     * puzzleGame must already exist; initGame with this level's Scaler prepares the shapes and the
     * drop-area picture used below.
     */
    public void loadGame() {
        scaler = new Scaler(currentLevel, getResources().getDisplayMetrics());
        System.out.println(String.format("load level:%d", currentLevel));
        puzzleGame.initGame(currentLevel, scaler);

        holeView = new StaticHoleView(this, scaler, puzzleGame.getDropAreaPicture(gameSettings));
        LinearLayout layout = new LinearLayout(this);
        layout.addView(holeView);
        horizontalScrollView.addView(layout);
        Collection<Shape> shapes = puzzleGame.getShapes();

        // Slot size is a quarter of the screen height, capped at 70. At a height of 720, freeArea
        // is 180, the size 70 and the gap 110, so slots start at 0, 180, 360 and 540. At a height
        // of 200, freeArea is 50, so the size is 40.
        int count = 0;
        final int predefinedSize = 70;
        int freeArea = getResources().getDisplayMetrics().heightPixels / 4;
        shapesSize =
                (freeArea < predefinedSize) ? freeArea - 10 : predefinedSize;
        int freeMargin = freeArea - shapesSize;
        int topMargin = 0;
        for (Shape shape : shapes) {
            // Only the first four shapes are dealt. The rest wait in candidateViews with no
            // initialize call or touch listener until addToDeck handles them.
            if (count < 4) {

                ShapeView view = new ShapeView(this, shape);
                addToDeck(view, topMargin, shapesSize);
                count++;
                topMargin += freeMargin + shapesSize;
            } else {
                candidateViews.add(new ShapeView(this, shape));
            }
        }

    }

    /**
     * Makes a piece draggable. The slot size is multiplied by the density factor, and the piece
     * sits 10 px from the left at the given top. Its starting params are stored on the view, where
     * addACandidate later reads the topMargin.
     */
    private void addToDeck(ShapeView view, int topMargin, int shapesSize) {
        shapeViews.add(view);
        int size = (int) (shapesSize * scaler.densityFactor());
        view.initialize(puzzleGame.getGamePictureName(), scaler);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(size, size, Gravity.NO_GRAVITY);
        layout.leftMargin = 10;
        layout.topMargin = topMargin;
        view.setInitialLayoutParam(layout);
        main.addView(view, layout);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Ignores views that are not pieces, and all piece touches while zoomed; it always returns
        // true, so the rest of the gesture keeps coming to this listener.
        if (view instanceof ShapeView && zoomState == null) {

            ShapeView view2drag = (ShapeView) view;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view2drag.startMove();
                    viewLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // get offset vector between finger and upper left corner of view
                    dx = event.getRawX() - viewLayoutParams.leftMargin;
                    dy = event.getRawY() - viewLayoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    // Offsets for doesCover: without scaling, the board may be scrolled, so the
                    // scroll positions and the scroll view's left edge are passed; with scaling,
                    // the centring margin plus the winner bar's width is used instead.
                    int offsetX = 0;
                    int offsetY = 0;

                    int marginLeft = 0;
                    // not scaling we need to change layout
                    if (!scaler.shouldScale()) {
                        offsetY = scrollable.getScrollY();
                        offsetX = horizontalScrollView.getScrollX();
                        marginLeft = scrollable.getLeft();
                    } else {
                        marginLeft = scrollMarginLeft + winnerBar.getWidth();
                    }

                    // On a miss, the return sound plays and the piece moves back but stays in the
                    // deck list.
                    if (!view2drag.doesCover(marginLeft, offsetX, offsetY)) {
                        MusicManager.playSoundEffect(this, MusicManager.MUSIC_SHAPE_BACK);
                        view2drag.moveBack();
                        break;
                    }
                    // On a hit, the piece moves to the hole view and leaves the deck list before
                    // the win check, so placing the last piece empties both lists.
                    holeView.addShape(view2drag, 0);
                    main.removeView(view2drag);
                    shapeViews.remove(view2drag);
                    if (shapeViews.isEmpty()
                            && candidateViews.isEmpty()) {
                        winner();
                    } else {
                        // Otherwise the next candidate, if there is one, takes the freed slot.
                        addACandidate(view2drag);
                    }
                    MusicManager.playSoundEffect(this, MusicManager.MUSIC_SHAPE_MATCH);
                    holeView.invalidate();

                    break;

                case MotionEvent.ACTION_MOVE:
                    x = event.getRawX();
                    y = event.getRawY();
                    // The new corner is the finger position minus the offset from ACTION_DOWN. A
                    // touch at 120 on a piece at left 100 gives dx 20, so a move to 300 sets left
                    // to 280; NO_GRAVITY makes the margins absolute.
                    viewLayoutParams.leftMargin = (int) (x - dx);
                    viewLayoutParams.gravity = Gravity.NO_GRAVITY;
                    viewLayoutParams.topMargin = (int) (y - dy);
                    view.setLayoutParams(viewLayoutParams);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Plays the end sound, shows the winner bar and hides the banner, which exists only when the
     * app is not ad-free.
     */
    private void winner() {
        MusicManager.playSoundEffect(this, MusicManager.MUSIC_END_GAME);
        winnerBar.setVisibility(View.VISIBLE);

        if (!gameCenter.isAdFree()) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    private void addACandidate(ShapeView view2drag) {
        Iterator<ShapeView> iterator = candidateViews.iterator();
        ShapeView next;
        if (iterator.hasNext()) {
            next = iterator.next();
            // The replacement takes the freed slot's top margin and the deck's size before
            // density scaling.
            addToDeck(next, view2drag.getInitialLayoutParams().topMargin, shapesSize);
            // Removing through the iterator takes the candidate out of candidateViews, and the win
            // check depends on that list becoming empty.
            iterator.remove();
        }
    }

    /**
     * adView stays null when the app is ad-free, so each lifecycle hook checks it before
     * forwarding.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Gives image buttons a pressed look. Down darkens the background with a translucent black
     * SRC_ATOP filter. Up fires the Tap and then falls through to the cancel case, which clears
     * the filter.
     */
    class CustomButtonAction implements View.OnTouchListener {
        private Tap tap;

        CustomButtonAction(Tap tap) {
            this.tap = tap;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    ImageButton view = (ImageButton) v;
                    view.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    tap.onTap();
                    // allow running cleanup
                case MotionEvent.ACTION_CANCEL: {
                    ImageButton view = (ImageButton) v;
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                    break;
                }
            }
            // Consuming every event keeps the button receiving the up or cancel event that clears
            // the tint.
            return true;
        }
    }

    /**
     * Callback run by CustomButtonAction on ACTION_UP.
     */
    interface Tap {
        void onTap();
    }
}
