// Part of the stand-in for the poker game server (a game's server, not rebuilt): one five-seat
// no-limit Texas Hold'em cash table with a house player that checks or calls.
package gameserver;

import com.brisaro.poker.engine.structures.ActionsPermitted;
import com.brisaro.poker.engine.structures.BettingRound;
import com.brisaro.poker.engine.structures.BlindType;
import com.brisaro.poker.engine.structures.FutureActionsPermitted;
import com.brisaro.poker.engine.structures.GameConfiguration;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.GameType;
import com.brisaro.poker.engine.structures.PlayerState;
import com.brisaro.poker.engine.structures.TournamentType;
import com.brisaro.poker.engine.structures.Pot;
import com.brisaro.poker.engine.structures.Winner;
import com.brisaro.poker.responses.enumerations.BettingRule;
import com.brisaro.poker.server.communication.server2client.GameAction;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The game: seats, blinds, dealing from a shuffled deck, the four betting rounds and the showdown.
 * Each change is told to the listener as a GameAction type with the seat and player that made it;
 * the listener asks for each client's own view of the state. Not thread-safe: the server
 * serializes the calls.
 */
class Table {
    static final int SEATS = 5;
    static final int HOUSE_SEAT = 0;
    static final long HOUSE_ID = 1_000_000_000L;
    static final long SMALL_BLIND = 10, BIG_BLIND = 20, MIN_BUY_IN = 200, MAX_BUY_IN = 2000;
    static final long TURN_MS = 20000;

    interface Listener {
        void onAction(GameAction.Type type, int seat, Long playerId, Boolean roundEnded);
    }

    final GameConfiguration configuration = new GameConfiguration();
    final long[] seats = new long[SEATS];
    final String[] names = new String[SEATS];
    final long[] stakes = new long[SEATS];
    final long[] stacks = new long[SEATS];
    /** Chips each seat put in the pots in the earlier rounds of this hand. */
    final long[] collected = new long[SEATS];
    final PlayerState[] states = new PlayerState[SEATS];
    final BlindType[] blinds = new BlindType[SEATS];
    final int[][] cards = new int[SEATS][2];
    final int[] board = new int[5];
    final boolean[] acted = new boolean[SEATS];
    final boolean[] shown = new boolean[SEATS];
    final Random random = new SecureRandom();
    final Listener listener;
    List<Pot> pots = new ArrayList<>();
    BettingRound round = BettingRound.WAITING;
    boolean handRunning;
    int dealer = SEATS - 1, current, roundSerial;
    long minimumRaise, turnDeadline;

    Table(Listener listener) {
        this.listener = listener;
        GameConfiguration c = configuration;
        c.numberOfSeats = SEATS;
        c.numberOfHoleCards = 2;
        c.gameType = GameType.TEXAS;
        c.bettingRule = BettingRule.NO_LIMIT;
        c.minimumBuyIn = MIN_BUY_IN;
        c.maximumBuyIn = MAX_BUY_IN;
        c.smallBlindBet = SMALL_BLIND;
        c.bigBlindBet = BIG_BLIND;
        c.potAnimationDuration = c.mainPotAnimationDuration = c.roundedTextAnimationDuration = 300;
        c.seatWinnerAnimationDuration = c.seatPlayingToPlayedAnimationDuration = 300;
        c.cardDealAnimationDuration = c.cardFanToStraightAnimationDuration = c.cardFlipAnimationDuration = 200;
        c.cardShowdownAnimationDuration = c.communityCardDealAnimationDuration = 200;
        c.communityCardDelayAnimationDuration = c.communityCardTurnAnimationDuration = 100;
        c.communityCardShowdownAnimationDuration = c.dealerAnimationDuration = 200;
        c.giftAnimationDuration = 1000;
        c.chatFadeInAnimationDuration = c.chatFadeOutAnimationDuration = 200;
        c.chatFadeOutDelayAnimationDuration = 3000;
        Arrays.fill(states, PlayerState.EMPTY);
        Arrays.fill(blinds, BlindType.NOT_BLIND);
        Arrays.fill(board, 52);
        for (int[] hole : cards) {
            Arrays.fill(hole, 52);
        }
        seats[HOUSE_SEAT] = HOUSE_ID;
        names[HOUSE_SEAT] = "House";
        stakes[HOUSE_SEAT] = MAX_BUY_IN;
        states[HOUSE_SEAT] = PlayerState.WAITING;
    }

    /** Makes the table a sit'n'go: every seat, the house's too, starts with the stake. */
    void sitNGo(long stake) {
        configuration.tournamentType = TournamentType.SIT_N_GO;
        configuration.tournamentId = 1;
        configuration.minimumBuyIn = configuration.maximumBuyIn = stakes[HOUSE_SEAT] = stake;
    }

    int seatOf(long playerId) {
        for (int i = 0; i < SEATS; i++) {
            if (playerId > 0 && seats[i] == playerId) {
                return i;
            }
        }
        return -1;
    }

    /** Seats the player; false when the seat is taken or out of range. */
    boolean sit(int seat, long playerId, String name, long buyIn) {
        if (seat < 0 || seat >= SEATS || seats[seat] != 0 || seatOf(playerId) >= 0) {
            return false;
        }
        seats[seat] = playerId;
        names[seat] = name;
        stakes[seat] = buyIn;
        states[seat] = PlayerState.WAITING;
        listener.onAction(GameAction.Type.SIT_IN, seat, playerId, null);
        return true;
    }

    /** The player leaves its seat, folding a hand it is in. */
    void leave(long playerId) {
        int seat = seatOf(playerId);
        if (seat < 0) {
            return;
        }
        if (inHand(seat) && isBetting()) {
            if (seat == current) {
                act(seat, GameAction.Type.FOLD, 0);
            } else {
                states[seat] = PlayerState.FOLDED;
                if (count(false) == 1) {
                    collect();
                    award(false);
                }
            }
        }
        seats[seat] = 0;
        names[seat] = null;
        stakes[seat] = 0;
        states[seat] = PlayerState.EMPTY;
        listener.onAction(GameAction.Type.SIT_OUT, seat, playerId, null);
    }

    boolean isBetting() {
        return handRunning && round != BettingRound.SHOWDOWN;
    }

    boolean inHand(int seat) {
        return states[seat] != PlayerState.EMPTY && states[seat] != PlayerState.WAITING && states[seat] != PlayerState.FOLDED;
    }

    boolean canAct(int seat) {
        return inHand(seat) && states[seat] != PlayerState.ALL_IN;
    }

    long maxStack() {
        long max = 0;
        for (long s : stacks) {
            max = Math.max(max, s);
        }
        return max;
    }

    int next(int seat, boolean acting) {
        for (int i = 1; i <= SEATS; i++) {
            int s = (seat + i) % SEATS;
            if (acting ? canAct(s) : inHand(s)) {
                return s;
            }
        }
        return -1;
    }

    int count(boolean acting) {
        int n = 0;
        for (int i = 0; i < SEATS; i++) {
            n += (acting ? canAct(i) : inHand(i)) ? 1 : 0;
        }
        return n;
    }

    /** Deals a new hand when two seated players have chips; otherwise the table waits. */
    void startHand() {
        if (handRunning) {
            return;
        }
        if (seats[HOUSE_SEAT] == HOUSE_ID && stakes[HOUSE_SEAT] == 0 && configuration.tournamentType == null) {
            stakes[HOUSE_SEAT] = MAX_BUY_IN;
        }
        Arrays.fill(board, 52);
        Arrays.fill(blinds, BlindType.NOT_BLIND);
        Arrays.fill(collected, 0);
        Arrays.fill(shown, false);
        pots = new ArrayList<>();
        int players = 0;
        for (int i = 0; i < SEATS; i++) {
            Arrays.fill(cards[i], 52);
            states[i] = seats[i] == 0 ? PlayerState.EMPTY : stakes[i] > 0 ? PlayerState.NOT_PLAYED_YET : PlayerState.WAITING;
            players += states[i] == PlayerState.NOT_PLAYED_YET ? 1 : 0;
        }
        if (players < 2) {
            for (int i = 0; i < SEATS; i++) {
                states[i] = seats[i] == 0 ? PlayerState.EMPTY : PlayerState.WAITING;
            }
            boolean changed = round != BettingRound.WAITING;
            round = BettingRound.WAITING;
            if (changed) {
                listener.onAction(GameAction.Type.BETTING_ROUND_CHANGED, -1, null, null);
            }
            return;
        }
        roundSerial++;
        handRunning = true;
        List<Integer> deck = new ArrayList<>();
        for (int c = 0; c < 52; c++) {
            deck.add(c);
        }
        Collections.shuffle(deck, random);
        for (int i = 0; i < SEATS; i++) {
            if (inHand(i)) {
                cards[i][0] = deck.remove(deck.size() - 1);
                cards[i][1] = deck.remove(deck.size() - 1);
            }
        }
        for (int i = 0; i < 5; i++) {
            board[i] = deck.remove(deck.size() - 1);
        }
        dealer = next(dealer, false);
        // heads up the dealer posts the small blind
        int small = players == 2 ? dealer : next(dealer, false);
        int big = next(small, false);
        post(small, SMALL_BLIND, BlindType.SMALL_BLIND);
        post(big, BIG_BLIND, BlindType.BIG_BLIND);
        round = BettingRound.PREFLOP;
        minimumRaise = BIG_BLIND;
        Arrays.fill(acted, false);
        turn(next(big, true), big);
        listener.onAction(GameAction.Type.BETTING_ROUND_CHANGED, current, null, null);
        if (roundComplete()) {
            // the blinds put everybody all-in
            nextRound();
        } else {
            playHouse();
        }
    }

    private void post(int seat, long blind, BlindType type) {
        long chips = Math.min(blind, stakes[seat]);
        stakes[seat] -= chips;
        stacks[seat] += chips;
        blinds[seat] = type;
        if (stakes[seat] == 0) {
            states[seat] = PlayerState.ALL_IN;
        }
    }

    /** Gives the turn to the seat, or to none (-1) while nobody can act. */
    private void turn(int seat, int fallback) {
        current = seat >= 0 ? seat : fallback;
        if (seat >= 0) {
            states[seat] = PlayerState.PLAYING;
            turnDeadline = System.currentTimeMillis() + TURN_MS;
        }
    }

    /**
     * The seat's action, if it is its turn and the action is allowed; amount is what a bet or
     * raise brings the seat's bet in this round to. False when the action was refused.
     */
    boolean act(int seat, GameAction.Type type, long amount) {
        if (!isBetting() || seat != current || !canAct(seat)) {
            return false;
        }
        long max = maxStack();
        long toCall = max - stacks[seat];
        switch (type) {
            case FOLD:
                states[seat] = PlayerState.FOLDED;
                break;
            case CHECK:
                if (toCall > 0) {
                    return false;
                }
                states[seat] = PlayerState.CHECKED;
                break;
            case CALL:
                if (toCall <= 0) {
                    return false;
                }
                put(seat, Math.min(toCall, stakes[seat]), PlayerState.CALLED);
                break;
            case BET:
            case RAISE:
                if ((type == GameAction.Type.BET) != (max == 0)) {
                    return false;
                }
                long to = Math.min(Math.max(amount, max + minimumRaise), stacks[seat] + stakes[seat]);
                raiseTo(seat, to, type == GameAction.Type.BET ? PlayerState.BETTED : PlayerState.RAISED);
                break;
            case ALL_IN:
                raiseTo(seat, stacks[seat] + stakes[seat], PlayerState.ALL_IN);
                break;
            default:
                return false;
        }
        acted[seat] = true;
        blinds[seat] = BlindType.NOT_BLIND;
        advance(type, seat);
        return true;
    }

    private void raiseTo(int seat, long to, PlayerState state) {
        long max = maxStack();
        if (to > max) {
            minimumRaise = Math.max(minimumRaise, to - max);
            // the others must answer the raise
            Arrays.fill(acted, false);
        }
        put(seat, to - stacks[seat], state);
    }

    private void put(int seat, long chips, PlayerState state) {
        stakes[seat] -= chips;
        stacks[seat] += chips;
        states[seat] = stakes[seat] == 0 ? PlayerState.ALL_IN : state;
    }

    private boolean roundComplete() {
        long max = maxStack();
        for (int i = 0; i < SEATS; i++) {
            if (canAct(i) && (!acted[i] || stacks[i] < max)) {
                // a last player who can act needs to only when it owes chips
                if (count(true) > 1 || stacks[i] < max) {
                    return false;
                }
            }
        }
        return true;
    }

    private void advance(GameAction.Type type, int seat) {
        Long playerId = seats[seat];
        if (count(false) == 1) {
            listener.onAction(type, seat, playerId, Boolean.TRUE);
            collect();
            award(false);
            return;
        }
        if (!roundComplete()) {
            turn(next(seat, true), seat);
            listener.onAction(type, seat, playerId, Boolean.FALSE);
            playHouse();
            return;
        }
        listener.onAction(type, seat, playerId, Boolean.TRUE);
        nextRound();
    }

    private void nextRound() {
        do {
            collect();
            Arrays.fill(acted, false);
            minimumRaise = BIG_BLIND;
            if (round == BettingRound.RIVER) {
                award(true);
                return;
            }
            round = BettingRound.values()[round.ordinal() + 1];
            for (int i = 0; i < SEATS; i++) {
                if (canAct(i)) {
                    states[i] = PlayerState.NOT_PLAYED_YET;
                }
            }
            if (count(true) < 2) {
                // nobody left to bet against: the cards are shown and the board runs out
                for (int i = 0; i < SEATS; i++) {
                    shown[i] = inHand(i);
                }
                current = -1;
            } else {
                turn(next(dealer, true), dealer);
            }
            listener.onAction(GameAction.Type.BETTING_ROUND_CHANGED, current, null, null);
        } while (current < 0);
        playHouse();
    }

    /** Moves this round's bets into the pots: one pot per level that an all-in player capped. */
    private void collect() {
        for (int i = 0; i < SEATS; i++) {
            collected[i] += stacks[i];
            stacks[i] = 0;
        }
        pots = new ArrayList<>();
        long previous = 0;
        for (long level : levels()) {
            long amount = 0;
            for (long c : collected) {
                amount += Math.min(c, level) - Math.min(c, previous);
            }
            if (amount > 0) {
                pots.add(new Pot(amount, new ArrayList<>(), null));
            }
            previous = level;
        }
    }

    /** The distinct chip totals of the players in the hand, lowest first: the pot boundaries. */
    private List<Long> levels() {
        List<Long> levels = new ArrayList<>();
        long top = 0;
        for (int i = 0; i < SEATS; i++) {
            if (inHand(i)) {
                top = Math.max(top, collected[i]);
                if (states[i] == PlayerState.ALL_IN && !levels.contains(collected[i])) {
                    levels.add(collected[i]);
                }
            }
        }
        if (!levels.contains(top)) {
            levels.add(top);
        }
        Collections.sort(levels);
        // chips put in beyond what anyone in the hand put in go to the top pot too
        for (long c : collected) {
            top = Math.max(top, c);
        }
        levels.set(levels.size() - 1, top);
        return levels;
    }

    /** Pays each pot to the best hand among the players in it, split evenly on a tie. */
    private void award(boolean showdown) {
        long previous = 0;
        List<Long> levels = levels();
        for (int p = 0; p < pots.size(); p++) {
            long level = levels.get(p);
            List<Integer> best = new ArrayList<>();
            HandValue bestValue = null;
            HandValue[] values = new HandValue[SEATS];
            for (int i = 0; i < SEATS; i++) {
                if (!inHand(i) || collected[i] <= previous) {
                    continue;
                }
                if (showdown) {
                    values[i] = HandValue.best(new int[] { cards[i][0], cards[i][1], board[0], board[1], board[2], board[3], board[4] });
                }
                long cmp = bestValue == null ? 1 : showdown ? Long.compare(values[i].score, bestValue.score) : 0;
                if (cmp > 0) {
                    best.clear();
                    bestValue = values[i] != null ? values[i] : bestValue;
                }
                if (cmp >= 0) {
                    best.add(i);
                }
            }
            Pot pot = pots.get(p);
            for (int w = 0; w < best.size(); w++) {
                int seat = best.get(w);
                long won = pot.amount / best.size() + (w == 0 ? pot.amount % best.size() : 0);
                stakes[seat] += won;
                boolean[] used = showdown ? values[seat].used : new boolean[7];
                pot.highWinners.add(new Winner(showdown ? values[seat].category : -1, seat, won, stakes[seat], used));
            }
            previous = level;
        }
        if (showdown) {
            round = BettingRound.SHOWDOWN;
            for (int i = 0; i < SEATS; i++) {
                shown[i] = inHand(i);
            }
        }
        current = -1;
        handRunning = false;
        listener.onAction(GameAction.Type.HAND_ENDED, -1, null, null);
    }

    /** The house checks when it can, else calls. */
    private void playHouse() {
        if (isBetting() && current == HOUSE_SEAT && canAct(HOUSE_SEAT)) {
            act(HOUSE_SEAT, maxStack() > stacks[HOUSE_SEAT] ? GameAction.Type.CALL : GameAction.Type.CHECK, 0);
        }
    }

    /** The table as the player in the seat (-1: a watcher) may see it. */
    GameStateKnownByPlayer view(int seat) {
        GameStateKnownByPlayer s = new GameStateKnownByPlayer();
        s.seats = seats.clone();
        s.stakes = stakes.clone();
        s.stacks = stacks.clone();
        s.playersState = states.clone();
        s.blinds = blinds.clone();
        s.playerNames = names.clone();
        s.cards = new int[SEATS][];
        for (int i = 0; i < SEATS; i++) {
            s.cards[i] = (i == seat || shown[i]) && round != BettingRound.WAITING ? cards[i].clone() : new int[] { 52, 52 };
        }
        int dealt = round == BettingRound.FLOP ? 3 : round == BettingRound.TURN ? 4
                : round == BettingRound.RIVER || round == BettingRound.SHOWDOWN ? 5 : 0;
        s.board = new int[5];
        for (int i = 0; i < 5; i++) {
            s.board[i] = i < dealt ? board[i] : 52;
        }
        s.pots = pots;
        s.dealer = dealer;
        s.current = Math.max(current, 0);
        s.seatOfPlayer = seat;
        s.bettingRound = round;
        s.smallBlindBet = SMALL_BLIND;
        s.bigBlindBet = BIG_BLIND;
        s.globalTimeOutTime = turnDeadline;
        s.timeOutDuration = TURN_MS;
        s.roundSerial = roundSerial;
        if (seat >= 0 && inHand(seat) && dealt > 0) {
            // the player's own best hand so far, from high card (0.1) to royal flush (1)
            int[] known = Arrays.copyOf(cards[seat], 2 + dealt);
            System.arraycopy(board, 0, known, 2, dealt);
            s.handStrength = (HandValue.best(known).category + 1) / 10f;
        }
        if (seat >= 0 && isBetting() && canAct(seat)) {
            long max = maxStack();
            long toCall = max - stacks[seat];
            long all = stacks[seat] + stakes[seat];
            if (seat == current) {
                ActionsPermitted a = new ActionsPermitted();
                a.canFold = true;
                a.canCheck = toCall == 0;
                a.canCall = toCall > 0 && stakes[seat] > toCall;
                a.canBet = max == 0 && all > BIG_BLIND;
                a.canRaise = max > 0 && all > max + minimumRaise;
                a.canAllIn = true;
                a.betMinimumPermitted = Math.min(max + minimumRaise, all);
                a.betMaximumPermitted = all;
                s.actionsPermitted = a;
            } else {
                FutureActionsPermitted f = new FutureActionsPermitted();
                f.canFold = true;
                f.canCheckFold = f.canCheck = toCall == 0;
                f.canCall = toCall > 0 && stakes[seat] > toCall;
                // call any and all in share one button: call any while a call leaves chips behind
                f.canCallAny = f.canCall;
                f.canAllIn = !f.canCall;
                s.futureActionsPermitted = f;
            }
        }
        return s;
    }
}
