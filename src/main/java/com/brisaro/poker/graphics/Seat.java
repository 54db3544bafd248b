/*
 * Draws one player's seat at a fixed table position on an Android Canvas, animates the transitions
 * between seat states, and turns taps on the seat into click callbacks. Callers set fields such as
 * state, progress, timeLeft, money and blindType through the setters, then call draw, which picks
 * colours, texts and panel rectangles for the current State and passes them all to drawSeat.
 * drawSeat paints in a fixed order: action panel, winner glow and orbiting balls, seat background,
 * timer sweep, top text, avatar, money text, sparkle and chip particles, so later layers cover
 * earlier ones. Geometry comes from AllPrecomputations arrays indexed by which and is captured
 * once in the constructor, while one Paint, the matrices and the scratch rectangles are reused on
 * every frame. transferTo copies the mutable state and the particle randomness into another Seat.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.engine.structures.BlindType;
import com.brisaro.poker.engine.structures.PlayerState;

import unnamed.Utilities;

/**
 * Is responsible for drawing players sitting on the table and showing their stats.
 * <p/>
 * It is also responsible for animating some of the transitions between seat states.
 * <p/>
 * Seat coordinates are taken from {@link AllPrecomputations}, and the paths, rectangles
 * and matrices used for drawing in the {@link #draw(Canvas)} method are created once
 * in the constructor and reused.
 *
 * @see TouchNode
 * @see AllPrecomputations
 */
public class Seat extends TouchNode {

    /**
     * Fully transparent; passed as timerColor, it makes drawSeat skip the whole timer sweep,
     * because that block runs only for a non-zero alpha.
     */
    public static final int TRANSPARENT = Color.argb(0, 0, 0, 0);
    public static final int DARK_GREY =   Color.argb(255, 50, 50, 50);
    /**
     * FOLDED_GREY, WAITING_GREY and WINNER_GREY hold the same value as DARK_GREY, so background
     * blends in draw, such as DARK_GREY to FOLDED_GREY in PLAYING_TO_FOLDED, give the same colour
     * at every progress unless one of these values is changed.
     */
    public static final int FOLDED_GREY = Color.argb(255, 50, 50, 50);
    public static final int WAITING_GREY= Color.argb(255, 50, 50, 50);
    public static final int WINNER_GREY = Color.argb(255, 50, 50, 50);
    public static final int TIMER_GREEN = Color.argb(255, 0, 180, 0);
    /**
     * GOLD and YELLOW hold the same value, so the winner up-text blend from WHITE to GOLD and the
     * action blend from WHITE to YELLOW end on the same colour.
     */
    public static final int GOLD =        Color.argb(255, 255, 255, 0);
    public static final int YELLOW =      Color.argb(255, 255, 255, 0);
    public static final int WHITE =       Color.argb(255, 255, 255, 255);
    /**
     * Alpha 127 of 255 draws at about half opacity; DIM_WHITE is the same int, so changing
     * HALF_WHITE changes the folded and waiting texts together.
     */
    public static final int HALF_WHITE =  Color.argb(127, 255, 255, 255);
    public static final int DIM_WHITE =   HALF_WHITE;

    /**
     * ARGB with alpha 0xAA (170 of 255), so the waiting panel is translucent black; the WAITING
     * branch passes the literal 0xFFFFFFFF as panel text colour, which equals
     * PANEL_TEXT_COLOR_WAITING, so editing that constant alone changes nothing on screen.
     */
    public static final int PANEL_COLOR_WAITING = 0xAA000000;
    public static final int PANEL_TEXT_COLOR_WAITING = 0xFFFFFFFF;

    /**
     * Bet and raise share one panel colour, as do call and check below; only the panel text tells
     * them apart.
     */
    public static final int PANEL_COLOR_BETTED = 0xFFCCFF01;
    public static final int PANEL_TEXT_COLOR_BETTED = 0xFF000000;
    public static final int PANEL_COLOR_RAISED = 0xFFCCFF01;
    public static final int PANEL_TEXT_COLOR_RAISED = 0xFF000000;
    public static final int PANEL_COLOR_CALLED = 0xFF00E240;
    public static final int PANEL_TEXT_COLOR_CALLED = 0xFF000000;
    public static final int PANEL_COLOR_CHECKED = 0xFF00E240;
    public static final int PANEL_TEXT_COLOR_CHECKED = 0xFF000000;

    /**
     * Used only by PLAYING and NOT_PLAYED, and only when blindType is not NOT_BLIND; otherwise
     * those states pass a null panel rect and no panel is drawn.
     */
    public static final int PANEL_COLOR_BLINDS = 0xFFFFA300;
    public static final int PANEL_TEXT_COLOR_BLINDS = 0xFF000000;

    /**
     * PLAYING_TO_FOLDED and FOLDED pass the literal 0xFFFFFFFF as panel text colour, which equals
     * PANEL_TEXT_COLOR_FOLDED, so draw does not read this constant.
     */
    public static final int PANEL_COLOR_FOLDED = 0xFF990000;
    public static final int PANEL_TEXT_COLOR_FOLDED = 0xFFFFFFFF;

    /**
     * PLAYING_TO_ALL_IN passes the literal 0xFFFFFFFF for its panel text while ALL_IN passes this
     * constant; both are opaque white, so the text colour stays the same when the transition ends.
     */
    public static final int PANEL_COLOR_ALL_IN = 0xFFA940E5;
    public static final int PANEL_TEXT_COLOR_ALL_IN = 0xFFFFFFFF;

    /**
     * Width, as a fraction of a full turn, of the soft edge in the timer sweep gradient: 0.001 of
     * 360 degrees is 0.36 degrees, so the lit arc starts almost sharply at the timeLeft angle.
     */
    private static final float SWEEP_TRANSITION_RANGE = 0.001f;

    /**
     * The Enum State.
     */
    public static enum State {
        /** The invisible. */
        INVISIBLE,
        /** The empty. */
        EMPTY,
        /** The waiting. */
        WAITING,
        /** The not played. */
        NOT_PLAYED,
        /** The playing. */
        PLAYING,
        /** The playing_to checked. */
        PLAYING_TO_CHECKED,
        /** The checked. */
        CHECKED,
        /** The playing_to called. */
        PLAYING_TO_CALLED,
        /** The called. */
        CALLED,
        /** The playing_to betted. */
        PLAYING_TO_BETTED,
        /** The betted. */
        BETTED,
        /** The playing_to raised. */
        PLAYING_TO_RAISED,
        /** The raised. */
        RAISED,
        /** The playing_to all in. */
        PLAYING_TO_ALL_IN,
        /** The all in. */
        ALL_IN,
        /** The playing_to folded. */
        PLAYING_TO_FOLDED,
        /** The folded. */
        FOLDED,
        /** The played_to winner. */
        PLAYED_TO_WINNER,
        /** The winner. */
        WINNER,
        /** The winner_to winner. */
        WINNER_TO_WINNER,

        ;

        /**
         * Returns an array of all possible states.
         *
         * @return the state[]
         */
        public static State[] allStates() {
            // Builds a new array on each call, in declaration order, so a caller may change the
            // returned array without affecting other callers.
            return new State[] { INVISIBLE, EMPTY, WAITING, NOT_PLAYED, PLAYING, PLAYING_TO_CHECKED, CHECKED,
                    PLAYING_TO_CALLED, CALLED, PLAYING_TO_BETTED, BETTED, PLAYING_TO_RAISED, RAISED,
                    PLAYING_TO_ALL_IN, ALL_IN, PLAYING_TO_FOLDED, FOLDED, PLAYED_TO_WINNER, WINNER, WINNER_TO_WINNER };
        }
    }

    /** The Constant PARTICLE_COUNT. */
    private static final int PARTICLE_COUNT = 10;

    /** The listener. */
    public ClickListener listener;

    /** The touch rect. */
    public RectF touchRect;

    /** The pressed. */
    public boolean pressed;

    /** The which. */
    public final int which;

    /** The state. */
    public State state;

    /** The player state. */
    public PlayerState playerState;

    /** The progress. */
    public float progress;

    /** The winner progress. */
    public float winnerProgress;

    /** The money. */
    public String money;

    /** The previous money. */
    public String previousMoney;

    /** The ranking. */
    public String ranking;

    /** The up text. */
    public String upText;

    /** The player. */
    public Long playerId;

    /** The time left. */
    public float timeLeft;

    /** The sparkle bitmap. */
    public Bitmap sparkleBitmap;

    /** The seat rect. */
    public RectF seatRect;

    /** The center. */
    public PointF center;

    /** The up text rect. */
    public RectF upTextRect;

    /** The up round rect. */
    public RectF upRoundRect;

    /** The avatar rect. */
    public RectF avatarRect;

    /** The down text rect. */
    public RectF downTextRect;

    /** The seat path. */
    public Path seatPath;

    /** The winner rect. */
    public RectF winnerRect;

    /** The winner gradient. */
    public LinearGradient winnerGradient;

    /** The up left clip rect. */
    public RectF upLeftClipRect;

    /** The down right clip rect. */
    public RectF downRightClipRect;

    /** The sparkle start position. */
    public PointF sparkleStartPosition;

    /** The sparkle end position. */
    public PointF sparkleEndPosition;

    /** The tmp rect. */
    public RectF tmpRect;

    /** The tmp point. */
    public PointF tmpPoint;

    /** The empty text rect. */
    public RectF emptyTextRect;

    /** The empty arrow path. */
    public Path emptyArrowPath;

    /** The sweep matrix. */
    public Matrix sweepMatrix;

    /** The paint. */
    public Paint paint;

    /** The empty seat bitmap. */
    public Bitmap emptySeatBitmap;

    /** The panel transition rect. */
    public RectF panelTransitionRect;

    /** The text transition rect. */
    public RectF textTransitionRect;

    /** The blind type. */
    public BlindType blindType;

    /** The gradient matrix. */
    public final Matrix gradientMatrix;

    /** The gradient shift. */
    public final float gradientShift;

    /** The panel gradient. */
    public LinearGradient panelGradient;

    /** The winner path. */
    public Path winnerPath;

    /** The winner panel path. */
    public Path winnerPanelPath;

    /** The path measure. */
    public PathMeasure pathMeasure;

    /** The ball offsets. */
    public float[] ballOffsets;

    /** The ball position. */
    public float[] ballPosition;

    /** The sweep colors. */
    public int[] sweepColors;

    /** The sweep positions. */
    public float[] sweepPositions;

    /** The particle centers. */
    public PointF[] particleCenters;

    /** The particle targets. */
    public PointF[] particleTargets;

    /** The particle start angles. */
    public float[] particleStartAngles;

    /** The particle end angles. */
    public float[] particleEndAngles;

    /** The particle start scales. */
    public float[] particleStartScales;

    /** The particle end scales. */
    public float[] particleEndScales;

    /** The chip matrix. */
    public Matrix chipMatrix;

    /** The chip point. */
    public PointF chipPoint;

    /** The interpolator. */
    public DecelerateInterpolator interpolator;

    /**
     * Instantiates a new seat.
     *
     * @param which the position of the seat around the table
     */
    public Seat(int which) {

        // which must be a valid index into every AllPrecomputations seat array read below,
        // otherwise construction throws ArrayIndexOutOfBoundsException; those arrays and
        // PokerResources must already be filled, since their current elements are captured here.
        this.which = which;

        // Refilled on every draw that shows the timer, so one pair of four-entry arrays serves all
        // frames.
        sweepColors = new int[4];
        sweepPositions = new float[4];

        // touchRect and seatRect start as the same RectF, so the tap area is exactly the seat
        // bitmap's rectangle; transferTo can later point touchRect elsewhere.
        this.touchRect = this.seatRect = AllPrecomputations.SEAT_RECT[which];

        this.center = AllPrecomputations.SEAT_CENTER[which];
        this.upTextRect = AllPrecomputations.SEAT_UP_TEXT_RECT[which];
        this.upRoundRect = AllPrecomputations.SEAT_UP_ROUND_RECT[which];
        this.avatarRect = AllPrecomputations.SEAT_AVATAR_RECT[which];
        this.downTextRect = AllPrecomputations.SEAT_DOWN_TEXT_RECT[which];
        this.seatPath = AllPrecomputations.SEAT_PATH[which];
        this.winnerRect = AllPrecomputations.SEAT_WINNER_RECT[which];
        this.winnerGradient = AllPrecomputations.SEAT_WINNER_GRADIENT[which];
        this.upLeftClipRect = AllPrecomputations.SEAT_UP_LEFT_CLOZED_CLIP_RECT[which];
        this.downRightClipRect = AllPrecomputations.SEAT_DOWN_RIGHT_CLOZED_CLIP_RECT[which];
        this.sparkleStartPosition = AllPrecomputations.SEAT_SPARKLE_START_POSITION[which];
        this.sparkleEndPosition = AllPrecomputations.SEAT_SPARKLE_END_POSITION[which];
        // Scratch objects written by the winner animations in draw; their contents hold only for
        // the frame that set them.
        this.tmpRect = new RectF();
        this.tmpPoint = new PointF();
        this.emptyTextRect = AllPrecomputations.SEAT_EMPTY_TEXT_RECT[which];
        this.emptyArrowPath = AllPrecomputations.SEAT_EMPTY_ARROW[which];
        this.sweepMatrix = new Matrix();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // Captures the bitmap reference at construction; transferTo copies it into another seat.
        this.emptySeatBitmap = PokerResources.emptySeatBitmap;
        this.panelTransitionRect = new RectF();
        this.textTransitionRect = new RectF();
        // Starts at NOT_BLIND so draw and blindText do not switch on a null blindType before
        // setBlindType is called.
        this.blindType = BlindType.NOT_BLIND;

        // Measures seatPath as a closed contour, so its length includes the closing segment;
        // drawSeat uses it to place the winner glow balls along the seat outline.
        this.pathMeasure = new PathMeasure(seatPath, true);
        this.ballOffsets = new float[12];
        // Fills 12 offsets as fractions of the outline length: the i % 4 base (0.05, 0.15, 0.25 or
        // 0.30) plus about 0.0833 per index, since 0.33333f * i / 4 is float arithmetic. For
        // example i = 1 gives 0.2333, i = 4 gives 0.3833 and i = 10 gives 1.0833; values above 1
        // wrap because drawSeat takes the distance modulo the path length.
        for (int i = 0; i < ballOffsets.length; i++) {
            switch (i % 4) {
            case 0:
                ballOffsets[i] = 0.05f + 0.33333f * i / 4;
                break;
            case 1:
                ballOffsets[i] = 0.15f + 0.33333f * i / 4;
                break;
            case 2:
                ballOffsets[i] = 0.25f + 0.33333f * i / 4;
                break;
            case 3:
                ballOffsets[i] = 0.30f + 0.33333f * i / 4;
                break;
            default:
                break;
            }
        }
        // Two-element buffer that getPosTan fills with the x and y of each ball.
        this.ballPosition = new float[2];

        // Per-particle chip animation data, randomised once per seat and reused for every winner
        // animation, so a seat's chip burst looks the same each time it is shown.
        this.particleCenters = new PointF[PARTICLE_COUNT];
        this.particleTargets = new PointF[PARTICLE_COUNT];
        this.particleStartAngles = new float[PARTICLE_COUNT];
        this.particleEndAngles = new float[PARTICLE_COUNT];
        this.particleStartScales = new float[PARTICLE_COUNT];
        this.particleEndScales = new float[PARTICLE_COUNT];

        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Math.random is in [0, 1), so each coordinate falls in [c - S/2, c + S/2) with S the
            // emitting size, which makes a square around the seat center; for S = 40 and center x
            // = 100, x lies in [80, 120).
            particleCenters[i] = new PointF((float) (AllPrecomputations.SEAT_CENTER[which].x -
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE / 2 +
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE * Math.random()),
                                            (float) (AllPrecomputations.SEAT_CENTER[which].y -
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE / 2 +
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE * Math.random()));
            // Targets use the same square construction with the disappearing size, so each chip
            // travels from a point in the emitting square toward a point in this square.
            particleTargets[i] = new PointF((float) (AllPrecomputations.SEAT_CENTER[which].x -
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE / 2 +
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE * Math.random()),
                                            (float) (AllPrecomputations.SEAT_CENTER[which].y -
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE / 2 +
                                                     AllPrecomputations.SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE * Math.random()));
            // The end angle is the start plus 0 to 360 degrees, so each chip turns by less than
            // one full turn over the animation.
            particleStartAngles[i] = (float) (360 * Math.random());
            particleEndAngles[i] = particleStartAngles[i] + (float) (360 * Math.random());
            // Start scale is in [0, 2) and the end scale adds up to 4 more; drawSeat maps the
            // interpolated value through % 2 - 1 into a vertical scale, so a growing value makes
            // the chip flip repeatedly.
            particleStartScales[i] = (float) (2 * Math.random());
            particleEndScales[i] = (float) (particleStartScales[i] + 4 * Math.random());
        }

        // Reused for every chip in every frame and reset before each use in drawSeat.
        this.chipMatrix = new Matrix();
        this.chipPoint = new PointF();
        this.interpolator = new DecelerateInterpolator();

        // xStart and xEnd both subtract sqrt(2) * get(0.02343750) from the panel's left edge, so
        // with a positive get result the white band starts left of the panel and gradientMatrix
        // moves it across.
        final float xStart = AllPrecomputations.SEAT_PANEL_RECT[which].left + AllPrecomputations.get(0.01171875f) - (float) Math.sqrt(2) * AllPrecomputations.get(0.02343750f);
        final float yStart = AllPrecomputations.SEAT_PANEL_RECT[which].top + AllPrecomputations.get(0.01171875f);
        final float xEnd = AllPrecomputations.SEAT_PANEL_RECT[which].left + AllPrecomputations.get(0.02343750f) - (float) Math.sqrt(2) * AllPrecomputations.get(0.02343750f);
        final float yEnd = AllPrecomputations.SEAT_PANEL_RECT[which].top + AllPrecomputations.get(0.02343750f);
        // Total horizontal travel of the band, applied as gradientShift * progress in drawSeat:
        // the panel width minus get(0.046875) plus 3 * sqrt(2) * get(0.0234375), where
        // 1.41421356237 is sqrt(2); at progress 0.5 the band has moved half of it.
        gradientShift = AllPrecomputations.SEAT_PANEL_RECT[which].width() - AllPrecomputations.get(0.04687500f) + 1.41421356237f * 3 * AllPrecomputations.get(0.02343750f);

        // Transparent, opaque white from 1% to 99%, then transparent again: a white band between
        // the two gradient points with soft edges, and CLAMP extends the transparent end colours
        // so nothing outside the band is tinted.
        int colors[] = { 0x00FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF };
        float positions[] = { 0f, 0.01f, 0.99f, 1f };
        panelGradient = new LinearGradient(xStart, yStart, xEnd, yEnd, colors, positions, Shader.TileMode.CLAMP);
        gradientMatrix = new Matrix();

        // Outline swept by the timer when no steady panel is shown: the winner round rect and the
        // seat path joined in one Path.
        this.winnerPath = new Path();
        this.winnerPath.addRoundRect(winnerRect, AllPrecomputations.SEAT_CORNER_RADIUS, AllPrecomputations.SEAT_CORNER_RADIUS, Path.Direction.CW);
        this.winnerPath.addPath(seatPath);

        // Outline swept by the timer when a steady panel is shown, built from the rect and path
        // that include the panel area.
        this.winnerPanelPath = new Path();
        this.winnerPanelPath.addRoundRect(AllPrecomputations.SEAT_WITH_PANEL_TIMER_RECT[which],
                                          AllPrecomputations.SEAT_CORNER_RADIUS, AllPrecomputations.SEAT_CORNER_RADIUS, Path.Direction.CW);
        this.winnerPanelPath.addPath(AllPrecomputations.SEAT_WITH_PANEL_PATH[which]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(Canvas canvas) {
        // Paired with the restore at the end so any clip or transform left by a branch does not
        // reach later nodes.
        canvas.save();

        // state must be set before the first draw, since switching on a null enum throws
        // NullPointerException.
        switch (state) {
        case EMPTY: {
            // Empty seats are a single bitmap, fully opaque while pressed and at alpha 0xC8 (200
            // of 255) otherwise.
            paint.setAlpha(pressed ? 0xFF : 0xC8);
            canvas.drawBitmap(emptySeatBitmap, AllPrecomputations.SEAT_RECT[which].left, AllPrecomputations.SEAT_RECT[which].top, paint);

            break;
        }
        case WAITING: {
            // Waiting seats always show the translucent WAITING panel, have no timer (transparent
            // colour, null timeLeft) and draw money in HALF_WHITE.
            drawSeat(canvas, paint, //
                     WAITING_GREY, HALF_WHITE, upText, TRANSPARENT, null, Color.alpha(WAITING_GREY), TRANSPARENT, HALF_WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.WAITING, 0xFFFFFFFF, PANEL_COLOR_WAITING,// 
                     AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case PLAYING: {
            // The only steady state with a live timer; the panel appears only for blinds, and for
            // other seats blindText(null) gives null while the null panel rect skips the panel
            // block.
            drawSeat(canvas, paint, //
                     DARK_GREY, WHITE, upText, Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, blindText(null), //
                     blindType != BlindType.NOT_BLIND ? PANEL_TEXT_COLOR_BLINDS : 0, //
                     blindType != BlindType.NOT_BLIND ? PANEL_COLOR_BLINDS : 0, //
                     blindType != BlindType.NOT_BLIND ? AllPrecomputations.SEAT_PANEL_RECT[which] : null, //
                     blindType != BlindType.NOT_BLIND ? AllPrecomputations.SEAT_PANEL_TEXT_RECT[which] : null);
            break;
        }
        case PLAYING_TO_FOLDED: {
            // Background and up-text colours are blended between the playing and folded colours by
            // progress.
            final int backgroundColor = Utilities.blendColorsKeepAlpha(DARK_GREY, FOLDED_GREY, this.progress);
            final int upTextColor = Utilities.blendColorsKeepAlpha(WHITE, DIM_WHITE, this.progress);

            // The timer colour is blended toward TRANSPARENT by progress while the FOLDED panel
            // moves between SEAT_PANEL_DOWN_RECT and SEAT_PANEL_RECT; panelTransitionRect and
            // textTransitionRect are the scratch rects for those interpolations.
            drawSeat(canvas, paint, //
                     backgroundColor, upTextColor, upText, Utilities.blendColorsKeepAlpha(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft),
                                                                                          TRANSPARENT, this.progress),
                     timeLeft, Color.alpha(backgroundColor), TRANSPARENT, upTextColor, null, money, null, null, //
                     0, null, 0, -1, //
                     PokerResources.FOLDED, //
                     0xFFFFFFFF, PANEL_COLOR_FOLDED, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which], this.progress) //
                     );
            break;
        }
        case FOLDED: {
            drawSeat(canvas, paint, //
                     FOLDED_GREY, DIM_WHITE, upText, TRANSPARENT, null, Color.alpha(FOLDED_GREY), TRANSPARENT, DIM_WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.FOLDED, //
                     0xFFFFFFFF, PANEL_COLOR_FOLDED, AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case PLAYED_TO_WINNER: {
            // The winner transition splits progress into two halves: in the first the sparkle
            // moves from its start to its end position and the previous money's clip rect moves
            // from downTextRect to downRightClipRect; in the second the sparkle moves back and the
            // new money's rect moves from downRightClipRect to downTextRect.
            final int backgroundColor = Utilities.blendColorsKeepAlpha(DARK_GREY, WINNER_GREY, this.progress);

            final RectF clipRect;
            final RectF currentMoneyPosition;
            final int currentMoneyAlpha;
            // Each half is rescaled to 0..1: progress 0.25 gives 0.25 / 0.5 = 0.5 in the first
            // half, and progress 0.75 gives (0.75 - 0.5) / 0.5 = 0.5 in the second.
            if (this.progress <= 0.5f) {
                Utilities.lerpPoint(this.tmpPoint, sparkleStartPosition, sparkleEndPosition, this.progress / 0.5f);
                // tmpRect holds only the moving rect of this half; the other rect is the fixed
                // downRightClipRect, so the single scratch rect is never needed twice.
                clipRect = Utilities.lerpRectTo(tmpRect, this.downTextRect, this.downRightClipRect, this.progress / 0.5f);
                currentMoneyPosition = this.downRightClipRect;
                // Used as the sparkle alpha; it ramps from 0 to 255 in each half, so progress 0.5
                // gives 255 and progress 0.6 gives 51.
                currentMoneyAlpha = (int) (255 * this.progress / 0.5f);
            } else {
                Utilities.lerpPoint(this.tmpPoint, sparkleEndPosition, sparkleStartPosition, (this.progress - 0.5f) / 0.5f);
                clipRect = this.downRightClipRect;
                currentMoneyPosition = Utilities.lerpRectTo(tmpRect, this.downRightClipRect, this.downTextRect, (this.progress - 0.5f) / 0.5f);
                currentMoneyAlpha = (int) (255 * (this.progress - 0.5f) / 0.5f);
            }

            // The up text becomes PokerResources.WINNER in a white-to-gold blend, the winner glow
            // fades in with alpha 255 * progress, and no panel is drawn because the panel rect is
            // null.
            drawSeat(canvas, paint, //
                     backgroundColor, Utilities.blendColors(WHITE, GOLD, this.progress), //
                     PokerResources.WINNER, TRANSPARENT, null, Color.alpha(backgroundColor), WHITE, WHITE, previousMoney, //
                     this.money, clipRect, currentMoneyPosition, currentMoneyAlpha, tmpPoint, (int) (255 * progress), winnerProgress, //
                     null, 0, 0, null, null);
            break;
        }
        case WINNER_TO_WINNER: {
            // Same two-half money and sparkle animation as PLAYED_TO_WINNER, but starting from the
            // full winner look: fixed GOLD up text and WINNER_GREY background.
            final RectF clipRect;
            final RectF currentMoneyPosition;
            final int currentMoneyAlpha;
            if (this.progress <= 0.5f) {
                Utilities.lerpPoint(this.tmpPoint, sparkleStartPosition, sparkleEndPosition, this.progress / 0.5f);
                clipRect = Utilities.lerpRectTo(tmpRect, this.downTextRect, this.downRightClipRect, this.progress / 0.5f);
                currentMoneyPosition = this.downRightClipRect;
                currentMoneyAlpha = (int) (255 * this.progress / 0.5f);
            } else {
                Utilities.lerpPoint(this.tmpPoint, sparkleEndPosition, sparkleStartPosition, (this.progress - 0.5f) / 0.5f);
                clipRect = this.downRightClipRect;
                currentMoneyPosition = Utilities.lerpRectTo(tmpRect, this.downRightClipRect, this.downTextRect, (this.progress - 0.5f) / 0.5f);
                currentMoneyAlpha = (int) (255 * (this.progress - 0.5f) / 0.5f);
            }

            drawSeat(canvas, paint, // 
                     WINNER_GREY, GOLD, PokerResources.WINNER, TRANSPARENT, null, Color.alpha(WINNER_GREY), WHITE, WHITE, previousMoney, //
                     this.money, clipRect, currentMoneyPosition, currentMoneyAlpha, tmpPoint, (int) (255 * progress), winnerProgress, //
                     null, 0, 0, null, null);
            break;
        }
        case WINNER: {
            // Steady winner: glow at full alpha, balls moving with winnerProgress, a single money
            // text (null previous-money rect) and no sparkle (alpha 0, so tmpPoint is not read).
            drawSeat(canvas, paint, // 
                     WINNER_GREY, GOLD, PokerResources.WINNER, TRANSPARENT, null, Color.alpha(WINNER_GREY), WHITE, WHITE, previousMoney, //
                     this.money, null, downTextRect, 0, tmpPoint, 0xFF, winnerProgress, //
                     null, 0, 0, null, null);
            break;
        }
        case NOT_PLAYED: {
            // Like PLAYING without the timer: full-strength seat, with a blind panel only when
            // blindType is not NOT_BLIND.
            drawSeat(canvas, paint, //
                     DARK_GREY, WHITE, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null, // 
                     money, null, null, 0, null, 0, -1, blindText(null), //
                     blindType != BlindType.NOT_BLIND ? PANEL_TEXT_COLOR_BLINDS : 0, //
                     blindType != BlindType.NOT_BLIND ? PANEL_COLOR_BLINDS : 0, //
                     blindType != BlindType.NOT_BLIND ? AllPrecomputations.SEAT_PANEL_RECT[which] : null, //
                     blindType != BlindType.NOT_BLIND ? AllPrecomputations.SEAT_PANEL_TEXT_RECT[which] : null);
            break;
        }
        case BETTED: {
            // The steady action states BETTED, CALLED, CHECKED, RAISED and ALL_IN share one
            // pattern: yellow up text, no timer, and a full-size panel in that action's colours.
            drawSeat(canvas, paint, //
                     DARK_GREY, YELLOW, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.BETTED, //
                     PANEL_TEXT_COLOR_BETTED, PANEL_COLOR_BETTED, AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case CALLED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, YELLOW, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.CALLED, //
                     PANEL_TEXT_COLOR_CALLED, PANEL_COLOR_CALLED, AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case CHECKED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, YELLOW, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.CHECKED, //
                     PANEL_TEXT_COLOR_CHECKED, PANEL_COLOR_CHECKED, AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case RAISED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, YELLOW, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.RAISED, //
                     PANEL_TEXT_COLOR_RAISED, PANEL_COLOR_RAISED, AllPrecomputations.SEAT_PANEL_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case ALL_IN: {
            drawSeat(canvas, paint, //
                     DARK_GREY, YELLOW, upText, TRANSPARENT, null, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.ALL_IN, //
                     PANEL_TEXT_COLOR_ALL_IN, PANEL_COLOR_ALL_IN, AllPrecomputations.SEAT_PANEL_RECT[which],
                     AllPrecomputations.SEAT_PANEL_TEXT_RECT[which]);
            break;
        }
        case PLAYING_TO_ALL_IN: {
            // The transitions into an action (PLAYING_TO_ALL_IN, _BETTED, _CALLED, _CHECKED,
            // _RAISED) blend the up text between white and yellow, blend the timer toward
            // transparent and move the panel between its down and regular rects, all by progress.
            drawSeat(canvas, paint, //
                     DARK_GREY, Utilities.blendColors(WHITE, YELLOW, this.progress), upText, //
                     Utilities.blendColors(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), TRANSPARENT, this.progress),//
                     timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.ALL_IN, //
                     0xFFFFFFFF, PANEL_COLOR_ALL_IN, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which],
                                          this.progress));
            break;
        }
        case PLAYING_TO_BETTED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, Utilities.blendColors(WHITE, YELLOW, this.progress), upText, //
                     Utilities.blendColors(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), TRANSPARENT, this.progress),//
                     timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.BETTED, //
                     PANEL_TEXT_COLOR_BETTED, PANEL_COLOR_BETTED, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which],
                                          this.progress));
            break;
        }
        case PLAYING_TO_CALLED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, Utilities.blendColors(WHITE, YELLOW, this.progress), upText, //
                     Utilities.blendColors(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), TRANSPARENT, this.progress),//
                     timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.CALLED, //
                     PANEL_TEXT_COLOR_CALLED, PANEL_COLOR_CALLED, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which],
                                          this.progress));
            break;
        }
        case PLAYING_TO_CHECKED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, Utilities.blendColors(WHITE, YELLOW, this.progress), upText, //
                     Utilities.blendColors(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), TRANSPARENT, this.progress),//
                     timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.CHECKED, //
                     PANEL_TEXT_COLOR_CHECKED, PANEL_COLOR_CHECKED, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which],
                                          this.progress));
            break;
        }
        case PLAYING_TO_RAISED: {
            drawSeat(canvas, paint, //
                     DARK_GREY, Utilities.blendColors(WHITE, YELLOW, this.progress), upText, //
                     Utilities.blendColors(Utilities.shiftHue(TIMER_GREEN, 0, timeLeft), TRANSPARENT, this.progress),//
                     timeLeft, Color.alpha(DARK_GREY), TRANSPARENT, WHITE, null,// 
                     money, null, null, 0, null, 0, -1, PokerResources.RAISED, //
                     PANEL_TEXT_COLOR_RAISED, PANEL_COLOR_RAISED, //
                     Utilities.lerpRectTo(this.panelTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_RECT[which], AllPrecomputations.SEAT_PANEL_RECT[which], this.progress),
                     Utilities.lerpRectTo(this.textTransitionRect, AllPrecomputations.SEAT_PANEL_DOWN_TEXT_RECT[which], AllPrecomputations.SEAT_PANEL_TEXT_RECT[which],
                                          this.progress));
            break;
        }
        // INVISIBLE and any other state without a case draw nothing.
        default: {
            break;
        }
        }

        canvas.restore();
    }

    /**
     * Draws the seat to the canvas with the parameters specified.
     *
     * @param canvas the canvas
     * @param paint the paint
     * @param backgroundColor the background color
     * @param upTextColor the up text color
     * @param upText the up text
     * @param timerColor the timer color
     * @param timeLeft the time left
     * @param alpha the alpha
     * @param moneyColor the color of the previous money text
     * @param ranking the color of the money text
     * @param previousMoneyText the previous money text
     * @param moneyText the money text
     * @param previousMoneyDrawingPath the previous money clip rect, or null to draw only the money text
     * @param currentMoneyDrawingPath the current money clip rect
     * @param sparkleAlpha the sparkle alpha
     * @param sparklePosition the sparkle position
     * @param winnerGlowAlpha the winner glow alpha
     * @param winnerProgress the winner progress
     * @param panelText the panel text
     * @param panelTextColor the panel text color
     * @param panelColor the panel color
     * @param panelRect the panel rect
     * @param panelTextRect the panel text rect
     */
    public final void drawSeat(Canvas canvas, Paint paint, //
                          final int backgroundColor,//
                          final int upTextColor,//
                          final String upText, //
                          final int timerColor, //
                          final Float timeLeft,//
                          final int alpha,//
                          final int moneyColor, //
                          final int ranking, //
                          final String previousMoneyText, //
                          final String moneyText, //
                          final RectF previousMoneyDrawingPath, //
                          final RectF currentMoneyDrawingPath,//
                          final int sparkleAlpha,//
                          final PointF sparklePosition,//
                          final int winnerGlowAlpha, //
                          final float winnerProgress,//
                          final String panelText, //
                          final int panelTextColor, //
                          final int panelColor, //
                          final RectF panelRect, final RectF panelTextRect) {
        // Fills the panel, sweeps the white shine band across it and writes the panel text, all
        // inside save/restore so the clip below does not affect the rest of the seat.
        if (panelRect != null) {
            canvas.save();
            paint.setColor(panelColor);
            // Clips to the top 67% of the panel height, so a panel from y 100 to 130 is clipped at
            // y 120.1 and the lower part of the round rect is not drawn.
            canvas.clipRect(panelRect.left, panelRect.top, panelRect.right, panelRect.top + (panelRect.bottom - panelRect.top) * 0.67f);
            canvas.drawRoundRect(panelRect, AllPrecomputations.SEAT_CORNER_RADIUS, AllPrecomputations.SEAT_CORNER_RADIUS, paint);
            // The shine moves with the seat's progress field, not a parameter, so in steady states
            // the band sits where the last progress value put it.
            gradientMatrix.reset();
            gradientMatrix.setTranslate(gradientShift * progress, 0);
            panelGradient.setLocalMatrix(gradientMatrix);
            paint.setShader(panelGradient);
            canvas.drawRoundRect(panelRect, AllPrecomputations.SEAT_CORNER_RADIUS, AllPrecomputations.SEAT_CORNER_RADIUS, paint);
            // Clearing the shader is needed because the same Paint draws the text and every later
            // layer.
            paint.setShader(null);
            Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, panelText, panelTextRect, panelTextColor, 13.5f);
            canvas.restore();
        }

        // Any non-zero glow alpha turns on the glow bitmap, the orbiting balls and, further down,
        // the chip particles.
        if (winnerGlowAlpha != 0) {
            paint.setAlpha(winnerGlowAlpha);
            canvas.drawBitmap(PokerResources.winnerGlowBitmap, //
                              AllPrecomputations.SEAT_WINNER_GLOW_RECT[which].left, //
                              AllPrecomputations.SEAT_WINNER_GLOW_RECT[which].top, //
                              paint); //

            for (int i = 0; i < ballOffsets.length; i++) {
                // Each ball's distance along the outline is its offset share of the length plus a
                // third of the length per unit of winnerProgress, wrapped by the length; for
                // length 300, offset 0.05 and winnerProgress 0.5 this is 15 + 50 = 65.
                pathMeasure.getPosTan((pathMeasure.getLength() * ballOffsets[i] + pathMeasure.getLength() / 3 * winnerProgress) % pathMeasure.getLength(), ballPosition, null);
                // Subtracting half the ball size centres the ball bitmap on the measured point.
                canvas.drawBitmap(PokerResources.winnerGlowBallBitmap, //
                                  ballPosition[0] - AllPrecomputations.SEAT_WINNER_GLOW_BALL_SIZE / 2, //
                                  ballPosition[1] - AllPrecomputations.SEAT_WINNER_GLOW_BALL_SIZE / 2, //
                                  paint); //
            }
        }

        // setColor also sets the paint's alpha, replacing the glow alpha set above, so the seat
        // bitmap is drawn with backgroundColor's alpha.
        paint.setColor(backgroundColor);
        canvas.drawBitmap(PokerResources.seatBitmap, seatRect.left, seatRect.top, paint);

        // timeLeft is unboxed only inside this block, so callers may pass null only together with
        // a timerColor whose alpha is zero.
        if (Color.alpha(timerColor) != 0) {
            sweepColors[0] = TRANSPARENT;
            sweepColors[1] = TRANSPARENT;
            sweepColors[2] = timerColor;
            sweepColors[3] = timerColor;

            // The arc from the start up to timeLeft is transparent and the rest up to the end is
            // timerColor, so timeLeft 0.75 lights the last quarter of the turn; the positions stay
            // increasing only for timeLeft from 0.002 to 1.
            sweepPositions[0] = SWEEP_TRANSITION_RANGE;
            sweepPositions[1] = timeLeft - SWEEP_TRANSITION_RANGE;
            sweepPositions[2] = timeLeft;
            sweepPositions[3] = 1f;

            // while the panel is still sliding in, the timer follows the plain seat outline
            final boolean shouldDrawArrow = this.state == State.PLAYING_TO_FOLDED ||
                                            this.state == State.PLAYING_TO_ALL_IN ||
                                            this.state == State.PLAYING_TO_BETTED ||
                                            this.state == State.PLAYING_TO_CALLED ||
                                            this.state == State.PLAYING_TO_CHECKED ||
                                            this.state == State.PLAYING_TO_RAISED;
            paint.setColor(timerColor);
            sweepMatrix.reset();
            // SweepGradient starts at the positive x axis, and rotating by -90 degrees about the
            // seat center moves that start to the top.
            sweepMatrix.setRotate(-90, center.x, center.y);
            // A new SweepGradient is built each frame because its colours and positions are fixed
            // when it is constructed.
            SweepGradient sweepGradient = new SweepGradient(AllPrecomputations.SEAT_CENTER[which].x, AllPrecomputations.SEAT_CENTER[which].y, sweepColors,
                                                            sweepPositions);
            sweepGradient.setLocalMatrix(sweepMatrix);
            paint.setShader(sweepGradient); //
            canvas.save();
            // winnerPanelPath is chosen only when a panel rect is passed outside the transition
            // states, for example PLAYING at a blind seat.
            canvas.drawPath((panelRect != null && !shouldDrawArrow) ? winnerPanelPath : winnerPath, paint);
            canvas.restore();
            paint.setShader(null);
        }

        Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, upText, upTextRect, upTextColor, 13.5f);

        // Sets the alpha used for the avatar and the money text; every call from draw passes the
        // background colour's alpha here.
        paint.setAlpha(alpha);

        // The avatar is looked up by playerId in the application-wide map on each frame; when
        // there is no bitmap, the avatar is skipped.
        final Bitmap avatarBitmap = PokerApplication.avatarBitmaps.get(playerId);

        if (avatarBitmap != null) {
            // Centres the avatar horizontally and aligns it with the rect's top: an 80-wide rect
            // and a 60-wide bitmap place it 10 pixels in.
            canvas.drawBitmap(avatarBitmap, avatarRect.left + (avatarRect.width() - avatarBitmap.getWidth()) / 2, avatarRect.top, paint); //
        }

        // A null previous-money rect means one centred money text in the colour passed as ranking;
        // otherwise the old and new amounts are each drawn clipped to their own rect, which lets
        // one give way to the other.
        if (previousMoneyDrawingPath == null) {
            Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, moneyText, downTextRect, ranking, 13.5f);
        } else {
            Utilities.drawCenteredTextClipped(AllPrecomputations.HEIGHT, canvas, paint, previousMoneyText, downTextRect, moneyColor, 13.5f, previousMoneyDrawingPath);
            Utilities.drawCenteredTextClipped(AllPrecomputations.HEIGHT, canvas, paint, moneyText, downTextRect, ranking, 13.5f, currentMoneyDrawingPath);
        }

        // sparklePosition and sparkleBitmap are dereferenced only when sparkleAlpha is non-zero,
        // so both must be set before the winner transitions are drawn.
        if (sparkleAlpha != 0) {
            paint.setAlpha(sparkleAlpha);
            canvas.save();
            canvas.translate(sparklePosition.x, sparklePosition.y);
            // Spins the sparkle a full turn as progress goes from 0 to 1, about the bitmap's own
            // centre after the translate.
            canvas.rotate(360 * progress, sparkleBitmap.getWidth() / 2f, sparkleBitmap.getHeight() / 2f);
            canvas.drawBitmap(sparkleBitmap, 0, 0, paint);
            canvas.restore();
        }

        if (winnerGlowAlpha != 0) {
            // Eases the first half of progress with an exponent of 0.3 and holds 1 after it:
            // progress 0.25 gives 0.5^0.3, about 0.81, so the chips are at alpha about 47, and
            // from progress 0.5 on they are fully transparent.
            final float progress = (float) Math.pow(Math.min(this.progress, 0.5f) / 0.5f, 0.3d);
            paint.setAlpha((int) (0xFF - 0xFF * progress));
            for (int i = 0; i < particleCenters.length; i++) {
                chipMatrix.reset();
                // The interpolated scale modulo 2 minus 1 lies in [-1, 1) for non-negative values
                // (1.9 gives 0.9, 2.4 gives -0.6), so the chip flips vertically as the value
                // grows; the post calls apply scale, rotation and translation in that order.
                chipMatrix.postScale(1, Utilities.lerpFloat(particleStartScales[i], particleEndScales[i], progress) % 2 - 1, //
                                     PokerResources.winningChip.getWidth() / 2f, //
                                     PokerResources.winningChip.getHeight() / 2f);
                chipMatrix.postRotate(Utilities.lerpFloat(particleStartAngles[i], particleEndAngles[i], progress), //
                                      PokerResources.winningChip.getWidth() / 2f, PokerResources.winningChip.getHeight() / 2f);
                // Moves the chip centre from its emitting point toward its target with the eased
                // progress, then offsets by half the chip size so the bitmap is centred there.
                Utilities.lerpPoint(chipPoint, particleCenters[i], particleTargets[i], progress);
                chipMatrix.postTranslate(chipPoint.x - PokerResources.winningChip.getWidth() / 2f, //
                                         chipPoint.y - PokerResources.winningChip.getHeight() / 2f);
                canvas.drawBitmap(PokerResources.winningChip, chipMatrix, paint);
            }
        }
    }

    /**
     * Returns the blind tag of this seat, or the given text
     * if the player is not a blind at this seat.
     *
     * @param previous the previous text at the seat
     * @return the string
     */
    public final String blindText(String previous) {
        // blindType must not be null, since a switch on null throws NullPointerException.
        switch (blindType) {
        case NOT_BLIND:
            return previous;
        case BIG_BLIND:
            return PokerResources.BIG_BLIND;
        case SMALL_BLIND:
            return PokerResources.SMALL_BLIND;
        default:
            // Any other BlindType yields null text.
            return null;
        }
    }

    /**
     * Gets the blind type.
     *
     * @return the blind type
     */
    public BlindType getBlindType() {
        return blindType;
    }

    /**
     * Gets the money.
     *
     * @return the money
     */
    public String getMoney() {
        return money;
    }

    /**
     * Gets the player.
     *
     * @return the player
     */
    public Long getPlayerId() {
        return playerId;
    }

    /**
     * Gets the previous money.
     *
     * @return the previous money
     */
    public String getPreviousMoney() {
        return previousMoney;
    }

    /**
     * Gets the progress.
     *
     * @return the progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Gets the ranking.
     *
     * @return the ranking
     */
    public String getRanking() {
        return ranking;
    }

    /**
     * Gets the sparkle bitmap.
     *
     * @return the sparkle bitmap
     */
    public Bitmap getSparkleBitmap() {
        return sparkleBitmap;
    }

    /**
     * Gets the state.
     *
     * @return the state
     * @see State
     */
    public State getState() {
        return state;
    }

    /**
     * Gets the time left.
     *
     * @return the time left
     */
    public float getTimeLeft() {
        return timeLeft;
    }

    /**
     * Gets the up text.
     *
     * @return the up text
     */
    public String getUpText() {
        return upText;
    }

    /**
     * Gets the position of seat around the table.
     *
     * @return the position
     */
    public int getWhich() {
        return which;
    }

    /**
     * Gets the winner progress.
     *
     * @return the winner progress
     */
    public float getWinnerProgress() {
        return winnerProgress;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(MotionEvent ev) {
        // An invisible seat ignores new touches but still follows a gesture that began while it
        // was visible, so pressed can still be cleared on ACTION_UP.
        if (state == State.INVISIBLE && !pressed)
            return false;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // A press begins only inside touchRect and is consumed, so this seat keeps receiving
            // the rest of the gesture.
            if (touchRect.contains(ev.getX(), ev.getY())) {
                this.pressed = true;
                return true;
            }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Moves are consumed while pressed, even outside the rect, because the click is
            // decided on release.
            if (this.pressed) {
                return true;
            }
            break;
        }
        case MotionEvent.ACTION_UP: {
            // Release clears pressed and fires the listener only if the finger is still inside
            // touchRect; the event is consumed either way, and a null listener just skips the
            // callback.
            if (this.pressed) {
                this.pressed = false;
                if (touchRect.contains(ev.getX(), ev.getY())) {
                    if (this.listener != null)
                        this.listener.onClick(ev);
                }
                return true;
            }
            break;
        }
        }

        // Other actions, and any event while not pressed, are not consumed and leave pressed
        // unchanged.
        return false;
    }

    /**
     * Sets the blind type.
     *
     * @param blindType the new blind type
     */
    public void setBlindType(final BlindType blindType) {
        // A null value makes the next draw in PLAYING or NOT_PLAYED throw, because blindText
        // switches on it.
        this.blindType = blindType;
    }

    /**
     * Sets the money.
     *
     * @param money the new money
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Sets the listener for the touch event.
     *
     * @param listener the new on click listener
     */
    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the player.
     *
     * @param player the new player
     */
    public void setPlayerId(Long player) {
        // Key used to fetch the avatar from PokerApplication.avatarBitmaps on each draw.
        this.playerId = player;
    }

    /**
     * Sets the previous money.
     *
     * @param previousMoney the new previous money
     */
    public void setPreviousMoney(String previousMoney) {
        this.previousMoney = previousMoney;
    }

    /**
     * Sets the progress of the seat state animation.
     *
     * @param progress the new progress
     */
    public void setProgress(float progress) {
        // Read by draw as the fraction of the current transition; the winner states split it at
        // 0.5, and it also drives the panel shine position and the sparkle spin.
        this.progress = progress;
    }

    /**
     * Sets the ranking.
     *
     * @param ranking the new ranking
     */
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * Sets the sparkle bitmap.
     *
     * @param sparkleBitmap the new sparkle bitmap
     */
    public void setSparkleBitmap(Bitmap sparkleBitmap) {
        // Must be set before any state with a non-zero sparkle alpha is drawn.
        this.sparkleBitmap = sparkleBitmap;
    }

    /**
     * Sets the state.
     *
     * @param state the new state
     * @see State
     */
    public void setState(State state) {
        // Takes effect on the next draw; progress is not reset here, so callers set it themselves
        // for the new transition.
        this.state = state;
    }

    /**
     * Sets the time left.
     *
     * @param timeLeft the new time left
     */
    public void setTimeLeft(float timeLeft) {
        // Fraction for the timer sweep; drawSeat keeps its gradient positions increasing only for
        // values from 0.002 to 1.
        this.timeLeft = timeLeft;
    }

    /**
     * Sets the up text.
     *
     * @param upText the new up text
     */
    public void setUpText(String upText) {
        this.upText = upText;
    }

    /**
     * Sets the winner progress.
     *
     * @param winnerProgress the new winner progress
     */
    public void setWinnerProgress(float winnerProgress) {
        // Each unit moves the glow balls a third of the way around the seat outline.
        this.winnerProgress = winnerProgress;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void transferTo(GraphicsNode graphicsNode) {
        // The target must be a Seat, otherwise the cast throws ClassCastException; geometry tied
        // to which is not copied, so the target keeps its own rects and paths.
        Seat seat = (Seat) graphicsNode;
        seat.listener = this.listener;
        // Assigned by reference, so after the transfer both seats share one touch RectF.
        seat.touchRect = this.touchRect;
        seat.pressed = this.pressed;
        seat.state = this.state;
        seat.progress = this.progress;
        seat.winnerProgress = this.winnerProgress;
        seat.previousMoney = this.previousMoney;
        seat.money = this.money;
        seat.ranking = this.ranking;
        seat.upText = this.upText;
        seat.playerId = this.playerId;
        seat.timeLeft = this.timeLeft;
        seat.sparkleBitmap = this.sparkleBitmap;
        seat.emptySeatBitmap = this.emptySeatBitmap;
        seat.blindType = this.blindType;

        // Copies values into the target's own arrays; the lengths match because every Seat
        // constructor sizes these arrays the same way.
        System.arraycopy(ballOffsets, 0, seat.ballOffsets, 0, ballOffsets.length);
        for (int i = 0; i < seat.particleCenters.length; i++) {
            // PointF.set copies the coordinates into the target's existing points, so the target's
            // chip burst matches this seat's.
            seat.particleCenters[i].set(this.particleCenters[i]);
            seat.particleTargets[i].set(this.particleTargets[i]);
        }
        System.arraycopy(particleStartAngles, 0, seat.particleStartAngles, 0, particleStartAngles.length);
        System.arraycopy(particleEndAngles, 0, seat.particleEndAngles, 0, particleEndAngles.length);
        System.arraycopy(particleStartScales, 0, seat.particleStartScales, 0, particleStartScales.length);
        System.arraycopy(particleEndScales, 0, seat.particleEndScales, 0, particleEndScales.length);
    }
}
