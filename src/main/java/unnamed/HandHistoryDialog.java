/*
 * A dialog slides in from the left when shown, draws a HandRecord's board and hero cards as
 * images, lists its pots through PreviousHandAdapter, and slides back out before dismissing.
 * HandRecord is filled by callers through its setters and addWinner. Its describe() builds a text
 * report, with most ids and amounts masked, which the report button hands to FeedbackListener.
 * show() waits for the first layout pass before building the entry animation, because the slide
 * distance depends on the panel's measured width. Tapping the backdrop or the close button runs
 * the exit slide and only then dismisses.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.interpolation.Easing;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.engine.structures.GameType;
import com.brisaro.poker.graphics.PokerResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Shows the last recorded hand: board and hero cards, pot results, and a report button. Views are
 * bound in onCreate, so setHandRecord and the animations need the dialog to be created first.
 */
public class HandHistoryDialog extends Dialog {
    /**
     * Kept so setHandRecord can build a new adapter.
     */
    public Context context;
    public ListView resultsListView;
    public HandRecord handHistory;
    public PreviousHandAdapter resultsAdapter;
    /**
     * Four hero card slots; the third and fourth are only shown for OMAHA_HIGH_LOW.
     */
    public ImageView[] handCardViews;
    /**
     * Five board slots; slot i shows board card i.
     */
    public ImageView[] boardCardViews;
    /**
     * dialogView is the panel that slides, and parentView is the backdrop whose alpha fades and
     * whose tap closes the dialog.
     */
    public FrameLayout dialogView;
    public FrameLayout parentView;
    public final FeedbackListener reportListener;

    public HandHistoryDialog(Context context, FeedbackListener reportListener) {
        super(context, R.style.CustomProgressDialogTheme);

        this.context = context;
        this.reportListener = reportListener;
    }

    private void hideDialog() {
        dismissAnimated();
    }

    /**
     * dismiss is only called from onAnimationEnd, so the views stay attached until the slide-out
     * has finished; dismissing earlier would cut the animation off.
     */
    public final void dismissAnimated() {
        AnimatorSet exitAnimation = createExitAnimation();

        exitAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HandHistoryDialog.this.dismiss();
            }
        });

        exitAnimation.start();
    }

    /**
     * Sets the panel's alpha to 0.91, jumps it off-screen to the left, then builds a 500 ms slide
     * back to 0 together with a backdrop fade from 0 to 0.91. For example, a width of 400 gives an
     * offset of 520, so the panel slides from -520 to 0. The width is only known after layout.
     */
    public final AnimatorSet createEntryAnimation() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0.91f);
        // A zero-duration animator applies its value at once, so the panel is already off-screen
        // before the set's first frame instead of flashing in its resting place.
        alphaAnimator.setDuration(0).start();

        int offsetAnim = (int) (dialogView.getWidth() * 1.3f);
        ObjectAnimator offsetAnimFrom = ObjectAnimator.ofFloat(dialogView, "translationX", -offsetAnim);
        offsetAnimFrom.setDuration(0).start();
        offsetAnimFrom = ObjectAnimator.ofFloat(dialogView, "translationX", -offsetAnim, 0);
        offsetAnimFrom.setDuration(500);
        offsetAnimFrom.setInterpolator(new EasingInterpolator(Easing.Ease.SINE_OUT));

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(parentView, "alpha", 0, 0.91f);
        fadeAnim.setDuration(500);
        fadeAnim.setInterpolator(new EasingInterpolator(Easing.Ease.SINE_OUT));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(offsetAnimFrom, fadeAnim);

        return animatorSet;
    }

    /**
     * Slides the panel from 0 to -1.3 times its width over 500 ms with a SINE_IN ease, mirroring
     * the entry slide.
     */
    public final AnimatorSet createExitAnimation() {
        int offsetAnim = (int) (dialogView.getWidth() * 1.3f);
        ObjectAnimator offsetTo = ObjectAnimator.ofFloat(dialogView, "translationX", 0, -offsetAnim);
        offsetTo.setDuration(500);
        offsetTo.setInterpolator(new EasingInterpolator(Easing.Ease.SINE_IN));

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(parentView, "alpha", parentView.getAlpha(), 0);
        fadeAnim.setDuration(500);
        fadeAnim.setInterpolator(new EasingInterpolator(Easing.Ease.SINE_IN));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(offsetTo);

        return animatorSet;
    }

    /**
     * Rebuilds the adapter for the record's game type, fills the board and hero card images, then
     * hands the pots to the adapter. Card values index PokerResources.cardBitmapIds, and a board
     * longer than five would overrun boardCardViews.
     */
    public void setHandRecord(HandRecord handHistory) {
        Logger.log("PreviousHandDialog", "updateViews().roundSerial: " + handHistory.getRoundSerial());
        this.handHistory = handHistory;
        resultsAdapter = new PreviousHandAdapter(context, handHistory.getGameType());
        // 52 marks an empty card slot
        for (int boardCard = 0; boardCard < handHistory.getBoard().length; ++boardCard) {
            if (handHistory.getBoard()[boardCard] != 52) {
                boardCardViews[boardCard].setImageResource(PokerResources.cardBitmapIds[handHistory.getBoard()[boardCard]]);
                boardCardViews[boardCard].setVisibility(ImageView.VISIBLE);
            } else {
                boardCardViews[boardCard].setVisibility(ImageView.GONE);
            }
        }

        // A hero seat of -1 means there is no hero hand to show, so every hand slot is hidden.
        if (handHistory.getHeroSeat() == -1) {
            for (int i = 0; i < handCardViews.length; ++i) {
                handCardViews[i].setVisibility(ImageView.GONE);
            }
        } else {
            for (int i = 0; i < handCardViews.length; ++i) {
                // A slot is hidden when the hero holds fewer cards than its index or when it holds
                // the empty marker; a two-card hand hides slots 2 and 3.
                if (i >= handHistory.getHoleCards()[handHistory.getHeroSeat()].length ||
                        handHistory.getHoleCards()[handHistory.getHeroSeat()][i] == 52) {
                    handCardViews[i].setVisibility(ImageView.GONE);
                    continue;
                }
                // Slots 0 and 1 show any real card, but slots 2 and 3 only do so for
                // OMAHA_HIGH_LOW, so other game types with four cards still show only two.
                if (i < 2) {
                    handCardViews[i].setImageResource(PokerResources.cardBitmapIds[handHistory.getHoleCards()[handHistory.getHeroSeat()][i]]);
                    handCardViews[i].setVisibility(ImageView.VISIBLE);
                } else {
                    if (handHistory.getGameType() == GameType.OMAHA_HIGH_LOW) {
                        handCardViews[i].setImageResource(PokerResources.cardBitmapIds[handHistory.getHoleCards()[handHistory.getHeroSeat()][i]]);
                        handCardViews[i].setVisibility(ImageView.VISIBLE);
                    } else {
                        handCardViews[i].setVisibility(ImageView.GONE);
                    }
                }
            }
        }

        // Pots are set before the adapter is attached, so the list first draws with its data.
        resultsAdapter.setPots(handHistory.getPots());
        resultsListView.setAdapter(resultsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previous_hand_dialog);

        dialogView = findViewById(R.id.theDialog);
        // The panel sits at 0.8 alpha until the entry animation sets it to 0.91.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0.8f);
        alphaAnimator.setDuration(0).start();
        parentView = findViewById(R.id.parent);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
        Button btnReport = findViewById(R.id.reportButton);
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report button does nothing until setHandRecord has supplied a history.
                if (handHistory != null) {
                    reportListener.onSendFeedback("Poker " + "Hand Report ", handHistory.describe());
                }
            }
        });

        Button btnDone = findViewById(R.id.closeButton);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });

        resultsListView = (ListView) findViewById(R.id.resultsListView);
        handCardViews = new ImageView[4];
        handCardViews[0] = (ImageView) findViewById(R.id.yourHandCard1);
        handCardViews[1] = (ImageView) findViewById(R.id.yourHandCard2);
        handCardViews[2] = (ImageView) findViewById(R.id.yourHandCard3);
        handCardViews[3] = (ImageView) findViewById(R.id.yourHandCard4);

        boardCardViews = new ImageView[5];
        boardCardViews[0] = (ImageView) findViewById(R.id.boardCard1);
        boardCardViews[1] = (ImageView) findViewById(R.id.boardCard2);
        boardCardViews[2] = (ImageView) findViewById(R.id.boardCard3);
        boardCardViews[3] = (ImageView) findViewById(R.id.boardCard4);
        boardCardViews[4] = (ImageView) findViewById(R.id.boardCard5);
    }

    @Override
    public void onStart() {
        super.onStart();
        CommonApplication.stopSoundEffect(1);
    }

    @Override
    public void show() {
        super.show();
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                createEntryAnimation().start();
                dialogView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Receives a subject and the describe() text when the report button is pressed.
     */
    public interface FeedbackListener {
        void onSendFeedback(String subject, String body);
    }

    /**
     * Mutable record of one hand, filled through its setters. describe() reads board, stacks,
     * names, holeCards and pots, so those must be set before it is called.
     */
    public static final class HandRecord {
        public int[] board;
        public int[][] holeCards;
        public String[] names;
        public long[] stacks;
        public long[] winnings;
        public List seats;
        public List pots;
        /**
         * Stays 0 until setSeatOfPlayer is called; -1 means there is no hero.
         */
        public int heroSeat;
        public GameType gameType;
        public int roundSerial;
        public long tableId;

        public HandRecord(GameType gt, long tableId, int roundSerial) {
            this.gameType = gt;
            seats = new ArrayList();
            pots = new ArrayList();
            this.tableId = tableId;
            this.roundSerial = roundSerial;
        }

        /**
         * Creates the pot list again if it is null, and appends one Pot per call, so pots are
         * reported in call order.
         */
        public void addWinner(String potName, String handInWords, long amount, boolean[] winners, int[] winnerCards, int[] handCards) {
            if (pots == null) {
                pots = new ArrayList();
            }
            pots.add(new Pot(potName, handInWords, amount, winners, winnerCards, handCards));
        }

        public int[] getBoard() {
            return board;
        }

        public int[][] getHoleCards() {
            return holeCards;
        }

        public GameType getGameType() {
            return gameType;
        }

        public int getRoundSerial() {
            return roundSerial;
        }

        public List getPots() {
            return pots;
        }

        /**
         * Builds a header with round, table and game type, then the board cards, then one line for
         * each seat with a positive stack, then one line for each pot. OMAHA_HIGH_LOW seat lines
         * list four hole cards instead of two.
         */
        public String describe() {
            String str = "# round/table: " + roundSerial + "/" + this.tableId + ", gametype: " + gameType.toString() + System.getProperty("line.separator");
            str += "Board cards: ";
            for (int i = 0; i < board.length; ++i) {
                str += PokerApplication.cardToString(board[i]) + " ";
            }
            str += System.getProperty("line.separator");
            for (int i = 0; i < stacks.length; ++i) {
                if (stacks[i] > 0) {
                    // The stack value is printed as the seat's id, in full for the hero seat and
                    // masked for every other seat.
                    str += "Seat: " + i + " id: " + (i == heroSeat ? stacks[i] : maskId(stacks[i])) + " - " + names[i] + " - cards: " + PokerApplication.cardToString(holeCards[i][0]) + " " + PokerApplication.cardToString(holeCards[i][1]);
                    if (gameType == GameType.OMAHA_HIGH_LOW) {
                        str += " " + PokerApplication.cardToString(holeCards[i][2]) + " " + PokerApplication.cardToString(holeCards[i][3]);
                    }
                    str += System.getProperty("line.separator");
                }
            }
            Enumeration<Pot> potsEnum = Collections.enumeration(pots);
            while (potsEnum.hasMoreElements()) {
                Pot pot = potsEnum.nextElement();
                // A pot amount is printed unmasked only when there is a hero and the amount equals
                // the hero's stacks entry.
                str += "Pot: " + (heroSeat >= 0 && pot.amount == stacks[heroSeat] ? pot.amount : maskId(pot.amount)) + " - '" + pot.name + ": " + pot.handName + '\'';
                if (gameType == GameType.OMAHA_HIGH_LOW) {
                    String winnerHandCards = "";
                    // The first four winners flags select winnerCards, and the later flags select
                    // handCards shifted by four.
                    for (int i = 0; i < 4; ++i) {
                        if (pot.winners[i]) {
                            winnerHandCards += PokerApplication.cardToString(pot.winnerCards[i]) + " ";
                        }
                    }
                    winnerHandCards += " ~ ";
                    for (int i = 4; i < pot.winners.length; ++i) {
                        if (pot.winners[i]) {
                            winnerHandCards += PokerApplication.cardToString(pot.handCards[i - 4]) + " ";
                        }
                    }
                    str += " " + winnerHandCards + System.getProperty("line.separator");
                } else {
                    String winnerHandCards = "";
                    // For other games the split is at two: with seven flags, indexes 2 to 6 map to
                    // handCards 0 to 4.
                    for (int i = 0; i < 2; ++i) {
                        if (pot.winners[i]) {
                            winnerHandCards += PokerApplication.cardToString(pot.winnerCards[i]) + " ";
                        }
                    }
                    winnerHandCards += " ~ ";
                    for (int i = 2; i < pot.winners.length; ++i) {
                        if (pot.winners[i]) {
                            winnerHandCards += PokerApplication.cardToString(pot.handCards[i - 2]) + " ";
                        }
                    }
                    str += " " + winnerHandCards + System.getProperty("line.separator");
                }
            }
            return str;
        }

        // Replaces all but the last three digits with '*'
        public final String maskId(long originalId) {
            String strId = String.valueOf(originalId);
            String maskedId = "";

            for (int i = 0; i < strId.length(); ++i) {
                // The test keeps only the last three positions, so 1234567 becomes "****567", and
                // ids of three digits or fewer stay unchanged.
                if (i - strId.length() > -4) {
                    maskedId += strId.substring(i, i + 1);
                } else {
                    maskedId += "*";
                }
            }

            return maskedId;
        }

        public int getHeroSeat() {
            return heroSeat;
        }

        public void setBoard(int board[]) {
            this.board = board;
        }

        public void setCards(int holeCards[][]) {
            this.holeCards = holeCards;
        }

        public void setPlayerNames(String names[]) {
            this.names = names;
        }

        /**
         * The stacks stored here double as seat occupancy (positive entries) and as the ids that
         * describe() prints.
         */
        public void setSeats(long stacks[]) {
            this.stacks = stacks;
        }

        public void setStakes(long winnings[]) {
            this.winnings = winnings;
        }

        public void setSeatOfPlayer(int heroSeat) {
            this.heroSeat = heroSeat;
        }
    }

    /**
     * One pot's result. Its winners flags mark winning card positions, split between winnerCards
     * and handCards as describe() reads them.
     */
    public static class Pot {
        public String name;
        public String handName;
        public long amount;
        public boolean[] winners;
        public int[] winnerCards;
        public int[] handCards;

        public Pot(String name, String handName, long amount, boolean[] winners, int[] winnerCards, int[] handCards) {
            this.name = name;
            this.handName = handName;
            this.amount = amount;
            this.winners = winners;
            this.winnerCards = winnerCards;
            this.handCards = handCards;
        }
    }
}
